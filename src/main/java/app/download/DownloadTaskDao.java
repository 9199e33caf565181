/*
 * Stores download tasks in an SQLite table through DownloadDbHelper and reads them back as
 * DownloadTask objects. The private query and execute helpers each open a handle, run one
 * statement and close the handle in finally, so no handle outlives a call. The public finders and
 * writers wrap these helpers in synchronized methods, so calls on one instance run one at a time.
 * The instance built with a thread count holds only an executor.
 */
package app.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import downloads.DownloadDbHelper;

import entity.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download tasks in the download_task table; every method is synchronized and opens and closes its
 * own handle. The same class carries the update check of the My page: the statics below and the
 * executor of the shared instance made with new DownloadTaskDao(threads).
 */
public class DownloadTaskDao {

    public static Context context;
    public static String url;
    public static String channel;
    public static DownloadTaskDao instance;

    public ExecutorService executor = null;
    public SQLiteOpenHelper dbHelper = null;

    /**
     * Only the executor is set; dbHelper stays null on this instance.
     */
    public DownloadTaskDao(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public DownloadTaskDao(Context cx) {
        dbHelper = new DownloadDbHelper(cx);
    }

    /**
     * Columns are looked up by name, so the cursor must select every one of them; save_path fills
     * path, total_length fills totalSize and download_length fills currentSize.
     */
    public static DownloadTask readTask(Cursor cs) {
        DownloadTask task = new DownloadTask();
        task.id = cs.getInt(cs.getColumnIndex("_id"));
        task.name = cs.getString(cs.getColumnIndex("name"));
        task.icon = cs.getString(cs.getColumnIndex("icon"));
        task.url = cs.getString(cs.getColumnIndex("url"));
        task.status = cs.getInt(cs.getColumnIndex("status"));
        task.path = cs.getString(cs.getColumnIndex("save_path"));
        task.totalSize = cs.getLong(cs.getColumnIndex("total_length"));
        task.currentSize = cs.getLong(cs.getColumnIndex("download_length"));
        task.arg1 = cs.getString(cs.getColumnIndex("arg1"));
        task.arg2 = cs.getString(cs.getColumnIndex("arg2"));
        return task;
    }

    private List<DownloadTask> query(String where, String[] args) {
        List<DownloadTask> list = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Callers pass only a where clause with ? placeholders; ordering by create_time, then
            // _id, puts older rows first and breaks ties by id.
            Cursor cs = db.rawQuery("select _id, name, icon, url, status, save_path, total_length, download_length, arg1, arg2 from download_task where " + where + " order by create_time, _id", args);
            while (cs.moveToNext()) {
                list.add(readTask(cs));
            }
            cs.close();
        } catch (Exception e) {
            // An error returns whatever rows were read before it, often none; the result is never
            // null.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    private void execute(String sql, Object[] args) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.execSQL(sql, args);
        } catch (Exception e) {
            // Write failures are only printed, so the caller is not told a write did not happen.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public synchronized DownloadTask findByName(String name) {
        List<DownloadTask> list = query("name = ?", new String[] { name });
        // With duplicate names the oldest row is returned, since rows come back ordered by
        // create_time.
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized DownloadTask findById(int id) {
        List<DownloadTask> list = query("_id = ?", new String[] { String.valueOf(id) });
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Oldest first, so callers take the newest with get(size - 1).
     */
    public synchronized List<DownloadTask> listByStatus(int status) {
        return query("status = ?", new String[] { String.valueOf(status) });
    }

    public synchronized void insertTask(DownloadTask task) {
        // create_time is stamped here with the current time, which gives the order query sorts by;
        // task.id is neither written nor updated.
        execute("insert into download_task(name, icon, url, status, save_path, total_length, download_length, create_time, arg1, arg2) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] { task.name, task.icon, task.url, task.status, task.path, task.totalSize, task.currentSize, System.currentTimeMillis(), task.arg1, task.arg2 });
    }

    public synchronized void updateStatus(int id, int status) {
        // An id that matches no row changes nothing and raises no error.
        execute("update download_task set status = ? where _id = ?", new Object[] { status, id });
    }

    public synchronized void updateDownloadLength(int id, long length) {
        execute("update download_task set download_length = ? where _id = ?", new Object[] { length, id });
    }

    /**
     * Later calls can still reopen the database, since getReadableDatabase and getWritableDatabase
     * open it again after close.
     */
    public synchronized void closeDatabase() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
