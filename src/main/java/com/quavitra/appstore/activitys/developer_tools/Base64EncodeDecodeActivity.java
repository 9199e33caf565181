/*
 * Encodes or decodes text in Base64 using the android.util.Base64 flag bits held in mode. mode
 * starts at DEFAULT and is changed by a radio group listener with code 0. Back, encode, decode and
 * taps on the result all go through one listener class, with codes 0, 1, 2 and 3.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.Base64ClickListener;
import app.devtools.listeners.EncodeOptionCheckedListener;

import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

/**
 * 编码与解码
 */
public class Base64EncodeDecodeActivity extends BaseActivity {

    public EditText inputText;
    public TextView resultView;
    /**
     * DEFAULT is 0, which means padded output with line breaks inserted into long encoded text.
     */
    public int mode = Base64.DEFAULT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_base64_encode_decode);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new Base64ClickListener(this, 0));//设置返回按钮监听事件
        this.inputText = this.findViewById(R.id.inputText);
        this.resultView = this.findViewById(R.id.result);
        RadioGroup typeGroup = this.findViewById(R.id.typeGroup);
        typeGroup.setOnCheckedChangeListener(new EncodeOptionCheckedListener(this, 0));
        this.findViewById(R.id.btn_encode).setOnClickListener(new Base64ClickListener(this, 1));
        this.findViewById(R.id.btn_decode).setOnClickListener(new Base64ClickListener(this, 2));
        this.resultView.setOnClickListener(new Base64ClickListener(this, 3));
        loadBannerAd();
    }

}
