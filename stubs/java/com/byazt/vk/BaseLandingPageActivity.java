// Plain declaration of the csj ad SDK's landing page activity (com.bumptech.glide.MultiTask kind 2, which nothing
// reaches).
package com.byazt.vk;

import android.app.Activity;

import com.byazt.roj.BizWebView;

public class BaseLandingPageActivity extends Activity {
    public BizWebView pw_2;
    public String a_3;
}
