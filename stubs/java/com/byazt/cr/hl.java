// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui, com.bumptech.glide.MultiCallback kind 13).
package com.byazt.cr;

public class hl {
    public static boolean d(Object meta) {
        return false;
    }
}
