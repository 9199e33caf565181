/*
 * Robolectric tests of the download path: a DownloadService is started from the detail screen's
 * button or from a built intent, and it fetches files from a local StoreServer. The tests check
 * the Range requests the server saw, the bytes saved through a fake MediaStore provider, the
 * update broadcasts, the manager list rows, the notification and the install hand-off. setUp must
 * start the server and register MediaProvider before any service runs. The helpers record every
 * service, screen and receiver they create, so tearDown can end them all.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadTaskDao;
import app.storage.MediaFileUtilsKt;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.download_manager.DownloadService;

import downloader.DownloadServiceHolder;

import entity.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubs.server.StoreServer;
import utils.HashUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The size query sets how many bytes the test server serves, as served(3145728) matching the
     * saved file shows. 3145728 is exactly 3 × 1048576, which the ranged-parts test splits into
     * three parts.
     */
    static final String BIG = "/files/com.example.notes-3.0.1.apk?size=3145728";

    StoreServer server;
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Every ACTION_DOWNLOAD_UPDATE intent seen during a test, in arrival order, filled by the
     * receiver that setUp registers.
     */
    final List<Intent> broadcasts = new ArrayList<>();
    final List<ServiceController<DownloadService>> services = new ArrayList<>();
    final List<ActivityController<?>> screens = new ArrayList<>();
    final List<BroadcastReceiver> receivers = new ArrayList<>();

    /**
     * The MediaStore downloads table a device has; Robolectric has none. File streams go through
     * the shadow resolver, since ParcelFileDescriptor needs java.io opened to Robolectric.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Row i stands for item id i + 1. A deleted row is set to null instead of being removed,
         * so the ids of later rows never shift.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /**
         * The id is the list size after the add, so the first insert gets id 1. Each item gets its
         * own backing file "media" + id. Output streams open in append mode, so separate writes to
         * the same item add to the file instead of truncating it.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            Uri item = ContentUris.withAppendedId(uri, rows.size());
            File file = new File(getContext().getFilesDir(), "media" + rows.size());
            // The stream suppliers cannot throw checked exceptions, so open turns an IOException
            // into an UncheckedIOException.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> open(() -> new FileOutputStream(file, true)));
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(item, () -> open(() -> new FileInputStream(file)));
            return item;
        }

        /**
         * Only the name and id columns are returned, and projection, selection and order are
         * ignored. A numeric last segment means a lookup by id. Otherwise args[0] is a pattern
         * with its '%' removed and used as a RELATIVE_PATH prefix, and args[1] must equal
         * DISPLAY_NAME. For example, "Download%" matches any path starting with "Download".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns._ID });
            boolean byId = uri.getLastPathSegment().matches("\\d+");
            for (int i = 0; i < rows.size(); i++) {
                ContentValues row = rows.get(i);
                // Null rows, which are deleted items, are skipped. The non-id branch needs at
                // least two args and a RELATIVE_PATH on every live row.
                if (row != null && (byId ? ContentUris.parseId(uri) == i + 1 : row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                        .startsWith(args[0].replace("%", "")) && row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).equals(args[1]))) {
                    cursor.addRow(new Object[] { row.get(MediaStore.MediaColumns.DISPLAY_NAME), i + 1 });
                }
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            rows.set((int) ContentUris.parseId(uri) - 1, null);
            return 1;
        }
    }

    /**
     * Lets a lambda that throws IOException be passed where open expects it.
     */
    interface Opener<T> {
        T open() throws IOException;
    }

    static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void setUp() throws IOException {
        server = TestUtil.startServer();
        // Registered under MediaStore.AUTHORITY, so the app's own MediaStore inserts, queries and
        // deletes reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        listen(broadcasts::add);
    }

    /** Receivers and screens live in statics across tests, so each test ends its own. */
    void listen(java.util.function.Consumer<Intent> onUpdate) {
        // The receiver only forwards the intent. It is kept in receivers so tearDown can
        // unregister it from the LocalBroadcastManager.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                onUpdate.accept(intent);
            }
        };
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE"));
    }

    DownloadManagerActivity manager() {
        // setup() takes the activity through create, start and resume before it is returned.
        screens.add(Robolectric.buildActivity(DownloadManagerActivity.class).setup());
        return (DownloadManagerActivity) screens.get(screens.size() - 1).get();
    }

    @After
    public void tearDown() {
        services.forEach(ServiceController::destroy);
        screens.forEach(ActivityController::destroy);
        receivers.forEach(LocalBroadcastManager.getInstance(app)::unregisterReceiver);
        // stopTransfers(true) acts on the DownloadServiceHolder singleton, whose state outlives
        // the test. stopServer also clears the appstore.server property that startServer set.
        DownloadServiceHolder.getInstance().stopTransfers(true);
        TestUtil.stopServer(server);
    }

    /**
     * The extras the service reads for a new task: the full URL on the test server, the task name,
     * arg2 "apk" and threadNum 3.
     */
    Intent download(String path, String name) {
        return new Intent(app, DownloadService.class).putExtra("url", server.base() + path).putExtra("name", name)
                .putExtra("arg2", "apk").putExtra("threadNum", 3);
    }

    ServiceController<DownloadService> start(Intent intent) {
        // Robolectric does not run a started service by itself, so the service is created here and
        // given one start command (flags 0, startId 1).
        services.add(Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1));
        return services.get(services.size() - 1);
    }

    /**
     * Polls until the row with this name exists and has the status, then reads it again for a
     * current copy. The tests' assertions show what the codes mean: 0 is shown as "等待中", 1 as
     * "下载中" with progress, 3 as "已完成" and 4 as "下载失败".
     */
    static DownloadTask awaitStatus(DownloadTaskDao dao, String name, int status) {
        TestUtil.await(() -> dao.findByName(name) != null && dao.findByName(name).status == status);
        return dao.findByName(name);
    }

    /** The saved file, found by the app's own MediaStore lookup. */
    byte[] saved(DownloadTask task) throws IOException {
        return read(MediaFileUtilsKt.getMediaUri(app, task.path, "apk"));
    }

    byte[] read(Uri uri) throws IOException {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * The expected content of a served file, byte by byte from StoreServer.fileByte. Any range of
     * it can therefore be compared with what the app saved.
     */
    static byte[] served(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = StoreServer.fileByte(i);
        }
        return bytes;
    }

    static String row(RecyclerView list, int position, int id) {
        // measure(0, 0) passes UNSPECIFIED specs. Laying the list out at 1080x1920 binds the
        // visible holders; a position that is not laid out gives a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bigFileFromDetailButtonGoesInRangedPartsReachesManagerAndOpens() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screens.add(Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("appId", "1").putExtra("id", "com.example.notes")).setup());
        DetailActivity detail = (DetailActivity) screens.get(0).get();
        // Waits for the detail response from the server, so the download button has data behind
        // it.
        TestUtil.await(() -> detail.detailResp != null);
        // The manager is opened before the download starts, so its list must pick up the task as
        // it runs.
        DownloadManagerActivity manager = manager();
        detail.findViewById(R.id.btn_download).performClick();
        // The click brings up a dialog, and its negative button is the one that leads to the
        // service start checked next.
        TestUtil.clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        Intent started = shadowOf(detail).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        DownloadService service = start(started).get();

        DownloadTask task = awaitStatus(service.database, "便签本", 3);
        assertEquals("Download/com.example.notes-3.0.1.apk", task.path);
        assertEquals(3145728L, task.totalSize);
        List<String> gets = server.fileGets();
        // The parts are fetched concurrently and arrive in any order, so the Range headers are
        // sorted first. 3145728 bytes in three parts gives 0-1048575, 1048576-2097151 and an
        // open-ended last range from 2097152.
        Collections.sort(gets);
        assertEquals(Arrays.asList("bytes=0-1048575", "bytes=1048576-2097151", "bytes=2097152-"), gets);
        assertArrayEquals(served(3145728), saved(task));
        // At least one broadcast reported status 1 with some progress before the end.
        assertTrue(broadcasts.stream().anyMatch(b -> b.getIntExtra("status", 0) == 1 && b.getIntExtra("progress", 0) > 0));
        TestUtil.await(() -> manager.adapter.getItemCount() == 1 && manager.adapter.getItem(0).status == 3);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        assertEquals("已完成", row(list, 0, R.id.tv_status));
        // 3145728 / 1048576 = 3, so the finished row shows "3.00MB".
        assertEquals("3.00MB", row(list, 0, R.id.tv_file_size));
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20200707);
        assertEquals("100%", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DownloadManagerActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without the install permission, confirming the dialog sends the user to the
        // unknown-sources settings. Once the permission is granted, the next click opens the file
        // with ACTION_VIEW, and its URI must read back the full content.
        TestUtil.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(manager).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertArrayEquals(served(3145728), read(view.getData()));
    }

    @Test
    public void smallFileAndServerWithoutRangesDownloadInOnePart() throws IOException {
        // Each service is destroyed before the next one starts, so each file is its own download.
        ServiceController<DownloadService> small = start(download("/files/small.apk?size=5000", "small"));
        DownloadTask task = awaitStatus(small.get().database, "small", 3);
        small.destroy();
        assertArrayEquals(served(5000), saved(task));
        ServiceController<DownloadService> plain = start(download("/norange/files/plain.apk?size=2097152", "plain"));
        task = awaitStatus(plain.get().database, "plain", 3);
        plain.destroy();
        assertArrayEquals(served(2097152), saved(task));
        // Exactly two requests, both without a Range header. The 5000-byte file is small enough
        // for a single part, and the /norange server leads the app to fetch the 2 MB file in one
        // part as well.
        assertEquals(Arrays.asList("", ""), server.fileGets());
    }

    @Test
    public void partFileOnDiskResumesFromItsLength() throws IOException {
        // The cache file name is the URL hash plus ".cache1", the part that starts at 1048576. It
        // holds the first 4000 correct bytes of that part.
        File dir = new File(app.getCacheDir(), "Download");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, HashUtils.hash(server.base() + BIG) + ".cache1"))) {
            out.write(Arrays.copyOfRange(served(1048576 + 4000), 1048576, 1048576 + 4000));
        }
        DownloadService service = start(download(BIG, "notes")).get();
        DownloadTask task = awaitStatus(service.database, "notes", 3);
        // The resumed request starts at 1048576 + 4000 = 1052576. The full-content check that
        // follows shows the 4000 bytes already on disk were kept.
        assertTrue(server.fileGets().contains("bytes=1052576-2097151"));
        assertArrayEquals(served(3145728), saved(task));
    }

    @Test
    public void stickyRestartWithoutIntentResumesStoredTask() {
        // The service is created without a start intent, as after a sticky restart.
        services.add(Robolectric.buildService(DownloadService.class).create());
        DownloadService service = services.get(0).get();
        DownloadTask task = new DownloadTask();
        task.name = "waiting";
        task.url = server.base() + "/files/waiting.apk?size=3000";
        task.arg2 = "apk";
        service.database.insertTask(task);
        // A null intent with START_FLAG_RETRY makes the service take up the task already in its
        // database, which has no status set.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        awaitStatus(service.database, "waiting", 3);
    }

    @Test
    public void serverErrorEndsTaskFailed() {
        DownloadService service = start(download("/broken/files/x.apk?size=5000", "x")).get();
        // The /broken path makes the download end with status 4.
        DownloadTask task = awaitStatus(service.database, "x", 4);
        TestUtil.await(() -> broadcasts.stream().anyMatch(b -> b.getIntExtra("status", 0) == 4));
        // The status code indexes the download_manager_status string array directly.
        assertEquals("下载失败", app.getResources().getStringArray(R.array.download_manager_status)[task.status]);
    }

    @Test
    public void schedulerFailsStalledTaskTakesRunningThenNewestWaitingAndStops() throws InterruptedException {
        // The tasks are inserted 5 ms apart so their stored order is distinct. "stalled" and
        // "running" have status 1, and "old" and "new" have status 0.
        services.add(Robolectric.buildService(DownloadService.class).create());
        DownloadService service = services.get(0).get();
        String[] names = { "stalled", "old", "running", "new" };
        for (String name : names) {
            DownloadTask task = new DownloadTask();
            task.name = name;
            task.url = server.base() + "/files/" + name + ".apk?size=2000";
            task.status = name.equals("old") || name.equals("new") ? 0 : 1;
            task.arg2 = "apk";
            service.database.insertTask(task);
            Thread.sleep(5);
        }
        MultiTask scheduler = new MultiTask(19, service);
        service.task = service.database.findByName("stalled");
        // The current task is made to look 61 s old, and a dummy part entry is added. The first
        // run must fail that task with status 4 and clear the part states.
        service.startTime = System.currentTimeMillis() - 61000;
        DownloadServiceHolder.getInstance().partStates.put("part", true);
        scheduler.run();
        assertEquals(4, service.database.findByName("stalled").status);
        assertTrue(DownloadServiceHolder.getInstance().partStates.isEmpty());
        // Each later run starts one task in turn: the other running task first, then the newest
        // waiting one, then the oldest. The service must stay up while work remains.
        for (String name : new String[] { "running", "new", "old" }) {
            scheduler.run();
            awaitStatus(service.database, name, 3);
            TestUtil.await(() -> DownloadServiceHolder.getInstance().partStates.isEmpty());
            assertTrue(!shadowOf(service).isStoppedBySelf());
        }
        // With no task left, the run stops the service.
        scheduler.run();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void managerListsTasksNewestFirstAndUpdatesRowWhileDownloading() throws InterruptedException {
        // The tasks are written to the DAO directly, 5 ms apart, so the list order can be checked.
        // totalSize gives 2048, 4096 and 6144 bytes, and each task has 1024 bytes done.
        DownloadTaskDao dao = new DownloadTaskDao(app);
        int[] statuses = { 3, 4, 0 };
        for (int i = 0; i < 3; i++) {
            DownloadTask task = new DownloadTask();
            task.name = "t" + i;
            task.url = server.base() + BIG;
            task.status = statuses[i];
            task.totalSize = 2048L * (i + 1);
            task.currentSize = 1024L;
            task.path = "Download/t" + i + ".apk";
            task.arg2 = "apk";
            dao.insertTask(task);
            Thread.sleep(5);
        }
        DownloadManagerActivity manager = manager();
        TestUtil.await(() -> manager.adapter.getItemCount() == 3);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // The newest task, t2, comes first. Unfinished rows show done/total, as in 1024 / 6144 →
        // "1.00KB/6.00KB". The finished t0 row shows only its total, "2.00KB", and arg2
        // upper-cased as the type.
        assertEquals("t2", row(list, 0, R.id.tv_name));
        assertEquals("等待中", row(list, 0, R.id.tv_status));
        assertEquals("1.00KB/6.00KB", row(list, 0, R.id.tv_file_size));
        assertEquals("下载失败", row(list, 1, R.id.tv_status));
        assertEquals("1.00KB/4.00KB", row(list, 1, R.id.tv_file_size));
        assertEquals("已完成", row(list, 2, R.id.tv_status));
        assertEquals("2.00KB", row(list, 2, R.id.tv_file_size));
        assertEquals("APK", row(list, 2, R.id.tv_file_type));

        List<String> shown = new ArrayList<>();
        // This second receiver reads row 0 each time an update broadcast arrives, recording what
        // the row showed during the download.
        listen(intent -> shown.add(row(list, 0, R.id.tv_status) + " " + row(list, 0, R.id.tv_file_size)));
        // An intent with no extras makes the service run the stored waiting task t2, whose URL is
        // the 3 MB file. That is why the row ends at "3.00MB", not 6.00KB.
        start(new Intent(app, DownloadService.class));
        TestUtil.await(() -> shown.contains("已完成 3.00MB"));
        // At least one reading showed a nonzero amount out of 3.00MB while the download was
        // running.
        assertTrue(shown.stream().anyMatch(s -> s.matches("下载中 [1-9][0-9.]*(KB|MB)/3.00MB")));
    }
}
