/*
 * Checks for a package by asking PackageManager for its info. An empty name, or any failure of the
 * lookup, counts as not installed.
 */
package com.quavitra.mumudroidadapter.utils;

import android.content.Context;
import android.text.TextUtils;

public class InstallAppUtil {

    /**
     * 应用是否已安装
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
