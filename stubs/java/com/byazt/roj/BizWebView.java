// Plain declaration of the csj ad SDK's web view (com.bumptech.glide.MultiTask kind 2, which nothing reaches).
package com.byazt.roj;

import android.content.Context;
import android.webkit.WebView;

public class BizWebView extends WebView {
    public BizWebView(Context context) {
        super(context);
    }
}
