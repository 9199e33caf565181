// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (com.bumptech.glide.MultiCallback kind 13).
package com.byazt.lc;

import android.content.Context;
import android.content.Intent;

public class d_2 {
    public static void i(Context context, Intent intent, Object callback) {
    }
}
