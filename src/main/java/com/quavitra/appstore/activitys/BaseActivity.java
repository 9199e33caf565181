/*
 * Screens extend this class to share helpers. The loading dialog is created on first use, and the
 * banner manager is set up by loadBannerAd; both are released in onDestroy. The toast helpers may
 * be called from worker threads. The dialog helpers wrap each button listener in
 * ChainedDialogClickListener.
 */
package com.quavitra.appstore.activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.AdEventListener;
import app.listeners.ChainedDialogClickListener;
import app.listeners.PermissionDialogListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.appstore.R;
import com.quavitra.appstore.widgets.LoadingDialog;

/**
 * Base of the app's screens: loading dialog, toasts from any thread, alert dialogs, banner ad and
 * the storage permission prompt.
 */
public class BaseActivity extends AppCompatActivity {
    public InterstitialManager interstitialManager;
    public BannerManager bannerManager;
    /**
     * Created lazily by showLoading and reused for the life of the activity.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // throw. Also skipped when the dialog is already showing, so repeated calls do no harm.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread, so workers can call this.
        runOnUiThread(() -> Toast.makeText(this, resId, Toast.LENGTH_SHORT).show());
    }

    public void showToastText(String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * -1 leaves a part out. Button 1 (negative) runs l1, button 2 (positive) runs l2; a null
     * listener just dismisses.
     */
    public void showAlertDialog(int titleRes, int msgRes, int btn1Res, int btn2Res,
                                DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        if (titleRes != -1) {
            builder.setTitle(titleRes);
        }
        if (msgRes != -1) {
            builder.setMessage(msgRes);
        }
        if (btn1Res != -1) {
            builder.setNegativeButton(btn1Res, new ChainedDialogClickListener(l1, 0));
        }
        if (btn2Res != -1) {
            builder.setPositiveButton(btn2Res, new ChainedDialogClickListener(l2, 1));
        }
        builder.show();
    }

    /**
     * Takes strings instead of resource ids and always sets the title, message and both buttons;
     * nothing is skipped with -1 here.
     */
    public void showConfirmDialog(String title, String msg, String btn1, String btn2,
                                  DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        new MaterialAlertDialogBuilder(this).setTitle(title).setMessage(msg)
                .setNegativeButton(btn1, new ChainedDialogClickListener(l1, 0))
                .setPositiveButton(btn2, new ChainedDialogClickListener(l2, 1))
                .show();
    }

    /**
     * Shows a banner ad in a strip laid over the bottom of the screen.
     */
    public void loadBannerAd() {
        ViewGroup content = findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(this);
        // android.R.id.content is the activity's content frame, so bottom gravity lays the strip
        // over the bottom of the existing layout.
        content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bannerManager = GAD.createBannerManager();
        bannerManager.showBanner(this, container, "YOUR_BANNER_UNIT_ID", new AdEventListener(this, 1));
    }

    /**
     * Asks for image read access (READ_MEDIA_IMAGES from Android 13, storage before) unless held.
     */
    public void requestStoragePermission() {
        // TIRAMISU is API 33. The same flag picks the mode number passed to
        // PermissionDialogListener: 0 for media, 1 for storage.
        boolean media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        String permission = media ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            showAlertDialog(R.string.alert, R.string.tip_storage_permission, R.string.cancel, R.string.ok,
                    null, new PermissionDialogListener(this, media ? 0 : 1));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog and banner are released before super.onDestroy, while the activity is still
        // intact, so no dialog window outlives it.
        dismissLoading();
        if (bannerManager != null) {
            // Null when loadBannerAd was never called on this screen.
            bannerManager.destroyBanner();
        }
        super.onDestroy();
    }
}
