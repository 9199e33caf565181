/*
 * Robolectric tests that drive the real activities against a local StoreServer. They cover logging
 * in and out from the My tab, the screens and pages its entries open, the update check and the
 * share intent, and WebActivity with its JavaScript bridge. Each test acts through clicks, menu
 * actions or direct calls on the WebViewClient and WebChromeClient, and drains the main looper. It
 * then checks started intents, toasts, dialogs, saved preferences and the server's token set.
 * next() consumes started intents one at a time, so every test reads them in launch order.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;
import com.quavitra.appstore.fragments.MyFragment;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import app.store.WebBridge;
import stubs.server.StoreServer;

/** Login, logout, the My page, update check, sharing, web pages and their JS bridge, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AccountWebTest {
    /**
     * Site root of the links that the My page and the share action produce; pages the tests load
     * themselves use server.base() instead.
     */
    static final String SITE = "https://www.store-host.example";
    StoreServer server;
    MainApplication app;

    /**
     * A new server per test keeps issued tokens from carrying over between tests; tearDown stops
     * it.
     */
    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestUtil.stopServer(server);
    }

    /**
     * Selects the My tab, waits for MainActivity's update task and idles the looper so the
     * fragment's views exist. It then returns the MyFragment found in main.fragments, or throws
     * AssertionError if none was created.
     */
    private MyFragment my(ActivityController<MainActivity> c) {
        MainActivity main = c.get();
        main.bottomNavigation.setSelectedItemId(R.id.item_my);
        TestUtil.await(() -> main.updateTask.isDone());
        ShadowLooper.idleMainLooper();
        for (Object f : main.fragments) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no My tab");
    }

    /**
     * Idling after the click runs posted work, such as toasts, dialogs and activity starts, before
     * the caller asserts.
     */
    private static void click(MyFragment my, int id) {
        my.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call removes one intent from the application's started-activity queue, so calls must
     * follow the order in which screens were launched; null means nothing more was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String str(int id) {
        return app.getString(id);
    }

    /**
     * Fills both fields and presses login without touching the privacy box, so each caller decides
     * whether the privacy dialog appears.
     */
    private static void tryLogin(LoginActivity a, String account, String pwd) {
        a.usernameLayout.getEditText().setText(account);
        a.passwordLayout.getEditText().setText(pwd);
        a.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the login screen the intent starts; returns the token handed out. */
    private String login(Intent intent, String account) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The privacy box is checked first; without it the login button shows the privacy dialog
        // instead of sending the request.
        a.privacyPolicyCheckBox.setChecked(true);
        tryLogin(a, account, "secret");
        // A finishing activity marks a completed login, after which readUserInfo holds the token
        // the server issued.
        TestUtil.await(a::isFinishing);
        return app.readUserInfo().token;
    }

    /**
     * Follows the path from a My entry that needs a login to a saved session. The gate intent
     * opens LoginActivity and the issued token must be one the server knows. The account is kept
     * in preferences while the password preference stays empty, and My shows the name only after a
     * pause and resume refresh it.
     */
    @Test
    public void loginWithWellFormedAccountSavesUserAndMyShowsIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment my = my(c);
        assertEquals(str(R.string.nologin), my.username.getText().toString());
        click(my, R.id.my_user_info);
        Intent gate = next();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        String token = login(gate, "tester01");
        assertTrue(server.tokens().contains(token));
        assertEquals("tester01", app.readUserInfo().account);
        assertTrue(app.isTokenValid() && app.loginFlag);
        assertEquals("tester01", PreferenceUtils.getPrefString(app, "account", ""));
        assertEquals("", PreferenceUtils.getPrefString(app, "pwd", ""));
        c.pause().resume();
        assertEquals("tester01", my.username.getText().toString());
    }

    /**
     * With the privacy box unchecked, a dialog appears first; its negative button both checks the
     * box and saves that choice. Each bad input then raises its own toast, and the case text is
     * the assertion message so a failure names the row.
     */
    @Test
    public void loginStopsOnEmptyOrMalformedFieldsAndUncheckedPrivacy() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tryLogin(a, "tester01", "secret");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.tip_privacy_policy), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        TestUtil.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.privacyPolicyCheckBox.isChecked());
        assertTrue(PreferenceUtils.getPrefs(app).getBoolean("key_privacy_policy_checkbox", false));
        // Rows are account, password and expected toast: an empty account, the two-letter account
        // "ab" rejected by the format check, and an empty password.
        String[][] cases = {{"", "secret", str(R.string.tip_input_account)},
                {"ab", "secret", str(R.string.tip_account_type_error)},
                {"tester01", "", str(R.string.tip_input_pwd)}};
        for (String[] t : cases) {
            tryLogin(a, t[0], t[1]);
            assertEquals(t[0], t[2], ShadowToast.getTextOfLatestToast());
        }
        // Points the app at an address where no test server listens, so a well-formed login
        // reaches the network and fails.
        System.setProperty("appstore.server", "http://127.0.0.1:1");
        tryLogin(a, "tester01", "secret");
        // The wait ends when a new toast replaces the last validation toast. By then the latest
        // dialog is gone, the screen stays open, and neither the server nor the app holds a token.
        TestUtil.await(() -> !ShadowToast.getTextOfLatestToast().equals(str(R.string.tip_input_pwd)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertTrue(server.tokens().isEmpty());
        assertFalse(app.isTokenValid());
    }

    /**
     * Logging out without a session only toasts success. With a session, the confirmation dialog
     * decides: its negative button keeps the token, and its positive button makes the server drop
     * the token, clears the stored token and resets the My header.
     */
    @Test
    public void logoutFromMyAfterConfirmTellsServerAndClearsUser() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment my = my(c);
        click(my, R.id.my_logout);
        assertEquals(str(R.string.tip_logout_success), ShadowToast.getTextOfLatestToast());
        // Logs in through a plain LoginActivity intent; the pause and resume that follow make My
        // pick up the new user before logout is pressed.
        String token = login(new Intent(app, LoginActivity.class), "tester02");
        c.pause().resume();
        click(my, R.id.my_logout);
        TestUtil.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(app.isTokenValid());
        click(my, R.id.my_logout);
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestUtil.await(() -> !server.tokens().contains(token));
        assertFalse(app.isTokenValid());
        assertNull(app.readUserInfo().token);
        assertEquals(str(R.string.nologin), my.username.getText().toString());
        assertEquals(str(R.string.logout), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks every plain entry of the My page. The contact entry sends a mailto intent, web entries
     * open WebActivity with their url and share flag, and tool entries open their screens.
     */
    @Test
    public void myPageControlsOpenTheirScreens() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment my = my(c);
        click(my, R.id.my_contact);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail-host.example", mail.getDataString());
        // Rows are view id, expected url and expected enableShare extra; only the feedback page
        // opens without sharing.
        Object[][] pages = {{R.id.my_feedback, SITE + "/feedback/8501.html", false},
                {R.id.my_privacy, SITE + "/topic_detail/0652.html?showmode=simple", true},
                {R.id.my_icp, "https://beian.miit.gov.cn/", true},
                {R.id.my_agreement, SITE + "/topic_detail/0126.html", true}};
        for (Object[] p : pages) {
            click(my, (Integer) p[0]);
            Intent web = next();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(p[1], web.getStringExtra("url"));
            assertEquals(p[2], web.getBooleanExtra("enableShare", false));
        }
        Object[][] screens = {{R.id.my_download_manager, DownloadManagerActivity.class},
                {R.id.my_fav, AppFavListActivity.class}, {R.id.my_dev_tools, FuncListActivity.class}};
        for (Object[] s : screens) {
            click(my, (Integer) s[0]);
            assertEquals(((Class<?>) s[1]).getName(), next().getComponent().getClassName());
        }
        // Both update badges are forced visible, the one on the My page and the one on the bottom
        // navigation item, so the click can be seen to hide them.
        c.get().bottomNavigation.getOrCreateBadge(R.id.item_my).setVisible(true);
        my.appUpdateBadge.setVisibility(View.VISIBLE);
        click(my, R.id.my_app_update);
        assertEquals(AppUpdateRequiredActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(View.GONE, my.appUpdateBadge.getVisibility());
        assertFalse(c.get().bottomNavigation.getBadge(R.id.item_my).isVisible());

        // Entries that need a login: without a session each one opens LoginActivity. With a
        // session each one opens WebActivity with its title, a lang parameter and addToken set.
        // The expected url appends the default locale's language, so under an English locale it
        // ends in "?lang=en".
        Object[][] gated = {{R.id.my_changepwd, R.string.changepwd, SITE + "/mobile/changepwd?lang="},
                {R.id.my_earnings_center, R.string.earnings_center, SITE + "/mobile/earnings_center/index?lang="},
                {R.id.my_user_info, R.string.user_info, SITE + "/mobile/userinfo?lang="}};
        for (Object[] g : gated) {
            click(my, (Integer) g[0]);
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        // saveUser stores a session with this token, so the same clicks now pass the login gate.
        TestUtil.saveUser("tok-3");
        for (Object[] g : gated) {
            click(my, (Integer) g[0]);
            Intent web = next();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(str((Integer) g[1]), web.getStringExtra("title"));
            assertEquals(g[2] + Locale.getDefault().getLanguage(), web.getStringExtra("url"));
            assertTrue(web.getBooleanExtra("addToken", false));
        }
    }

    /**
     * The update check is asynchronous, so the test waits for the dialog. The stub server reports
     * version 2.1.0, and the positive button hands the server's APK url, with its size query, to
     * an ACTION_VIEW intent.
     */
    @Test
    public void checkForUpdateShowsServerVersionAndOpensItsDownload() {
        MyFragment my = my(Robolectric.buildActivity(MainActivity.class).setup());
        click(my, R.id.my_check_update);
        TestUtil.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.tip_new_version), shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("2.1.0"));
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.base() + "/files/appstore-2.1.0.apk?size=2097152", view.getDataString());
    }

    /**
     * Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
     * EXTRA_INTENT.
     */
    @Test
    public void shareSendsTheAppLink() {
        MyFragment my = my(Robolectric.buildActivity(MainActivity.class).setup());
        click(my, R.id.my_share);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SITE + "/detail/8501.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens WebActivity with a fixed title and sharing on; addToken decides whether the saved
     * token is sent as a request header.
     */
    private WebActivity web(String url, boolean addToken) {
        Intent i = new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", "隐私政策")
                .putExtra("enableShare", true).putExtra("addToken", addToken);
        return Robolectric.buildActivity(WebActivity.class, i).setup().get();
    }

    /**
     * Minimal main-frame GET request with a user gesture and no headers, enough for the
     * WebViewClient callbacks under test.
     */
    private static WebResourceRequest req(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * Runs a toolbar menu item as if it were chosen, then idles so the resulting reload or intent
     * is in place.
     */
    private void menu(WebActivity w, int id) {
        w.toolbar.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Calls WebActivity's clients directly through the shadow WebView. It checks the token header,
     * the toolbar title and progress bar, the menu actions, link handling, popup windows, the
     * asset-backed script and the toolbar buttons.
     */
    @Test
    public void webPageLoadsWithTokenShowsTitleAndProgressAndServesMenuLinksPopupsAndAssets() throws Exception {
        TestUtil.saveUser("tok-web");
        String url = server.base() + "/topic_detail/0652.html";
        WebActivity w = web(url, true);
        ShadowWebView sw = shadowOf(w.webView);
        assertEquals(url, sw.getLastLoadedUrl());
        assertEquals("tok-web", sw.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("隐私政策", w.toolbar.getTitle().toString());
        WebChromeClient chrome = sw.getWebChromeClient();
        // Progress below 100 shows the indicator at that value, and reaching 100 hides it; a
        // received page title replaces the title from the intent.
        chrome.onProgressChanged(w.webView, 40);
        assertEquals(40, w.progressIndicator.getProgress());
        assertEquals(View.VISIBLE, w.progressIndicator.getVisibility());
        chrome.onReceivedTitle(w.webView, "关于我们");
        chrome.onProgressChanged(w.webView, 100);
        assertEquals(View.GONE, w.progressIndicator.getVisibility());
        assertEquals("关于我们", w.toolbar.getTitle().toString());

        menu(w, R.id.browser_refresh);
        assertEquals(1, sw.getReloadInvocations());
        menu(w, R.id.browser_share_url);
        assertEquals(url, next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        menu(w, R.id.browser_open_by_system);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // Http links stay in this WebView and load again with the token header, while a market:
        // link goes to the system as an intent. Both return true because the client handles them
        // itself.
        WebViewClient client = sw.getWebViewClient();
        String link = server.base() + "/topic_detail/0126.html";
        assertTrue(client.shouldOverrideUrlLoading(w.webView, req(link)));
        assertEquals(link, sw.getLastLoadedUrl());
        assertEquals("tok-web", sw.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(client.shouldOverrideUrlLoading(w.webView, req("market://details?id=com.example")));
        assertEquals("market://details?id=com.example", next().getDataString());

        // onCreateWindow gets a message carrying a WebViewTransport and puts a new popup WebView
        // into it; links opened in that popup start a new WebActivity instead of loading there.
        Message msg = new Handler(Looper.getMainLooper()).obtainMessage();
        msg.obj = w.webView.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(w.webView, false, true, msg));
        WebView popup = ((WebView.WebViewTransport) msg.obj).getWebView();
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, req(link)));
        Intent opened = next();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("url"));

        // A request for browser.js is answered from the bundled asset cache/js/browser.js whatever
        // its host; other scripts get null and go to the network.
        WebResourceResponse js = client.shouldInterceptRequest(w.webView, req("https://cdn.example/lib/browser.js"));
        assertArrayEquals(app.getAssets().open("cache/js/browser.js").readAllBytes(), js.getData().readAllBytes());
        assertNull(client.shouldInterceptRequest(w.webView, req("https://cdn.example/lib/app.js")));

        // Every ImageButton among the toolbar's touchables is clicked, and one of them finishes
        // the activity.
        for (View v : w.toolbar.getTouchables()) {
            if (v instanceof ImageButton) {
                v.performClick();
            }
        }
        assertTrue(w.isFinishing());
    }

    /**
     * Calls WebBridge, which is registered on the WebView under the name "android", straight from
     * Java. It covers stored values, toasts, opening pages, package checks, reload, meta-data and
     * decryption.
     */
    @Test
    public void jsBridgeStoresToastsOpensAndAnswersThePage() throws Exception {
        TestUtil.saveUser("tok-4");
        WebActivity w = web(server.base() + "/topic_detail/0652.html", false);
        // With addToken false the page loads with no extra headers, even though a session exists.
        assertTrue(shadowOf(w.webView).getLastAdditionalHttpHeaders().isEmpty());
        WebBridge js = (WebBridge) shadowOf(w.webView).getJavascriptInterface("android");
        // setValue and getValue round-trip a value; the two-argument getValue returns its default
        // for a key that was never stored.
        js.setValue("draft", "你好");
        assertEquals("你好", js.getValue("draft"));
        assertEquals("无", js.getValue("missing", "无"));
        js.toast("已保存");
        ShadowLooper.idleMainLooper();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // openUrl's two flags map to the enableShare and addToken extras of the new WebActivity.
        js.openUrl("帮助", SITE + "/help.html", true, true);
        Intent opened = next();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("帮助", opened.getStringExtra("title"));
        assertEquals(SITE + "/help.html", opened.getStringExtra("url"));
        assertTrue(opened.getBooleanExtra("enableShare", false) && opened.getBooleanExtra("addToken", false));
        assertTrue(js.isInstalled(app.getPackageName()));
        assertFalse(js.isInstalled("com.example.missing"));
        // the page's reload comes on the bridge's own thread and runs on the UI thread
        Thread bridgeThread = new Thread(js::reload);
        bridgeThread.start();
        bridgeThread.join();
        // join ensures the bridge call has returned, yet the count changes only once the main
        // looper is idled.
        assertEquals(0, shadowOf(w.webView).getReloadInvocations());
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(w.webView).getReloadInvocations());

        // The app's own PackageInfo is changed in place, so the bridge reads this meta-data and
        // this signer the next time it asks the package manager.
        PackageInfo own = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        own.applicationInfo.metaData = new Bundle();
        own.applicationInfo.metaData.putString("channel", "vendorapp");
        assertEquals("vendorapp", js.getMateData("channel"));

        Signature cert = new Signature("30820122300d06092a864886f70d01010105000382010f00");
        own.signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(own.signingInfo)).setSignatures(new Signature[]{cert});
        // Builds ciphertext the way the bridge reads it. The signer certificate's MD5 hex is
        // upper-cased and hashed with MD5 again, and the first 16 of those 32 hex characters, 16
        // ASCII bytes, form a 128-bit AES key for CBC with PKCS5 padding and the fixed IV. The
        // result is Base64 encoded. Input that does not decrypt under this key gives an empty
        // string.
        String key = md5(md5(cert.toByteArray()).toUpperCase().getBytes(StandardCharsets.UTF_8)).substring(0, 16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
        String secret = Base64.getEncoder().encodeToString(aes.doFinal("签名通过".getBytes(StandardCharsets.UTF_8)));
        assertEquals("签名通过", js.decrypt(secret));
        assertEquals("", js.decrypt("bm90IGEgY2lwaGVy"));
    }

    /**
     * BigInteger with signum 1 reads the digest as unsigned, and %032x pads with zeros, so a
     * digest starting with byte 0x0a still gives 32 digits that begin "0a".
     */
    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /**
     * Drives the picker's own callbacks. selectPicture opens the picker screen, the compress
     * engine shrinks a 40 by 30 PNG, and onResult with that media makes the page receive the image
     * as Base64 through onSelectPicture.
     */
    @Test
    public void selectPictureHandsThePickedImageToThePage() throws Exception {
        WebActivity w = web(server.base() + "/topic_detail/0652.html", false);
        WebBridge js = (WebBridge) shadowOf(w.webView).getJavascriptInterface("android");
        TestUtil.resetPickerClickTimer();
        js.selectPicture();
        assertTrue(next().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        File png = TestUtil.png(40, 30, 0, 0);
        String[] compressed = new String[1];
        // The compress callback receives the compressed file's path, which becomes the media's
        // compress path below.
        picker.compressFileEngine.onStartCompress(w, new ArrayList<>(List.of(Uri.fromFile(png))), (src, path) -> compressed[0] = path);
        TestUtil.await(() -> compressed[0] != null);
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getPath());
        media.setCompressPath(compressed[0]);
        picker.onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        ShadowWebView sw = shadowOf(w.webView);
        TestUtil.await(() -> sw.getLastEvaluatedJavascript() != null);
        String script = sw.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onSelectPicture('") && script.endsWith("')"));
        // Cuts off the 17 characters of "onSelectPicture('" and the closing two of "')", which
        // leaves the Base64 payload; a decoded width of 40 shows the picture kept its full width.
        byte[] image = android.util.Base64.decode(script.substring(17, script.length() - 2), android.util.Base64.DEFAULT);
        assertEquals(40, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }
}
