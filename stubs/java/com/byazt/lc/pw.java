// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.lc;

import android.content.Context;
import android.widget.ImageView;

public class pw {
    public static void i(Context context, String name, ImageView view) {
    }
}
