// Stand-in for XXPermissions' AndroidVersion checks (not served).
package com.bumptech.glide;

import android.os.Build;

public final class AndroidVersion {
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= 30;
    }

    // The level the dead ImageMetrics checks is not known.
    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
