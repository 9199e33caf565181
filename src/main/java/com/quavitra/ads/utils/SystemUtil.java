/*
 * Reads the default locale on each call, so a later locale change is picked up.
 */
package com.quavitra.ads.utils;

import java.util.Locale;

public class SystemUtil {

    /**
     * 系统语言，如 zh、en
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
