// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui, com.bumptech.glide.c_2 kind 13).
package com.byazt.cr;

public class hl {
    public static boolean d(Object meta) {
        return false;
    }
}
