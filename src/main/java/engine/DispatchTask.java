/*
 * Reaches the activity through the CallbackAdapter's delegate, a MyFragmentClickListener, and that
 * listener's fragment. It then compares the AppInfo's version with this app's versionCode. It
 * shows either a toast or a dialog whose update button runs UpdateClickListener with the info.
 */
package engine;

import android.app.AlertDialog;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import app.store.AppInfo;
import app.store.DismissOnClickListener;
import app.store.UpdateClickListener;
import download.callback.CallbackAdapter;
import listeners.MyFragmentClickListener;

/**
 * UI-thread step of the self-update check (kind 8, owner the kind-23 CallbackAdapter): hides the
 * loading view, then offers a newer version or reports that this one is the latest.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DispatchTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        // The casts require owner to be a CallbackAdapter whose delegate is a
        // MyFragmentClickListener. Any other owner throws ClassCastException.
        BaseActivity activity = ((MyFragmentClickListener) ((CallbackAdapter) owner).delegate).fragment.activity;
        activity.dismissLoading();
        AppInfo info = (AppInfo) arg;
        // If the package lookup fails, versionCode stays 0, so any non-null info with a version
        // above 0 is offered as an update.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: with 12 installed, info.version 12 gives the latest-version toast and 13 shows
        // the dialog. A null arg also gives the toast.
        if (info == null || info.version <= versionCode) {
            activity.showToast(R.string.tip_latest_version);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.tip_new_version).setMessage(info.name)
                .setPositiveButton(R.string.update, new UpdateClickListener(info, false, builder))
                .setNegativeButton(R.string.cancel, new DismissOnClickListener())
                .show();
    }
}
