/*
 * Static helpers that wrap common PackageManager and Intent calls. They start a share chooser, a
 * view intent for a URL or an app's launch intent, and they read one package's version or the list
 * of installed apps. Each call stands alone and keeps no state. Everything except shareText
 * catches failures and turns them into a printed stack trace, false or null.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;


/**
 * App helpers: share text, open a URL, launch an app, installed apps and versions.
 */
public final class AppUtils {

    /**
     * 分享文本
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as the
        // application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // There is no try here, unlike the other helpers, so a failure to start the chooser
        // reaches the caller.
        context.startActivity(chooser);
    }

    /**
     * 用系统打开链接
     */
    public static void openUrl(Context context, String url) {
        try {
            // Uri.parse accepts any text. A URL that no app can handle throws from startActivity,
            // and the catch below only prints it, so the call then does nothing visible.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动应用，无法启动时返回 false
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // The launch intent is null when the package is not installed or has no launcher
            // activity, which gives false below.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 已安装版本 {versionName, versionCode}，未安装返回 null
     */
    public static HashMap<String, String> getInstalledVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("versionName", info.versionName);
            // The int versionCode is stored as text, for example 42 becomes "42", so every value
            // in the map is a String.
            map.put("versionCode", String.valueOf(info.versionCode));
            return map;
        } catch (Exception e) {
            // Any exception, including the one thrown for a package that is not installed, gives
            // null rather than a map.
            return null;
        }
    }

    /**
     * 已安装应用列表，每项 {appName, packageName}；userOnly 时跳过系统应用
     */
    public static ArrayList getInstalledApps(Context context, int flags, boolean userOnly) {
        // The list is returned raw. Each element is a HashMap with keys appName and packageName.
        ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(flags)) {
            // Packages without ApplicationInfo are skipped, because the label and the system flag
            // both come from it.
            if (info.applicationInfo == null) {
                continue;
            }
            // The FLAG_SYSTEM bit is tested with a mask, so any system app is dropped only when
            // userOnly is true. With userOnly false, every package with ApplicationInfo is listed.
            if (userOnly && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("appName", info.applicationInfo.loadLabel(pm).toString());
            map.put("packageName", info.packageName);
            apps.add(map);
        }
        return apps;
    }
}
