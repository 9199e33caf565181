/*
 * Configures a WebView with JavaScript, DOM storage and multiple windows, and connects the chrome,
 * page and menu handlers. It gives WebBridge both the activity and the view before exposing it.
 * The start url is loaded with extraParams as request headers. Back moves through page history
 * first and hands the close to the bridge once history is empty; the view is destroyed with the
 * activity.
 */
package com.quavitra.appstore.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.UserBean;

import java.util.HashMap;
import java.util.Map;

import app.listeners.FinishClickListener;
import app.listeners.WebChromeHandler;
import app.listeners.WebMenuItemClickListener;
import app.listeners.WebViewInterceptClient;
import app.store.WebBridge;

/**
 * Web page screen. Extras: url, title, enableShare (shows the share item) and addToken (sends
 * the login token as a "token" header with every page load). The page reaches the app through
 * the "android" JavaScript interface.
 */
public class WebActivity extends BaseActivity {
    public WebView webView;
    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressIndicator;
    public final Map<String, String> extraParams = new HashMap<>();
    public final WebBridge jsBridge = new WebBridge();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        toolbar = findViewById(R.id.topAppBar);
        toolbar.setTitle(intent.getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 7));
        toolbar.getMenu().findItem(R.id.browser_share_url).setVisible(intent.getBooleanExtra("enableShare", false));
        toolbar.setOnMenuItemClickListener(new WebMenuItemClickListener(this));
        progressIndicator = findViewById(R.id.progressIndicator);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setWebViewClient(new WebViewInterceptClient(0, this));
        // Both fields are set before addJavascriptInterface, so calls from the first page find
        // them filled.
        jsBridge.activity = this;
        jsBridge.webView = webView;
        webView.addJavascriptInterface(jsBridge, "android");
        // The token is added only when asked for and a stored user has a non-empty token;
        // otherwise the map stays empty.
        if (intent.getBooleanExtra("addToken", false)) {
            UserBean user = MainApplication.instance.readUserInfo();
            if (user != null && !TextUtils.isEmpty(user.token)) {
                extraParams.put("token", user.token);
            }
        }
        // loadUrl sends the map's entries as additional HTTP headers with this request.
        webView.loadUrl(url, extraParams);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, closing goes through the bridge instead of the default back
            // handling.
            jsBridge.finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
