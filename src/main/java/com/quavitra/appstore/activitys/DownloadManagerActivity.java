/*
 * Lists download tasks and keeps them current. readTasks loads the list off the main thread and
 * the handler installs it, while a local broadcast receiver patches single tasks in place as the
 * download service reports progress. An update for a task not yet in the list triggers a fresh
 * read. The reading and stale flags keep at most one read running and make sure one more follows
 * if such an update arrived mid-read. Tapping a task with status 3 opens its file, first asking
 * for install permission when it is an apk.
 */
package com.quavitra.appstore.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadTaskDao;
import app.listeners.DialogActionListener;
import app.listeners.FinishClickListener;
import app.storage.MediaFileUtilsKt;

import com.bumptech.glide.MultiTask;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.DownloadTaskAdapter;

import entity.DownloadTask;

import java.util.List;

/**
 * 下载管理页面: the download tasks, newest first, updated live from the download service.
 */
public class DownloadManagerActivity extends BaseActivity {

    public DownloadTaskDao downloadDao;
    public final DownloadTaskAdapter adapter = new DownloadTaskAdapter();
    /** A read of the tasks is running; stale: an unknown task was seen since it began. */
    public boolean reading = false;
    public boolean stale = false;

    /**
     * Only what 200 carries a task list. reading is cleared before the stale check so the
     * follow-up read can start here. Example: an update for an unknown task arrives during a read
     * and sets stale; when that read lands, this reads again at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 200) {
            adapter.setList((List<DownloadTask>) msg.obj);
            reading = false;
            if (stale) {
                readTasks();
            }
        }
        return true;
    });

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to the task's current values, so a broadcast may carry only
            // some fields; a missing id defaults to -1.
            int id = intent.getIntExtra("id", -1);
            List<DownloadTask> tasks = adapter.getData();
            for (int i = 0; i < tasks.size(); i++) {
                DownloadTask task = tasks.get(i);
                if (task.id == id) {
                    task.status = intent.getIntExtra("status", task.status);
                    task.currentSize = intent.getLongExtra("currentSize", task.currentSize);
                    task.totalSize = intent.getLongExtra("totalSize", task.totalSize);
                    adapter.notifyItemChanged(i);
                    // Only the first task with a matching id is updated.
                    return;
                }
            }
            // A task queued after the list was read. A read already running may predate its
            // update, so another follows it.
            if (reading) {
                stale = true;
            } else {
                readTasks();
            }
        }
    };

    /**
     * Resets stale because this read covers everything known so far. Every caller runs on the main
     * thread (onCreate, the main-looper handler, and a LocalBroadcastManager receiver), so the
     * flags need no locking.
     */
    public void readTasks() {
        reading = true;
        stale = false;
        new Thread(new MultiTask(7, this)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        downloadDao = new DownloadTaskDao(getApplicationContext());
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 4));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            DownloadTask task = adapter.getItem(position);
            if (task.status == 3) {
                // An apk needs the unknown-sources permission before it can be installed.
                if ("apk".equalsIgnoreCase(task.arg2) && !getPackageManager().canRequestPackageInstalls()) {
                    showAlertDialog(R.string.alert, R.string.tip_install_permission, R.string.cancel, R.string.ok,
                            null, new DialogActionListener(6, this));
                } else {
                    MediaFileUtilsKt.openFile(this, task.path, task.arg2);
                }
            }
        });
        // Registered before the first read so that updates arriving during it set stale instead of
        // being missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE"));
        readTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches the adapter after the
        // screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        downloadDao.closeDatabase();
    }
}
