// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.as;

import android.content.Context;
import android.view.View;

public class BottomGradientHintView extends View {
    public BottomGradientHintView(Context context) {
        super(context);
    }

    public void i() {
    }
}
