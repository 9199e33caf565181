// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui): a dialog.
package com.byazt.ci;

import android.app.Dialog;
import android.content.Context;

public class gu extends Dialog {
    public gu(Context context) {
        super(context);
    }
}
