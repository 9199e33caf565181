/*
 * Runs a foreground service that records download requests in a task database and downloads a
 * task's file either as one stream or as parallel byte ranges. onStartCommand inserts a row for
 * each new name and keeps progressTask scheduled every five seconds on a one-thread scheduler.
 * startDownload resets the shared progress fields, marks the task running, probes the url with
 * HEAD, and splits large files from range-capable servers into up to five requests written to
 * per-part cache files.
 */
package com.quavitra.download_manager;

import app.storage.MediaFileUtilsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.download.DownloadTaskDao;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.R;

import download.callback.CallbackAdapter;

import entity.DownloadTask;

import downloader.DownloadServiceHolder;
import downloader.PartDownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import utils.HashUtils;

import callbacks.MessageCallback;

public class DownloadService extends Service {

    /**
     * Holds 4 only until the first request with a url; each such request overwrites it with its
     * threadNum extra, or with 3 when that extra is absent.
     */
    public static int threadCount = 4;


    public DownloadTaskDao database = null;
    public ScheduledExecutorService executor = null;
    public ScheduledFuture scheduledTask = null;
    /**
     * Scheduled at a fixed five-second rate by onStartCommand; the same runnable is reused for
     * every reschedule.
     */
    public final MultiTask progressTask = new MultiTask(19, this);
    /**
     * startDownload resets lastProgress, startTime and downloadedBytes for each task; the other
     * sampling fields below keep their values between tasks.
     */
    public int lastProgress = -1;
    public long startTime = 0L;
    public long downloadedBytes = 0L;
    public long lastDownloadedBytes = 0L;
    public long lastSampleTime = 0L;
    public long pendingMillis = 0L;
    public double speed = 0.0;
    public DownloadTask task = null;
    public NotificationCompat.Builder notificationBuilder = null;
    public NotificationManager notificationManager;
    public Notification notification = null;
    public String title = "";

    public PendingIntent pendingIntent;




    public final Handler handler = new Handler(new MessageCallback(11, this));

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        // All foreground setup sits in one try, so a failure there is only logged and the database
        // and executor below are still created.
        try {
            title = getString(R.string.download_service_title);
            notificationBuilder = new NotificationCompat.Builder(this, String.valueOf(20200707));
            if (pendingIntent != null)
                notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.setContentTitle(title).
                    setContentText("").setSmallIcon(R.drawable.ic_download_service_24)
                    .setProgress(100, 0, false)
                    .setSound(null)
                    .build();

            //适配Android 10策略
            int serviceType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0;

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(String.valueOf(20200707), "Download Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            // From Q on, the foreground start goes through the startForeground overload with
            // type serviceType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q (API 29) serviceType is still 0, because DATA_SYNC is chosen only from R
                // (API 30) on.
                startForeground(20200707, notification, serviceType);
            } else {
                startForeground(20200707, notification);
            }
            notificationManager.notify(20200707, notification);
        }catch(Exception e) {
            Log.e("DownloadService", "startForeground: " + e.getMessage());
        }
        super.onCreate();
        database = new DownloadTaskDao(this.getApplicationContext());
        executor = Executors.newScheduledThreadPool(1);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers no intent; like an intent without a url, it only makes sure
        // the scheduled task is running.
        String url = intent == null ? null : intent.getStringExtra("url");
        // Extras are read inside the try, so a bad extra skips registering the task while the
        // scheduling below still happens.
        if (!TextUtils.isEmpty(url)) {
            try {
                String name = intent.getStringExtra("name");
                String icon = intent.getStringExtra("icon");
                String arg1  = intent.getStringExtra("arg1");
                String arg2 = intent.getStringExtra("arg2");
                pendingIntent = intent.getParcelableExtra("actionPendingIntent");
                threadCount = intent.getIntExtra("threadNum", 3);
                String fileName = MediaFileUtilsKt.getFileName(url, arg2);
                String filePath = MediaFileUtilsKt.getDownloadsDirectory() + File.separator + fileName;
                if(TextUtils.isEmpty(name))
                  name = fileName;
                // The name is the de-duplication key: a second request with an existing name
                // inserts nothing, even when its url differs.
                if (database.findByName(name) == null) {
                    DownloadTask task = new DownloadTask();
                    task.name = name;
                    task.icon = icon;
                    task.url = url;
                    task.status = 0;
                    task.path = filePath;
                    task.totalSize = 0L;
                    task.arg1 = arg1;
                    task.arg2 = arg2;
                    database.insertTask(task);
                }


            }catch(Exception e) {
                e.printStackTrace();
            }
        }

        //每5秒执行一次调度任务
        if(scheduledTask == null || scheduledTask.isCancelled() || scheduledTask.isDone()) {
            // A live schedule is left alone, so repeated start commands never add a second run of
            // progressTask; a cancelled or finished schedule is replaced.
            scheduledTask = executor.scheduleAtFixedRate(progressTask, 0L, 5L, TimeUnit.SECONDS);
        }


        // Service's default return value is START_STICKY on current API levels, which is why a
        // null intent is handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        // stopForeground has its own try, so a failure there still lets the database close and the
        // executor shut down.
        try {
            stopForeground(true);
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            super.onDestroy();
            if (database != null) database.closeDatabase();
            if (executor != null) executor.shutdown();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one task on the given service and returns once the download has been handed off. The
     * HEAD probe is a blocking call, so this must not run on the main thread.
     */
    public static void startDownload(DownloadService service, DownloadTask task) {
        service.lastProgress = -1;
        service.startTime = System.currentTimeMillis();
        service.downloadedBytes = 0L;
        service.task = task;
        task.status = 1;
        service.database.updateStatus(task.id, 1);
        DownloadServiceHolder.getInstance().setCancelled(false);
        CallbackAdapter callback = new CallbackAdapter(service, task, 25);
        // 线程数量
        int threadNum = Math.max(Math.min(DownloadService.threadCount, 5), 1);
        // threadNum clamps threadCount into 1..5: 8 becomes 5, 0 or -2 becomes 1, and 3 stays 3.
        DownloadServiceHolder serviceHolder = DownloadServiceHolder.getInstance();
        Context context = service.getApplicationContext();
        String url = task.url;
        String arg2 = task.arg2;
        OkHttpClient client = serviceHolder.client;
        String cacheDir = context.getCacheDir().getAbsolutePath() + File.separator + "Download" + File.separator;
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir();
        }

        // 先用HEAD请求查询文件长度及是否支持断点续传
        Request.Builder headBuilder = new Request.Builder();
        headBuilder.url(url);
        // identity asks the server not to compress, so Content-Length is the byte size that the
        // ranges below are cut from.
        headBuilder.header("Accept-Encoding", "identity");
        String contentLength = null;
        headBuilder.method("HEAD", null);
        Request headRequest = headBuilder.build();
        Response response;
        try {
            response = client.newCall(headRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        if (response != null) {
            contentLength = response.header("Content-Length");
        }
        // A missing length, a length with anything but digits, or Accept-Ranges other than bytes
        // all fall through to serviceHolder.download.
        if (!TextUtils.isEmpty(contentLength) && contentLength.matches("[0-9]{1,}") && response != null) {
            String acceptRanges = response.header("Accept-Ranges");
            if (acceptRanges != null && acceptRanges.equals("bytes")) {
                long totalLength = Long.parseLong(contentLength);
                // 不超过1MB的文件单线程下载
                if (totalLength <= 1048576L) {
                    serviceHolder.download(context, url, arg2, callback);
                    return;
                }
                ArrayList<File> partFiles = new ArrayList<>();
                // A one-element array, so that every part callback shares a single running total
                // that starts from the bytes already on disk.
                long[] downloaded = {0L};
                for (int i = 0; i < threadNum; i++) {
                    // For example, 10,000,001 bytes over 4 threads gives blockSize 2,500,000, so
                    // part 0 covers 0-2499999 and part 3 starts at 7,500,000; the leftover byte is
                    // fetched because the last range is open-ended.
                    long blockSize = totalLength / threadNum;
                    long start = i * blockSize;
                    long end = blockSize + start - 1L;
                    // Names depend only on the url and the part index, so the thread count must
                    // match between attempts for a cached file to line up with its range.
                    String partName = HashUtils.hash(url) + ".cache" + i;
                    File partFile = new File(cacheDir, partName);
                    partFiles.add(partFile);
                    // 已缓存的部分从断点继续
                    if (partFile.exists()) {
                        // For example, part 1 with blockSize 2,500,000 and 600,000 bytes cached
                        // resumes at 3,100,000 and adds 600,000 to downloaded[0].
                        start = partFile.length() + start;
                        downloaded[0] = partFile.length() + downloaded[0];
                    }
                    // A part whose cache already reaches end sends no request, but its bytes still
                    // count and its file stays in partFiles.
                    if (start < end) {
                        Request rangeRequest;
                        if (i == threadNum - 1) {
                            Request.Builder rangeBuilder = new Request.Builder();
                            rangeBuilder.url(url);
                            rangeBuilder.header("Range", "bytes=" + start + "-");
                            rangeRequest = rangeBuilder.build();
                        } else {
                            Request.Builder rangeBuilder = new Request.Builder();
                            rangeBuilder.url(url);
                            rangeBuilder.header("Range", "bytes=" + start + "-" + end);
                            rangeRequest = rangeBuilder.build();
                        }
                        Call call = client.newCall(rangeRequest);
                        // The call is recorded in serviceHolder.calls and its part is flagged in
                        // partStates before enqueue, so both exist before any callback runs.
                        serviceHolder.calls.add(call);
                        serviceHolder.partStates.put(partName, Boolean.TRUE);
                        // Every part callback gets the same callback, downloaded counter and
                        // partFiles list, and enqueue runs the request on OkHttp's dispatcher
                        // threads.
                        call.enqueue(new PartDownloadCallback(serviceHolder, callback, url, totalLength, partFile,
                                partName, downloaded, partFiles, arg2, context));
                    }
                }
                return;
            }
        }
        serviceHolder.download(context, url, arg2, callback);
    }


}
