// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui): a dialog's listener holder.
package com.byazt.ci;

import android.app.Dialog;

public class z {
    public interface i_2 {
        void i(Dialog dialog);

        void d(Dialog dialog);

        void y(Dialog dialog);

        void wn(Dialog dialog);

        void k(Dialog dialog);

        void z(Dialog dialog);
    }
}
