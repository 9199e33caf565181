/*
 * Builds a store banner preview in which a title and subtitle typed into two input fields are
 * mirrored onto preview text views. A picked image fills a frame whose aspect ratio comes from a
 * WxH size string, and one of six tagged color views in a bottom panel is selected. The saved
 * title, subtitle and color tag are read from preferences under the class simple name plus a
 * suffix, and are restored during onCreate. Listeners defined elsewhere receive this activity and
 * an integer code, and reach its state through the public view fields.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.AppBannerClickListener;
import app.devtools.listeners.BannerMenuListener;
import app.devtools.listeners.BannerTextWatcher;
import app.devtools.listeners.ImageLayoutTask;
import app.ui.ActionClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

/**
 * 制作商店banner图工具
 */
public class AppBannerActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Panel that holds the six color views tagged color0 to color5; while it is visible, back
     * closes it instead of leaving the screen.
     */
    public View bottomView;
    public TextView titleView;
    public TextView subTitleView;
    public FrameLayout screenshotView;
    public ImageView screenshotImage;
    public TextView screenSizeValue;

    @Override
    public void onBackPressed() {
        // If the panel is showing, back only hides it; a second back press, with the panel gone,
        // reaches the default handling.
        if (bottomView.getVisibility() == View.VISIBLE){
            bottomView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_app_banner);
        this.bottomView = this.findViewById(R.id.bottom_view);
        this.titleView = this.findViewById(R.id.title);
        this.subTitleView = this.findViewById(R.id.sub_title);
        TextInputLayout titleInput = this.findViewById(R.id.title_input);
        // The key is the simple name plus a suffix, e.g. AppBannerActivity_title; an empty stored
        // value skips the restore.
        String title = PreferenceUtils.getPrefString(this.getApplicationContext(),
                AppBannerActivity.class.getSimpleName() + "_title","");
        if (!TextUtils.isEmpty(title)){
            // The text is restored before the watcher is attached, so restoring does not fire it,
            // and the preview view is set directly instead.
            titleInput.getEditText().setText(title);
            this.titleView.setText(title);
        }
        // One watcher class serves both inputs, told apart by the code: 0 here and 1 for the
        // subtitle.
        titleInput.getEditText().addTextChangedListener(new BannerTextWatcher(this, 0));
        TextInputLayout subTitleInput = this.findViewById(R.id.sub_title_input);
        String subTitle = PreferenceUtils.getPrefString(this.getApplicationContext(),
                AppBannerActivity.class.getSimpleName() + "_sub_title","");
        if (!TextUtils.isEmpty(subTitle)){
            subTitleInput.getEditText().setText(subTitle);
            this.subTitleView.setText(subTitle);
        }
        subTitleInput.getEditText().addTextChangedListener(new BannerTextWatcher(this, 1));
        this.screenshotView = this.findViewById(R.id.screenshot_view);
        this.screenshotImage = this.findViewById(R.id.iv_screenshot);
        View photoSelector = this.findViewById(R.id.photo_selector);
        photoSelector.setOnClickListener(new AppBannerClickListener(this, 0));
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new AppBannerClickListener(this, 1));
        materialToolbar.setOnMenuItemClickListener(new BannerMenuListener(this));
        CheckBox isPng = this.findViewById(R.id.is_png);
        View btnClose = this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new AppBannerClickListener(this, 2));
        View btnSave = this.findViewById(R.id.btnSave);
        // Save receives the PNG checkbox and code 1; the screenshot tool wires the same listener
        // class with code 2.
        btnSave.setOnClickListener(new ActionClickListener(this, isPng, 1));
        // A single listener instance with code 3 is shared by all six color views.
        AppBannerClickListener bannerClickListener = new AppBannerClickListener(this, 3);
        // The stored tag defaults to color0, and the null check covers a null return from the
        // preference helper.
        String defaultColor = PreferenceUtils.getPrefString(this.getApplicationContext(),
                AppBannerActivity.class.getSimpleName() + "_tag", "color0");
        if (defaultColor == null)
            defaultColor = "color0";
        // Tags color0 to color5 must all exist in the panel, because findViewWithTag returns null
        // for a missing tag and the next call would then throw.
        for (int i = 0; i < 6; i++) {
            View colorView = this.bottomView.findViewWithTag("color" + i);
            colorView.setOnClickListener(bannerClickListener);
            /**
             * 读取用户缓存数据
             */
            if (defaultColor.equalsIgnoreCase(colorView.getTag().toString())){
                // The listener is attached before performClick, so the stored color goes through
                // the same handling as a tap; a saved color3 re-selects the fourth view.
                colorView.performClick();
            }
        }
        this.screenSizeValue = this.findViewById(R.id.screen_size_selector_value);
        this.findViewById(R.id.screen_size_selector).setOnClickListener(new AppBannerClickListener(this, 4));
        this.requestStoragePermission();
        // The initial size of 1024x500 becomes a ratio of 2.048 in applyRatio.
        applyRatio("1024x500(GooglePlay)");
    }

    /**
     * Drops any text from the first parenthesis onward, splits on x and divides width by height,
     * so 1024x500(GooglePlay) gives 1024 / 500 = 2.048. A string without x, or with non-numeric
     * parts, throws from the index or the parse.
     */
    public void applyRatio(String ratioValue) {
        String size = ratioValue;
        if (size.contains("(")){
            size = size.substring(0,size.indexOf("("));
        }
        String[] wh = size.split("x");
        // The 1.0f factor forces float division, since int division would turn 1024/500 into 2. A
        // height of 0 gives Infinity instead of an exception.
        float ratio = 1.0f * Integer.parseInt(wh[0]) / Integer.parseInt(wh[1]);
        // post queues the task on the view's message queue, so it runs after onCreate returns;
        // code 0 is used here and 1 in the screenshot tool.
        this.screenshotView.post(new ImageLayoutTask(this,ratio,0));
    }

}
