/*
 * Forwards a dialog button click, with its button index unchanged, to a wrapped listener, or
 * dismisses the dialog itself when the wrapped listener is null, so passing null still gives a
 * working close button.
 */
package app.listeners;

import android.content.DialogInterface;

public final class ChainedDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DialogInterface.OnClickListener next;

    public ChainedDialogClickListener(DialogInterface.OnClickListener onClickListener, int mode) {
        this.next = onClickListener;
        this.type = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // 有下一个监听器则交给它处理，否则直接关闭对话框
        if (next != null) {
            next.onClick(dialogInterface, i);
        } else {
            dialogInterface.dismiss();
        }

    }

}
