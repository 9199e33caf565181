/*
 * Dialog button handler that opens an app's update page. It opens the AppInfo url when one is
 * present and otherwise the running app's store listing. After that it can show a further dialog.
 */
package app.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.download.DownloadTaskDao;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final AppInfo info;
    public final boolean showDialog;
    public final AlertDialog.Builder dialog;

    public UpdateClickListener(AppInfo info, boolean showDialog, AlertDialog.Builder dialog) {
        this.info = info;
        this.showDialog = showDialog;
        this.dialog = dialog;
    }

    @Override
    public final void
    onClick(DialogInterface di, int which) {
        try {
            Intent intent;
            String url = null;
            // A null info is treated like an empty url, so the store fallback runs.
            if (info != null) {
                url = info.url;
            }
            if (TextUtils.isEmpty(url)) {
                // If no store app can handle the market URI, startActivity throws
                // ActivityNotFoundException, and the catch below only logs it.
                Uri uri = Uri.parse("market://details?id=" + DownloadTaskDao.context.getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the activity start from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadTaskDao.context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                DownloadTaskDao.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The follow-up dialog is still shown when opening the page failed, because the catch
        // above swallows the error.
        if (showDialog) {
            dialog.show();
        }
    }
}
