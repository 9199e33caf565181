/*
 * Builds the login form. It restores the last account name and the privacy checkbox state from
 * preferences, then hands the toolbar, the buttons and the checkbox to listeners that take this
 * activity and an action index. isForResult records whether a caller waits for a result.
 */
package com.quavitra.appstore.activitys;

import android.os.Bundle;
import android.widget.CheckBox;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;

import app.listeners.CheckedChangeListener;
import app.listeners.LoginClickListener;

/**
 * Account login. Started for a result, it answers RESULT_OK once logged in.
 */
public class LoginActivity extends BaseActivity {
    public CheckBox privacyPolicyCheckBox;
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public boolean isForResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // getCallingActivity is non-null only when the activity was started with
        // startActivityForResult.
        isForResult = getCallingActivity() != null;
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new LoginClickListener(this, 0));
        usernameLayout = findViewById(R.id.username_layout);
        passwordLayout = findViewById(R.id.password_layout);
        // Prefilled from the "account" preference; the field is empty when none is stored.
        usernameLayout.getEditText().setText(PreferenceUtils.getPrefString(getApplication(), "account", ""));
        privacyPolicyCheckBox = findViewById(R.id.privacy_policy_checkbox);
        // Restored before the listener is attached, so restoring the state doesn't trigger it.
        privacyPolicyCheckBox.setChecked(PreferenceUtils.getPrefs(getApplication()).getBoolean("key_privacy_policy_checkbox", false));
        privacyPolicyCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        findViewById(R.id.privacy_policy).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.forgetpwd).setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.register).setOnClickListener(new LoginClickListener(this, 4));
    }
}
