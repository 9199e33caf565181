package app.devtools.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hash 计算：用 activity.algorithm 对输入取摘要，按复选框输出大写或小写十六进制
 */
public final class HashEncodeClickListener implements View.OnClickListener {

    public final HashEncodeActivity activity;
    public final EditText input;
    public final CheckBox upperCase;
    public final TextView result;

    public HashEncodeClickListener(HashEncodeActivity activity, EditText input, CheckBox upperCase, TextView result) {
        this.activity = activity;
        this.input = input;
        this.upperCase = upperCase;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            activity.showToast(R.string.tip_input_content);
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance(activity.algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase.isChecked() ? "%02X" : "%02x", b & 0xff));
            }
            result.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            result.setText("");
        }
    }
}
