package com.bumptech.glide;

/**
 * App helpers merged here: developer tool id to its index.
 */
public final class k_2 {

    /**
     * 工具 id（1..11）转为序号（0..10）
     */
    public static int b(int toolId) {
        return toolId - 1;
    }

    // R8 null check named by MediaFileUtilsKt.requireEmpty
    public static void a(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
