// Stand-in for XXPermissions' AndroidVersion checks under this name (not served).
package com.bumptech.glide;

import android.os.Build;

public final class d_2 {
    // isAndroid10
    public static boolean j() {
        return Build.VERSION.SDK_INT >= 29;
    }

    // isAndroid11
    public static boolean k() {
        return Build.VERSION.SDK_INT >= 30;
    }

    // isAndroid12 (the value used by the dead ImageMetrics is unknown)
    public static boolean l() {
        return Build.VERSION.SDK_INT >= 31;
    }

    // isAndroid13
    public static boolean m() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
