/*
 * Keeps four fields showing one int in decimal, binary, octal and hex. Focus on a field makes this
 * activity the text watcher of that field alone and stores its base in radix. Each edit parses the
 * text in that base and rewrites the other three fields. The other fields have no watcher while
 * they are written, so their setText calls never trigger another conversion.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.listeners.FinishClickListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

/**
 * 进制互转
 */
public class BinaryConvertActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    public EditText decimalText,binaryText,octalText,hexText;

    /**
     * No watcher is attached until a field gains focus, so this starting value is replaced before
     * any parse.
     */
    public int radix = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_binary_convert);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 9));//设置返回按钮监听事件
        this.decimalText = this.findViewById(R.id.et_binary_10);
        this.binaryText = this.findViewById(R.id.et_binary_2);
        this.octalText = this.findViewById(R.id.et_binary_8);
        this.hexText = this.findViewById(R.id.et_binary_16);
        this.decimalText.setOnFocusChangeListener(this);
        this.binaryText.setOnFocusChangeListener(this);
        this.octalText.setOnFocusChangeListener(this);
        this.hexText.setOnFocusChangeListener(this);
        loadBannerAd();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All four watchers are removed before one is added, which leaves exactly one live. A
        // focus loss is ignored, so the last focused field keeps its watcher.
        if (hasFocus) {
            this.decimalText.removeTextChangedListener(this);
            this.binaryText.removeTextChangedListener(this);
            this.octalText.removeTextChangedListener(this);
            this.hexText.removeTextChangedListener(this);
            if (v.getId() == R.id.et_binary_10) {
                radix = 10;
                this.decimalText.addTextChangedListener(this);
            } else if (v.getId() == R.id.et_binary_2) {
                radix = 2;
                this.binaryText.addTextChangedListener(this);
            } else if (v.getId() == R.id.et_binary_8) {
                radix = 8;
                this.octalText.addTextChangedListener(this);
            } else if (v.getId() == R.id.et_binary_16) {
                radix = 16;
                this.hexText.addTextChangedListener(this);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Empty text returns early, so clearing a field leaves the others showing the last
            // value.
            if (TextUtils.isEmpty(s)) return;
            // FF in base 16 gives 255 and -101 in base 2 gives -5. Out-of-range or invalid digits
            // throw, and the catch leaves the other fields unchanged.
            int value = Integer.parseInt(s.toString(), radix);
            if (radix == 10) {
                // Negative values are shown as 32-bit two's complement: -5 becomes
                // 11111111111111111111111111111011 and FFFFFFFB.
                this.binaryText.setText(Integer.toBinaryString(value));
                this.octalText.setText(Integer.toOctalString(value));
                // Hex output is upper-cased, and parsing accepts either case.
                this.hexText.setText(Integer.toHexString(value).toUpperCase());
            } else if (radix == 2) {
                this.decimalText.setText(String.valueOf(value));
                this.octalText.setText(Integer.toOctalString(value));
                this.hexText.setText(Integer.toHexString(value).toUpperCase());
            } else if (radix == 8) {
                this.decimalText.setText(String.valueOf(value));
                this.binaryText.setText(Integer.toBinaryString(value));
                this.hexText.setText(Integer.toHexString(value).toUpperCase());
            } else if (radix == 16) {
                this.decimalText.setText(String.valueOf(value));
                this.octalText.setText(Integer.toOctalString(value));
                this.binaryText.setText(Integer.toBinaryString(value));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
