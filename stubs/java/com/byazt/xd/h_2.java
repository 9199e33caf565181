// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (com.bumptech.glide.MultiCallback kind 13).
package com.byazt.xd;

public class h_2 {
    public static boolean q(Object meta) {
        return false;
    }

    public static String pw(Object meta) {
        return null;
    }
}
