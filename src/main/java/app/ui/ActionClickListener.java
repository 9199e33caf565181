/*
 * Runs one of five click behaviours chosen by the action code given at construction, so one
 * listener class serves several screens. The target object is cast to a different type in each
 * branch, so the action passed in must match the kind of target or the cast throws
 * ClassCastException, which is caught only in the default branch. Every branch acts on the stored
 * view, not on the view handed to onClick. Actions 1 and 2 show a loading indicator and then hand
 * this listener to a Runnable on a new thread, action 3 copies text, and any other value pastes
 * clipboard text.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.devtools.listeners.BannerSaveTask;
import app.devtools.listeners.SaveScreenshotRunnable;
import app.permission.settings.PermissionHelper;

import com.byazt.lc.pw;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;
import com.quavitra.appstore.adapters.ArticleAddAdapter;

// action selects which block onClick runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0, 1, 2 and 3 pick fixed branches in onClick, and every other value, negative ones
     * included, falls through to the clipboard paste.
     */
    public final int action;
    /**
     * Its concrete type depends on action, and each branch casts it without checking first.
     */
    public final Object target;
    /**
     * The view the branches act on; the view passed to onClick is ignored.
     */
    public final View view;

    public ActionClickListener(Object target, View view, int action) {
        this.action = action;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View localView = this.view;
        Object target = this.target;

        switch (this.action) {
            case 0: {
                TTNativePageActivity activity = (TTNativePageActivity) target;
                activity.I = !activity.I;
                String iconKey;
                if (activity.I) {
                    iconKey = "tt_mute";
                } else {
                    iconKey = "tt_unmute";
                }
                pw.i(activity.y, iconKey, (ImageView) localView);
                activity.G.z(activity.I);
                return;
            }
            case 1: {
                AppBannerActivity activity = (AppBannerActivity) target;
                activity.showLoading();
                // showLoading runs first, on the click thread, and only then does the task start,
                // taking this listener rather than the activity.
                BannerSaveTask saveTask = new BannerSaveTask(this);
                // Each click starts a new thread, so repeated clicks start overlapping saves.
                Thread thread = new Thread(saveTask);
                thread.start();
                return;
            }
            case 2: {
                AppScreenshotActivity activity = (AppScreenshotActivity) target;
                activity.showLoading();
                SaveScreenshotRunnable runnable = new SaveScreenshotRunnable(this);
                Thread thread = new Thread(runnable);
                thread.start();
                return;
            }
            case 3: {
                // The stored view must be a TextView, and its text is read at click time rather
                // than at construction.
                TextView textView = (TextView) localView;
                String text = textView.getText().toString();
                HashEncodeActivity activity = (HashEncodeActivity) target;
                // The application context is passed rather than the activity itself.
                PermissionHelper.copyToClipboard(activity.getApplicationContext(), text);
                activity.showToast(R.string.copied);
                return;
            }
            default: {
                // Paste clipboard text into the given EditText
                try {
                    // The whole paste path is inside the try block, so a wrong target type, a view
                    // that is not an EditText or a clipboard failure prints a stack trace instead
                    // of crashing.
                    ArticleAddAdapter adapter = (ArticleAddAdapter) target;
                    Context context = adapter.getContext();
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Each guard fails silently: no clipboard service, no primary clip, an empty
                    // clip or a first item with no text leaves the field unchanged.
                    if (cm != null && cm.hasPrimaryClip()) {
                        ClipData clipData = cm.getPrimaryClip();
                        if (clipData != null && clipData.getItemCount() > 0) {
                            // Only the first item of the clip is used.
                            ClipData.Item item = clipData.getItemAt(0);
                            CharSequence clipText = item.getText();
                            if (clipText != null) {
                                EditText editText = (EditText) localView;
                                editText.requestFocus();
                                // setText replaces the whole contents rather than inserting at the
                                // cursor, and setSelection then moves the cursor to the end, so
                                // after pasting "hello" it sits at index 5.
                                editText.setText(clipText);
                                editText.setSelection(clipText.length());
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
