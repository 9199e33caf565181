/*
 * Opens ad urls for the adapters. The target is chosen by installed package and by scheme, and a
 * failure to start an activity is logged rather than thrown.
 */
package com.quavitra.mumudroidadapter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.activitys.WebActivity;

public class Utils {

    /**
     * 打开广告地址：指定包名的应用已安装时交给它打开，http(s) 在内置网页打开，其他 scheme 交给系统
     */
    public static void openUrl(Context context, String url, String packageName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent;
            // An installed package wins even for http urls, so a web link with a package set opens
            // in that app.
            if (InstallAppUtil.isApkInstalled(context, packageName)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(packageName);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("openUrl Exception: " + e.getMessage());
        }
    }
}
