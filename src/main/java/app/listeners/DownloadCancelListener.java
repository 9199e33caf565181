/*
 * Handles a dialog being cancelled: mode 0 does nothing, and any other mode closes the owning
 * activity, which must then be a DownloadTaskDeleteActivity because it is cast to that type before
 * finish is called.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Activity activity;

    /**
     * 对话框取消事件
     *
     * @param baseActivity 当前对话框所属Activity
     * @param model        0=不处理，其他=关闭当前Activity
     */
    public DownloadCancelListener(Activity baseActivity, int model) {
        this.activity = baseActivity;
        this.type = model;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        switch (type) {
            case 0: {
                break;
            }
            default: {
                ((DownloadTaskDeleteActivity) activity).finish();
                break;
            }
        }

    }

}
