/*
 * Connects a WebView's page events to its web screen: load progress drives the progress indicator,
 * non-empty titles become the toolbar title, and new-window requests get a fresh WebView whose
 * links are routed by the intercepting client in mode 1.
 */
package app.listeners;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavitra.appstore.activitys.WebActivity;

public final class WebChromeHandler extends WebChromeClient {

    public final WebActivity activity;

    /**
     * 构造方法
     *
     * @param webActivity 所属Acivity
     */
    public WebChromeHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebActivity webActivity = this.activity;
        webActivity.progressIndicator.setProgress(newProgress);

        // At 100 the bar hides; any lower value shows it again, so a new load after a finished one
        // brings the bar back.
        if (newProgress >= 100) {
            webActivity.progressIndicator.setVisibility(View.GONE);
        } else if (webActivity.progressIndicator.getVisibility() != View.VISIBLE) {
            webActivity.progressIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (TextUtils.isEmpty(title)) {
            return;
        }

        this.activity.toolbar.setTitle(title);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        try {
            WebView newWebView = new WebView(view.getContext());
            // The new WebView goes back through the transport and the message is sent before its
            // client is set; any failure is only logged, and true is still returned.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            newWebView.setWebViewClient(new WebViewInterceptClient(1, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

}
