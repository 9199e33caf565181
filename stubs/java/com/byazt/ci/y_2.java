// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui): a dialog's listener holder.
package com.byazt.ci;

import android.app.Dialog;

public class y_2 {
    public interface i_2 {
        void i(Dialog dialog);

        void d(Dialog dialog);

        void z(Dialog dialog);
    }
}
