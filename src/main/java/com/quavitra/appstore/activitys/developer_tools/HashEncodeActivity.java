/*
 * Hashes user text with the algorithm named in algorithm, which starts as md5 and is changed by a
 * radio group listener with code 1. The start button's listener receives the input, the case
 * checkbox and the result view directly instead of reading fields. Tapping the result uses an
 * action listener with code 3.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.EncodeOptionCheckedListener;
import app.devtools.listeners.HashEncodeClickListener;
import app.listeners.FinishClickListener;
import app.ui.ActionClickListener;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

/**
 * Hash编码
 */
public class HashEncodeActivity extends BaseActivity {

    public String algorithm = "md5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_hash_encode);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 11));//设置返回按钮监听事件
        RadioGroup radioGroup = this.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new EncodeOptionCheckedListener(this, 1));
        EditText inputView = this.findViewById(R.id.input);
        TextView resultView = this.findViewById(R.id.result);
        CheckBox checkBox = this.findViewById(R.id.upOrLowCase);
        this.findViewById(R.id.btnStart).setOnClickListener(new HashEncodeClickListener(this,inputView,checkBox,resultView));
        resultView.setOnClickListener(new ActionClickListener(this, resultView, 3));
        loadBannerAd();
    }

}
