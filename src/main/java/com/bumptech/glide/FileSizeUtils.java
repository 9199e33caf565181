/*
 * Formats a byte count as text: plain bytes below 1024, otherwise two decimals in KB, MB, GB or
 * TB.
 */
package com.bumptech.glide;

import java.util.Locale;

/**
 * File size text.
 */
public final class FileSizeUtils {

    /**
     * 文件大小，例如 512B、1.50KB、3.20MB
     */
    public static String formatFileSize(long size) {
        // Negative sizes also take this branch, so -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 because the loop always runs at least once for sizes of 1024 or more. For
        // example, 1536 becomes 1.5 after one pass with unit 0, giving "1.50KB".
        int unit = -1;
        // The unit stops at TB, so larger values stay in TB with a value of 1024 or more.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
