/*
 * Keeps a list of favourite apps in the app_fav table of a local SQLite database, opened through
 * FavoriteDbHelper as "quavitra.db" at version 1. Each public method is synchronized on the
 * instance. Each one opens the database, runs one statement and closes the database in finally, so
 * calls on one shared instance run one at a time. Errors are printed and swallowed. A failed read
 * returns an empty list or null, and a failed write has no effect. Rows are turned into AppModel
 * objects by getAppFav.
 */
package com.quavitra.appstore.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.store.FavoriteDbHelper;

import com.quavitra.ads.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class AppFavDao {

    private FavoriteDbHelper dbHelp = null;

    public AppFavDao(Context cx) {
        dbHelp = new FavoriteDbHelper(cx, "quavitra.db", null, 1);
    }

    /**
     * Returns the favourites newest first by create_time. The list is empty when the table has no
     * rows or the query throws.
     */
    public synchronized List<AppModel> findAll() {
        List<AppModel> mDataList = new ArrayList();
        SQLiteDatabase db = null;
        try {
            db = dbHelp.getReadableDatabase();
            String sql = "select appid, name, intro_short, logo, package_name, create_time, arg1, arg2 from app_fav order by create_time desc";
            Cursor cs = db.rawQuery(sql, null);
            while (cs.moveToNext()) {
                AppModel model = getAppFav(cs);
                mDataList.add(model);
            }
            cs.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return mDataList;
    }

    /**
     * Returns null when no row matches or the query throws. Because the loop overwrites model, the
     * last row read wins if several rows share the appid.
     */
    public synchronized AppModel findById(String appid) {
        AppModel model = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelp.getReadableDatabase();
            String sql = "select appid, name, intro_short, logo, package_name, create_time, arg1, arg2 from app_fav where appid = ?";
            Cursor cs = db.rawQuery(sql, new String[] { appid });
            while (cs.moveToNext()) {
                model = getAppFav(cs);
            }
            cs.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return model;
    }

    /**
     * Stores create_time as whole seconds as text. For example, 12345678 ms becomes "12345". This
     * is the column that findAll sorts on.
     */
    public synchronized void save(String appid, String name, String intro_short, String logo, String package_name, String arg1, String arg2) {
        SQLiteDatabase db = null;
        try {
            db = dbHelp.getWritableDatabase();
            SystemUtil.getLanguage();
            String sql = "insert into app_fav(appid, name, intro_short, logo, package_name, create_time, arg1, arg2) values(?, ?, ?, ?, ?, ?, ?, ?)";
            db.execSQL(sql, new String[] { appid, name, intro_short, logo, package_name, String.valueOf(System.currentTimeMillis() / 1000L), arg1, arg2 });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Removes every row whose appid matches. An appid that is not stored changes nothing.
     */
    public synchronized void deleteById(String appid) {
        SQLiteDatabase db = null;
        try {
            db = dbHelp.getWritableDatabase();
            String sql = "delete from app_fav where appid = ?";
            db.execSQL(sql, new Object[] { appid });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public synchronized void clearAll() {
        SQLiteDatabase db = null;
        try {
            db = dbHelp.getWritableDatabase();
            String sql = "delete from app_fav";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Closes the helper's database. The null check covers a helper that was never assigned.
     */
    public synchronized void close()
    {
        if (dbHelp != null) {
            dbHelp.close();
        }
    }

    /**
     * Reads columns by name, so the order of the select list does not matter. The single stored
     * name and intro_short fill every language variant, so getName and getIntroShort return the
     * same text for any language. create_time, arg1 and arg2 are selected but not read here.
     */
    private AppModel getAppFav(Cursor cs) {
        AppModel model = new AppModel();
        model.id = cs.getString(cs.getColumnIndex("appid"));
        String name = cs.getString(cs.getColumnIndex("name"));
        model.name = name;
        model.name_zh = name;
        model.name_en = name;
        model.name_tw = name;
        String intro_short = cs.getString(cs.getColumnIndex("intro_short"));
        model.intro_short_zh = intro_short;
        model.intro_short_en = intro_short;
        model.intro_short_tw = intro_short;
        model.logo = cs.getString(cs.getColumnIndex("logo"));
        model.package_name = cs.getString(cs.getColumnIndex("package_name"));
        return model;
    }
}
