/*
 * Creates the download.db schema at version 1: one download_task table with an autoincrement id
 * and the fields of a download row. onUpgrade does nothing, so raising the version number leaves
 * the existing table unchanged.
 */
package downloads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The lengths and create_time are integer columns, which SQLite stores as up to 64-bit
        // values, so long byte counts and millisecond times fit.
        String sql = "create table download_task(" +
                "_id integer primary key autoincrement, " +
                "name text, " +
                "icon text, " +
                "url text, " +
                "status integer, " +
                "save_path text, " +
                "total_length integer, " +
                "download_length integer, " +
                "create_time integer, " +
                "arg1 text, " +
                "arg2 text)";
        db.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
