/*
 * Exposes methods to JavaScript in a WebView: preference reads and writes, sharing, a loading
 * indicator, page navigation, image picking, interstitial ads, device details, installed-package
 * checks, intent launching, manifest meta-data and decryption of Base64 payloads. activity,
 * webView and interstitialManager are public fields that the owner sets, and activity must be
 * assigned before any script calls in. JavaScript calls arrive on a WebView background thread, so
 * work that touches views is posted with runOnUiThread, mostly as DispatchRunnable codes.
 * showInterstitial does nothing until loadInterstitial has created a manager whose ad is ready.
 */
package app.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bumptech.glide.AppUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.utils.MD5Util;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.mumudroidadapter.utils.InstallAppUtil;

import callbacks.InterstitialLoadCallback;
import callbacks.MessageTask;

import utils.HashUtils;

public final class WebBridge {
    public WebActivity activity;
    public WebView webView;
    public InterstitialManager interstitialManager;

    @JavascriptInterface
    public String
    getValue(String key) {
        // A missing key therefore yields an empty string.
        return getValue(key, "");
    }

    @JavascriptInterface
    public String
    getValue(String key, String def) {
        return PreferenceUtils.getPrefString(activity, key, def);
    }

    @JavascriptInterface
    public void
    shareText(String text) {
        AppUtils.shareText(activity, text);
    }

    @JavascriptInterface
    public void
    showLoading() {
        // Code 1 in DispatchRunnable. It is posted because JavaScript calls arrive off the UI
        // thread.
        DispatchRunnable task = new DispatchRunnable(this, 1);
        activity.runOnUiThread(task);
    }

    @JavascriptInterface
    public void
    hideLoading() {
        // Any code other than 0 or 1 dismisses loading; 2 is used here.
        DispatchRunnable task = new DispatchRunnable(this, 2);
        activity.runOnUiThread(task);
    }

    @JavascriptInterface
    public void
    toast(String text) {
        // Null or empty text is ignored. Otherwise MessageTask code 10 runs on the UI thread.
        if (!TextUtils.isEmpty(text)) {
            activity.runOnUiThread(new MessageTask(10, this, text));
        }
    }

    @JavascriptInterface
    public void
    reload() {
        // reload is posted because WebView methods must be called on the UI thread, not the
        // JavaScript thread.
        activity.runOnUiThread(webView::reload);
    }

    @JavascriptInterface
    public void
    finish() {
        // Any interstitial is destroyed first, then the activity is finished.
        if (interstitialManager != null) {
            interstitialManager.destroyInterstitial();
        }
        activity.finish();
    }

    @JavascriptInterface
    public void
    articleAdd() {
        activity.startActivity(new Intent(activity, ArticleAddActivity.class));
    }

    @JavascriptInterface
    public void
    selectPicture() {
        // Opens a single-image gallery picker with no camera tile that excludes WebP, BMP and GIF.
        // The same callback object compresses the picked file and then receives the result.
        PictureSelectCallback callback = new PictureSelectCallback(this);
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(AesUtil.IMAGE_ENGINE)
                .isDisplayCamera(false)
                .isOriginalSkipCompress(false)
                .setCompressEngine(callback)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isWebp(false)
                .isBmp(false)
                .isGif(false)
                .forResult(callback);
    }

    @JavascriptInterface
    public void
    setValue(String key, String value) {
        PreferenceUtils.setPrefString(activity, key, value);
    }

    @JavascriptInterface
    public void
    openUrl(String title, String url) {
        // Opens without sharing. Only the four-argument form also sends addToken.
        openUrl(title, url, false);
    }

    @JavascriptInterface
    public void
    openUrl(String title, String url, boolean enableShare) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("enableShare", enableShare);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void
    openUrl(String title, String url, boolean enableShare, boolean addToken) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("enableShare", enableShare);
        intent.putExtra("addToken", addToken);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void
    showInterstitial() {
        // Does nothing unless an interstitial was loaded and reports ready. The show itself runs
        // on the UI thread as DispatchRunnable code 0.
        if (interstitialManager != null && interstitialManager.isReady()) {
            DispatchRunnable task = new DispatchRunnable(this, 0);
            activity.runOnUiThread(task);
        }
    }

    @JavascriptInterface
    public void
    loadInterstitial() {
        loadInterstitial(false);
    }

    @JavascriptInterface
    public void
    loadInterstitial(boolean autoShow) {
        // Each call replaces interstitialManager with a new manager, so isInterstitialReady and
        // showInterstitial see only the latest load. autoShow travels to the load callback.
        interstitialManager = GAD.createInterstitialManager();

        InterstitialLoadCallback callback = new InterstitialLoadCallback();
        callback.bridge = this;
        callback.autoShow = autoShow;

        interstitialManager.loadInterstitial(activity, "YOUR_INTERSTITIAL_UNIT_ID", callback);
    }

    @JavascriptInterface
    public boolean
    isInterstitialReady() {
        // False before the first loadInterstitial, when the field is still null.
        return interstitialManager != null && interstitialManager.isReady();
    }

    @JavascriptInterface
    public String
    getModel() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String
    getBrand() {
        return Build.BRAND;
    }

    @JavascriptInterface
    public String
    decrypt(String base64) {
        String source = "";
        try {
            // The AES key is derived from the app's signing certificate hash
            String md5 = MD5Util.md5(HashUtils.getSignatureHash(activity, activity.getPackageName(), "MD5"));
            // Sixteen characters give an AES-128 key when each character encodes to one byte. A
            // shorter md5 string would throw here, and the catch below handles it.
            String key = md5.substring(0, 16);
            source = AesUtil.decrypt(key, base64);
        } catch (Exception ignored) {}
        // Any failure, such as bad Base64, a wrong key or a padding error, gives the page an empty
        // string instead of an exception.
        return TextUtils.isEmpty(source) ? "" : source;
    }

    @JavascriptInterface
    public String
    getDeviceType() {
        return "android";
    }

    @JavascriptInterface
    public boolean
    isInstalled(String packageName) {
        return InstallAppUtil.isApkInstalled(activity, packageName);
    }

    @JavascriptInterface
    public boolean
    openScheme(String scheme) {
        // Opens whatever URI the page supplies. Returns false when starting throws, for example
        // when no app handles the scheme, and true once the start was requested.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public void openAction(String action) {
        // Starts an implicit intent for the given action string. A failure such as no matching
        // activity is only logged.
        try {
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getMateData(String key) {
        String value;
        try {
            Context context = activity;
            // If the app has no meta-data bundle, info.metaData is null; the exception is caught
            // and the method returns "". A key that is absent from an existing bundle returns
            // null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }
}
