// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (com.bumptech.glide.MultiCallback kind 13).
package com.byazt.lc;

public class qp {
    public static void d(String tag, Throwable error) {
    }
}
