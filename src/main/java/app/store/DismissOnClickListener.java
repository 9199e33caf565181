/*
 * Dialog button listener whose only effect is to dismiss the dialog that was clicked.
 */
package app.store;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
