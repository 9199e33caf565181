/*
 * Static helpers around Android system APIs. saveViewAsImage draws a view into an off-screen
 * bitmap of the requested size and writes it into the shared Pictures collection, through
 * MediaStore on API 29 and later and through a file plus a media scan before that. The remaining
 * helpers build an OAID provider, start an activity held by a MultiCallback, unwrap nested
 * intents, and check the installed-apps permission.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.permission.settings.PermissionUtils;
import download.callback.CallbackAdapter;
import oaid.OaidProvider;

/**
 * App helpers: OAID provider, save a view as a gallery image, start an activity for a
 * result; plus two permission-library helpers.
 */
public final class SystemUtils {

    /**
     * OAID 提供者
     */
    public static OaidProvider getOaidProvider(Context context) {
        // A new adapter is built on every call; nothing is cached.
        return new CallbackAdapter(context);
    }

    /**
     * 把 view 按 width x height 绘制成图片并保存到相册
     */
    public static void saveViewAsImage(View view, Activity activity, String name, int width, int height, boolean png) throws IOException {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 image needs 8,294,400 bytes until it
        // is recycled below.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Each axis is scaled on its own, e.g. a 540x960 view saved at 1080x1920 is drawn at 2x
        // both ways; a different aspect ratio stretches the view.
        canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
        view.draw(canvas);
        String fileName = name + (png ? ".png" : ".jpg");
        String mimeType = png ? "image/png" : "image/jpeg";
        File file = null;
        OutputStream out;
        // API 29 and later inserts a MediaStore row under Pictures and writes through the content
        // resolver, so no file path exists and no scan follows.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI stops the save before anything is written, and the bitmap is left
            // unrecycled.
            if (uri == null) {
                throw new IOException("insert failed: " + fileName);
            }
            out = activity.getContentResolver().openOutputStream(uri);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The mkdirs result is not checked; if the directory is missing, the FileOutputStream
            // below throws instead.
            dir.mkdirs();
            file = new File(dir, fileName);
            out = new FileOutputStream(file);
        }
        try {
            // Quality 100 is passed for both formats; a false result from compress becomes an
            // IOException, and the finally block still closes the stream and recycles the bitmap.
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("write failed: " + fileName);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        // Only the pre-29 branch sets file, so only saves written straight to disk are scanned
        // into the gallery.
        if (file != null) {
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
        }
    }

    /**
     * startActivityForResult on the activity wrapped by a kind-22 MultiCallback
     */
    public static void startActivityForResult(MultiCallback wrapper, Intent intent, int requestCode) {
        ((Activity) wrapper.data).startActivityForResult(intent, requestCode);
    }

    // XXPermissions' getDeepSubIntent: the innermost "sub_intent_key" intent
    public static Intent getDeepSubIntent(Intent intent) {
        // Follows the "sub_intent_key" extras chain until an intent has none and returns that
        // innermost one, or the given intent when it has no such extra.
        Intent sub = intent.getParcelableExtra("sub_intent_key");
        return sub == null ? intent : getDeepSubIntent(sub);
    }

    // XXPermissions' GET_INSTALLED_APPS check: granted where the ROM does not define it
    public static boolean isGetInstalledAppsGranted(Context context) {
        try {
            // The lookup only tests whether the device defines this permission; its result is not
            // used.
            context.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return PermissionUtils.checkSelfPermission(context, "com.android.permission.GET_INSTALLED_APPS");
    }
}
