/*
 * Builds a titled screenshot preview: a title typed into an input is mirrored onto a preview view,
 * and a picked image sits in a frame whose aspect ratio comes from a WxH size string. One of six
 * tagged color views in a bottom panel is selected. The saved title and color tag are read from
 * preferences under the class simple name plus a suffix. Separate listeners receive this activity
 * and an integer code, and reach its state through the public view fields.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.ActivityTextWatcher;
import app.devtools.listeners.ImageLayoutTask;
import app.devtools.listeners.ScreenshotClickListener;
import app.devtools.listeners.SettingsMenuClickListener;
import app.ui.ActionClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

/**
 * 应用截屏
 */
public class AppScreenshotActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public View bottomView;
    public TextView titleView;
    public FrameLayout screenshotView;
    public LinearLayout screenshotParent;
    public FrameLayout screenshotImageParent;
    public ImageView screenshotImage;
    public TextView screenSizeValue;

    @Override
    public void onBackPressed() {
        // If the color panel is showing, back only hides it; a second back press reaches the
        // default handling.
        if (bottomView.getVisibility() == View.VISIBLE){
            bottomView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_app_screenshot);
        this.bottomView = this.findViewById(R.id.bottom_view);
        this.titleView = this.findViewById(R.id.title);
        TextInputLayout titleInput = this.findViewById(R.id.title_input);
        // The key is the class simple name plus a suffix, e.g. AppScreenshotActivity_title; an
        // empty stored value skips the restore.
        String title = PreferenceUtils.getPrefString(this.getApplicationContext(),
                AppScreenshotActivity.class.getSimpleName() + "_title","");
        if (!TextUtils.isEmpty(title)) {
            // The text is restored before the watcher is attached, so it does not fire, and the
            // preview is set directly.
            titleInput.getEditText().setText(title);
            this.titleView.setText(title);
        }
        // Same watcher class as the app list's search field, with code 1 instead of 0.
        titleInput.getEditText().addTextChangedListener(new ActivityTextWatcher(this, 1));
        this.screenshotParent = this.findViewById(R.id.screenshot_view_parent);
        this.screenshotView = this.findViewById(R.id.screenshot_view);
        this.screenshotImageParent = this.findViewById(R.id.iv_screenshot_parent);
        this.screenshotImage = this.findViewById(R.id.iv_screenshot);
        View photoSelector = this.findViewById(R.id.photo_selector);
        photoSelector.setOnClickListener(new ScreenshotClickListener(this, 0));
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new ScreenshotClickListener(this, 1));
        materialToolbar.setOnMenuItemClickListener(new SettingsMenuClickListener(this));
        CheckBox isPng = this.findViewById(R.id.is_png);
        View btnClose = this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new ScreenshotClickListener(this, 2));
        View btnSave = this.findViewById(R.id.btnSave);
        // Save receives the PNG checkbox and code 2, where the banner tool passes 1.
        btnSave.setOnClickListener(new ActionClickListener(this, isPng, 2));
        ScreenshotClickListener colorClickListener = new ScreenshotClickListener(this, 3);
        // The stored tag defaults to color0, with a null check in case the preference helper
        // returns null.
        String defaultColor = PreferenceUtils.getPrefString(this.getApplicationContext(),
                AppScreenshotActivity.class.getSimpleName() + "_tag", "color0");
        if (defaultColor == null)
            defaultColor = "color0";
        // Tags color0 to color5 must all exist, because a null from findViewWithTag would throw on
        // the next call.
        for (int i = 0; i < 6; i++) {
            View colorView = this.bottomView.findViewWithTag("color" + i);
            colorView.setOnClickListener(colorClickListener);
            /**
             * 读取用户缓存数据
             */
            if (defaultColor.equalsIgnoreCase(colorView.getTag().toString())){
                // The listener is attached before performClick, so the stored color goes through
                // the same handling as a tap.
                colorView.performClick();
            }
        }
        this.screenSizeValue = this.findViewById(R.id.screen_size_selector_value);
        this.findViewById(R.id.screen_size_selector).setOnClickListener(new ScreenshotClickListener(this, 4));
        this.requestStoragePermission();
        // The initial size of 1080x1920 gives a ratio of 1080 / 1920 = 0.5625.
        applyRatio("1080x1920(9:16)");
    }

    /**
     * Drops any text from the first parenthesis onward, splits on x and divides width by height as
     * floats, then posts the layout task with code 1. Bad input throws, and a height of 0 gives
     * Infinity.
     */
    public void applyRatio(String ratioValue) {
        String size = ratioValue;
        if (size.contains("(")){
            size = size.substring(0,size.indexOf("("));
        }
        String[] wh = size.split("x");
        float ratio = 1.0f * Integer.parseInt(wh[0]) / Integer.parseInt(wh[1]);
        this.screenshotView.post(new ImageLayoutTask(this,ratio,1));
    }

}
