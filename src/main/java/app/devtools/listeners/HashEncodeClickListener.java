/*
 * Computes a digest of the entered text with the algorithm name chosen in HashEncodeActivity and
 * shows it as hex, upper or lower case by the checkbox.
 */
package app.devtools.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavitra.ads.utils.MD5Util;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;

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
        // MD5Util.hash refuses whitespace-only text as well.
        if (TextUtils.isEmpty(text.trim())) {
            activity.showToast(R.string.tip_input_content);
            return;
        }
        // The algorithm name is the checked radio tag that EncodeOptionCheckedListener stored on
        // the activity.
        String hex = MD5Util.hash(text, activity.algorithm);
        // Upper-casing only changes the hex letters a to f; unchecked, the text is shown exactly
        // as MD5Util.hash returns it.
        result.setText(upperCase.isChecked() ? hex.toUpperCase() : hex);
    }
}
