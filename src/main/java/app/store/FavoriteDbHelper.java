/*
 * Opens a SQLite database through SQLiteOpenHelper. When the database is first created, it builds
 * the app_fav table, which stores one row per favourited app keyed by appid, with name, short
 * intro, logo, package name, creation time and two spare text columns.
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // appid is the text primary key, so a second plain insert with the same appid fails unless
        // a conflict rule is given. create_time is stored as an integer.
        String sql = "create table app_fav(" +
                "appid text primary key, " +
                "name text, " +
                "intro_short text, " +
                "logo text, " +
                "package_name text, " +
                "create_time integer, " +
                "arg1 text, " +
                "arg2 text)";
        db.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
