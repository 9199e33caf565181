/*
 * Controls link navigation and resource loading for a WebView in one of two modes set at
 * construction. In mode 0 the object is the web screen: http and https links load in place with
 * the screen's extra parameters, other schemes go to the system, and requests for a fixed set of
 * script, style, font and JSON files are answered from bundled assets. In any other mode the
 * object is a WebChromeHandler, every non-empty link opens in a new web screen, and resources load
 * normally.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.AppUtils;
import com.quavitra.appstore.activitys.WebActivity;

public final class WebViewInterceptClient extends WebViewClient {
    public final int mode;
    /**
     * Either a WebActivity or a WebChromeHandler depending on mode; a mismatch throws a
     * ClassCastException on the first callback that casts it.
     */
    public final Object object;

    public WebViewInterceptClient(int type, Object o) {
        mode = type;
        object = o;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean result;

        switch (mode) {
            case 0: {
                // True means this client took the link, so the WebView does not navigate on its
                // own; only an empty URL falls back to the default decision.
                result = true;
                String url = request.getUrl().toString();

                if (TextUtils.isEmpty(url)) {
                    result = super.shouldOverrideUrlLoading(view, request);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // 是一个外部的web跳转
                    view.loadUrl(url, ((WebActivity) object).extraParams);
                } else {
                    // 尝试通过系统处理
                    AppUtils.openUrl(((WebActivity) object), url);
                }

                break;
            }

            default: {
                // Returning true even for a null or empty URI means the popup WebView never loads
                // anything itself; each link becomes an Intent carrying the address under url.
                result = true;
                Uri uri = request.getUrl();

                if (uri != null && !uri.toString().isEmpty()) {
                    WebChromeHandler webChromeHandler = (WebChromeHandler) object;
                    Intent intent = new Intent(webChromeHandler.activity, WebActivity.class);
                    String urlData = uri.toString();
                    intent.putExtra("url", urlData);
                    webChromeHandler.activity.startActivity(intent);
                }

                break;
            }
        }

        return result;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        switch (mode) {
            case 0: {
                WebActivity webActivity = (WebActivity) object;
                WebResourceResponse response = null;
                String url = request.getUrl().toString();

                try {
                    // Matching is by suffix on the full URL string, whatever the host, and the
                    // first matching branch wins; a URL with a query string, such as one ending in
                    // mui.min.js?v=2, does not match and loads from the network.
                    if (url.endsWith("mui.min.js")) {
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/mui.min.js"));
                    } else if (url.endsWith("mqtt.min.js")) {
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/mqtt.min.js"));
                    } else if (url.endsWith("pnglib.js")) {
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/pnglib.js"));
                    } else if (url.endsWith("spark-md5.min.js")) {
                        // 使用缓存文件
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/spark-md5.min.js"));
                    } else if (url.endsWith("jquery-3.6.0.min.js")) {
                        // 使用缓存文件
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/jquery-3.6.0.min.js"));
                    } else if (url.endsWith("browser.js")) {
                        // 使用缓存文件
                        response = new WebResourceResponse("application/x-javascript", "utf-8", webActivity.getResources().getAssets().open("cache/js/browser.js"));
                    } else if (url.endsWith("mui.min.css")) {
                        response = new WebResourceResponse("text/css", "utf-8", webActivity.getResources().getAssets().open("cache/css/mui.min.css"));
                    } else if (url.endsWith("mui.ttf")) {
                        response = new WebResourceResponse("application/x-font-ttf", "utf-8", webActivity.getResources().getAssets().open("cache/fonts/mui.ttf"));
                    } else if (url.endsWith("mui-icons-extra.ttf")) {
                        response = new WebResourceResponse("application/x-font-ttf", "utf-8", webActivity.getResources().getAssets().open("cache/fonts/mui-icons-extra.ttf"));
                    } else if (url.endsWith("native.json")) {
                        response = new WebResourceResponse("application/json", "utf-8", webActivity.getResources().getAssets().open("cache/json/native.json"));
                    } else if (url.endsWith("zh.json")) {
                        response = new WebResourceResponse("application/json", "utf-8", webActivity.getResources().getAssets().open("cache/json/zh.json"));
                    }
                } catch (Exception e) {
                    // A missing or unreadable asset throws, which is logged, leaving response null
                    // so the request loads normally.
                    e.printStackTrace();
                }

                // Null means no bundled copy applies, so the default handling decides how the
                // request is fetched.
                return response == null ? super.shouldInterceptRequest(view, request) : response;
            }
            default: {
                // 全部走默认处理
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

}
