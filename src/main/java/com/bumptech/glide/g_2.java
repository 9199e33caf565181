package com.bumptech.glide;

import java.util.Locale;

/**
 * App helpers merged here: file size text; plus kotlin's null checks as the folded library code names them.
 */
public final class g_2 {

    /**
     * 文件大小，例如 512B、1.50KB、3.20MB
     */
    public static String m(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    // Intrinsics.checkNotNull
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    // Intrinsics.checkNotNullParameter
    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
