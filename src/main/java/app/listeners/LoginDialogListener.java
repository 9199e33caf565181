/*
 * Handles the two buttons of the privacy-policy prompt. Index 0 dismisses the dialog and ticks the
 * login screen's checkbox, and any other index only dismisses it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.quavitra.appstore.activitys.LoginActivity;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    /**
     * The button is fixed when the listener is built. The which argument passed to onClick is
     * ignored.
     */
    public final int buttonIndex;
    public final LoginActivity activity;

    public LoginDialogListener(LoginActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (buttonIndex) {
            case 0:
                dialog.dismiss();
                activity.privacyPolicyCheckBox.setChecked(true);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
