/*
 * Hosts a simple in-app browser. onCreate styles the status bar, enables JavaScript, DOM and
 * database storage, turns file access off, attaches the chrome, page and download helpers, and
 * loads the "url" extra. The page helper sends each navigation through handleUrlLoading, which
 * lets the WebView load http and https itself and hands any other scheme to the system as an
 * Intent. Back presses walk the page history before closing the screen.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavitra.mumudroidadapter.R;

public class WebActivity extends Activity {
    
    public WebActivity() {
    }
    
    public WebView webView;
    public TextView titleView;
    public ProgressBar progressBar;
    
    /**
     * 处理URL请求
     *
     * @return boolean
     */
    public static boolean handleUrlLoading(WebActivity activity, String url) {
        if (url == null) {
            return false;
        }
        // Other schemes, such as intent: URIs, are parsed and launched outside the WebView; true
        // is returned even when parsing or launching fails, so the WebView never tries to load
        // them, while null and web URLs return false.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            try {
                Intent intent;
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and adding BROWSABLE leaves the choice of target to the
                // system among browser-link handlers, and the mask removes any URI permission
                // grants the link carried.
                intent.setComponent(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                Intent selector = intent.getSelector();
                if (selector != null) {
                    selector.addCategory(Intent.CATEGORY_BROWSABLE);
                    selector.setComponent(null);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                // 防止找不到页面,出现错误
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_quavitra_webview);
        
        // Styling failures only print the trace; the rest of setup still runs.
        try {
            // Status bar color
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark style
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressBar = this.findViewById(R.id.pb_loading);
        this.webView = this.findViewById(R.id.webview);
        this.titleView = this.findViewById(R.id.tv_title);
        ImageView closeView = this.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new WebCloseClickListener(this));
        // WebView settings
        WebSettings webSettings = webView.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        
        // 设置启动DatabaseStorageAPI
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

}
