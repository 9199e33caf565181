/*
 * Converts between text and hexadecimal. Encode turns the UTF-8 bytes of the input into upper-case
 * hex; decode strips whitespace and 0x markers, checks what is left and rebuilds UTF-8 text.
 * Tapping the result copies it to the clipboard. The activity is the click handler for all three
 * views and tells them apart by id.
 */
package com.quavitra.appstore.activitys.developer_tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.ads.utils.MD5Util;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import java.nio.charset.StandardCharsets;

import app.permission.settings.PermissionHelper;

/**
 * 文本与Hex互转（UTF-8）
 */
public class HexEncodeDecodeActivity extends BaseActivity implements View.OnClickListener {

    public EditText inputText;
    public TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_hex_encode_decode);
        MaterialToolbar materialToolbar = this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(v -> finish());
        this.inputText = this.findViewById(R.id.inputText);
        this.resultView = this.findViewById(R.id.result);
        this.findViewById(R.id.btn_encode).setOnClickListener(this);
        this.findViewById(R.id.btn_decode).setOnClickListener(this);
        this.resultView.setOnClickListener(this);
        loadBannerAd();
    }

    @Override
    public void onClick(View v) {
        // A tap on the result is handled first and needs no input; an empty result is not copied.
        if (v.getId() == R.id.result) {
            String result = resultView.getText().toString();
            if (!TextUtils.isEmpty(result)) {
                PermissionHelper.copyToClipboard(getApplicationContext(), result);
                showToast(R.string.copied);
            }
            return;
        }
        String text = inputText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.tip_input_content);
        } else if (v.getId() == R.id.btn_encode) {
            // Letters in the hex are forced to upper case, whatever case toHex returns.
            resultView.setText(MD5Util.toHex(text.getBytes(StandardCharsets.UTF_8)).toUpperCase());
        } else {
            // 忽略空白和 0x 前缀，例如 "0x48 65" -> "He"
            String hex = text.replaceAll("\\s|0x|0X", "");
            // Odd lengths and non-hex characters are rejected before parsing, so "486" or "4G"
            // shows the decode error instead of throwing. Input that is only "0x" strips to an
            // empty string, passes and yields empty text.
            if (hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
                showToast(R.string.tip_decode_error);
                return;
            }
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of digits is one byte. For example, "e4" parses to 228, and the cast
                // keeps the low 8 bits, giving -28.
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            // Bytes that aren't valid UTF-8 come out as replacement characters rather than an
            // error.
            resultView.setText(new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
