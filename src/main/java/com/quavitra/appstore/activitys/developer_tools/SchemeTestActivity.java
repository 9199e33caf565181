/*
 * Screen for launching a URI scheme (deep link), with an optional target package. The two inputs
 * are refilled from preferences on start. The back arrow, the start button and four preset example
 * buttons are each handled by a SchemeTestClickListener, and the integer passed to it selects what
 * that click does. The preference keys are made from the class's simple name plus a suffix.
 */
package com.quavitra.appstore.activitys.developer_tools;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import app.devtools.listeners.SchemeTestClickListener;

/**
 * Scheme（deep link）测试
 */
public class SchemeTestActivity extends BaseActivity {

    public TextInputLayout inputTextLayout;
    public TextInputLayout packageNameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_scheme_test);
        MaterialToolbar materialToolbar = this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new SchemeTestClickListener(this, 0));
        this.inputTextLayout = this.findViewById(R.id.input_text);
        this.packageNameLayout = this.findViewById(R.id.package_name);
        // 恢复上次测试的内容
        inputTextLayout.getEditText().setText(PreferenceUtils.getPrefString(getApplicationContext(),
                SchemeTestActivity.class.getSimpleName() + "_inputText", ""));
        // The default of "" shows empty boxes when nothing is stored. Because the key contains the
        // class name, renaming the class would make the stored values unreachable.
        packageNameLayout.getEditText().setText(PreferenceUtils.getPrefString(getApplicationContext(),
                SchemeTestActivity.class.getSimpleName() + "_inputPackageName", ""));
        // Every button shares one listener class, and the integer passed in decides the action, so
        // the numbers must stay in step with SchemeTestClickListener.
        this.findViewById(R.id.btnStart).setOnClickListener(new SchemeTestClickListener(this, 1));
        this.findViewById(R.id.btn_example_market).setOnClickListener(new SchemeTestClickListener(this, 2));
        this.findViewById(R.id.btn_example_tb).setOnClickListener(new SchemeTestClickListener(this, 3));
        this.findViewById(R.id.btn_example_jd).setOnClickListener(new SchemeTestClickListener(this, 4));
        this.findViewById(R.id.btn_example_dy).setOnClickListener(new SchemeTestClickListener(this, 5));
        loadBannerAd();
    }
}
