/*
 * Handles the Base64 tool's buttons, reading the input text and the flag mode from the activity
 * and writing into its result view.
 */
package app.devtools.listeners;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.Base64EncodeDecodeActivity;

import java.nio.charset.StandardCharsets;

import app.permission.settings.PermissionHelper;

/**
 * Base64 工具：kind 0 返回，1 编码，2 解码，3 复制结果
 */
public final class Base64ClickListener implements View.OnClickListener {

    /**
     * Selects the action; every value above 2 takes the copy branch.
     */
    public final int kind;
    public final Base64EncodeDecodeActivity activity;

    public Base64ClickListener(Base64EncodeDecodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Base64EncodeDecodeActivity a = activity;
        String text = a.inputText.getText().toString();
        switch (kind) {
            case 0:
                a.finish();
                break;
            case 1:
            case 2:
                if (TextUtils.isEmpty(text)) {
                    a.showToast(R.string.tip_input_content);
                    return;
                }
                try {
                    // The same mode flags, set by EncodeOptionCheckedListener, apply in both
                    // directions, and text is treated as UTF-8 when encoding and when reading
                    // decoded bytes back.
                    a.resultView.setText(kind == 1
                            ? Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), a.mode)
                            : new String(Base64.decode(text, a.mode), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // Bad Base64 input makes decode throw IllegalArgumentException; the previous
                    // result text is left unchanged.
                    a.showToast(R.string.tip_decode_error);
                }
                break;
            default:
                String result = a.resultView.getText().toString();
                // An empty result copies nothing and shows no toast.
                if (!TextUtils.isEmpty(result)) {
                    PermissionHelper.copyToClipboard(a.getApplicationContext(), result);
                    a.showToast(R.string.copied);
                }
                break;
        }
    }
}
