/*
 * Robolectric tests of the GAD ad SDK as the app wires it, against one StoreServer shared by the
 * whole class. The server serves the ad unions and per-unit ad sources and records display and
 * click reports. Each test waits for both unions to start, then snapshots the server data and the
 * report counts. It rearranges sources where needed and drives the splash, banner, interstitial
 * and reward video flows through views, the main looper clock and the web bridge. It then checks
 * the screens opened and the reports sent since the test began, and the snapshot is written back
 * afterwards.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.WebBridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.RewardVideoManager;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.SplashActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;
import com.quavitra.mumudroidadapter.activitys.InterstitialActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Static because the server lives for the whole class; each test is kept apart by the data
     * snapshot and report offsets below.
     */
    static StoreServer server;
    JsonObject saved;
    int adBase;
    int unionBase;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestUtil.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestUtil.stopServer(server);
    }

    /** MainApplication.onCreate has asked the ad server for its unions; wait until both are up. */
    @Before
    public void awaitInit() {
        saved = server.data().deepCopy();
        adBase = server.adReports().size();
        unionBase = server.unionReports().size();
        // Two success messages, one per union, mean both unions are ready before the test touches
        // ads.
        TestUtil.await(() -> logged("广告初始化成功") == 2);
    }

    @After
    public void restoreData() {
        // Each top-level key of the snapshot replaces the server's current value, so sources that
        // a test removed or reordered are back for the next test.
        saved.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
    }

    /**
     * Counts log lines of tag GAD whose message equals msg exactly.
     */
    static long logged(String msg) {
        return ShadowLog.getLogsForTag("GAD").stream().filter(l -> l.msg.equals(msg)).count();
    }

    /** "srcid type" of the ad server's reports since the test began. */
    List<String> ads() {
        // Skipping the count taken in awaitInit leaves only this test's reports; with 3 earlier
        // reports, the first 3 are dropped.
        return server.adReports().stream().skip(adBase).map(r -> r.get("srcid") + " " + r.get("type")).collect(Collectors.toList());
    }

    /** "adid type" of the mumudroid union's reports since the test began. */
    List<String> unions() {
        return server.unionReports().stream().skip(unionBase).map(r -> r.get("adid") + " " + r.get("type")).collect(Collectors.toList());
    }

    /**
     * Returns the live array inside the server data, so set, add and remove on it change what the
     * server hands out.
     */
    static JsonArray sources(String unit) {
        return server.data().getAsJsonObject("adSources").getAsJsonArray(unit);
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due, which drives
     * countdowns and timeouts.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * isAgreed is set before the activity is built, because setup() runs onCreate at once.
     */
    static SplashActivity splash() {
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isAgreed", true);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The banner container is taken as the last child of the content view.
     */
    static ViewGroup bannerBox(HashEncodeActivity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    static void assertOpened(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Both unions start with the served config. Running initAds again after blanking the first
     * union's AppId logs the failure and leaves mumudroid uninitialised. A banner then skips that
     * union's source: only src-banner-2 is shown, and no report names src-banner-1 or ad-banner-1.
     */
    @Test
    public void initStartsEveryUnionAndSkipsTheSourcesOfOneWithoutAppId() {
        assertTrue(GAD.getInitAdapter("mumudroid").isInitSuccess());
        assertTrue(GAD.getInitAdapter("csjplatform").isInitSuccess());
        assertEquals("mm-app-1", com.quavitra.mumudroidadapter.Init.appId);
        assertEquals("5000001", m0.G.a.code);

        server.data().getAsJsonArray("adUnions").get(0).getAsJsonObject().getAsJsonObject("config").addProperty("AppId", "");
        MainApplication.instance.initAds();
        TestUtil.await(() -> logged("广告初始化失败：-1,AppId is empty") == 1);
        assertFalse(GAD.getInitAdapter("mumudroid").isInitSuccess());

        ViewGroup box = bannerBox(Robolectric.buildActivity(HashEncodeActivity.class).setup().get());
        TestUtil.await(() -> ads().contains("src-banner-2 display"));
        assertEquals(1, box.getChildCount());
        assertFalse(ads().contains("src-banner-1 display"));
        assertFalse(unions().contains("ad-banner-1 display"));
    }

    @Test
    public void splashShowsPictureCountsDownAndOpensMainAtTheEnd() {
        SplashActivity a = splash();
        ViewGroup box = a.findViewById(R.id.SplashContainer);
        TestUtil.await(() -> box.findViewWithTag("adpic") != null && ((ImageView) box.findViewWithTag("adpic")).getDrawable() != null);
        TextView skip = box.findViewWithTag("close");
        // The skip label counts down once a second: 5 at 500 ms on the clock, 4 at 1500 ms.
        idle(500);
        assertEquals("跳过 5", skip.getText().toString());
        idle(1000);
        assertEquals("跳过 4", skip.getText().toString());
        TestUtil.await(() -> ads().contains("src-splash-1 display") && unions().contains("ad-splash-1 display"));
        idle(3700); // past the 5 s timeout, which the shown ad cancelled
        assertFalse(a.isFinishing());
        // The clock stands at 5200 ms with the label at 1; the next 400 ms pass the last tick,
        // which finishes the splash and opens MainActivity.
        assertEquals("跳过 1", skip.getText().toString());
        idle(400);
        assertTrue(a.isFinishing());
        assertOpened(MainActivity.class, shadowOf(a).getNextStartedActivity());
    }

    /**
     * When the first splash source fails, the next source is shown; a click on that ad then keeps
     * the splash open until skip is pressed.
     */
    @Test
    public void splashFallsToNextSourceWhenFirstFailsStaysAfterAdClickAndSkipOpensMain() {
        // A copy of the first source with an unknown UnitId is placed in front as src-splash-0,
        // and the working source moves to second place, overwriting what was there.
        JsonObject broken = sources("YOUR_SPLASH_UNIT_ID").get(0).getAsJsonObject().deepCopy();
        broken.addProperty("id", "src-splash-0");
        broken.getAsJsonObject("config").addProperty("UnitId", "mm-none");
        sources("YOUR_SPLASH_UNIT_ID").set(1, sources("YOUR_SPLASH_UNIT_ID").get(0));
        sources("YOUR_SPLASH_UNIT_ID").set(0, broken);

        SplashActivity a = splash();
        ViewGroup box = a.findViewById(R.id.SplashContainer);
        TestUtil.await(() -> box.findViewWithTag("close") != null);
        // The click opens the union's landing page and stops the countdown. The reports then come
        // from src-splash-1, and none come from the failed src-splash-0.
        box.findViewWithTag("adclick").performClick();
        Intent landing = shadowOf(a).getNextStartedActivity();
        assertOpened(com.quavitra.mumudroidadapter.activitys.WebActivity.class, landing);
        assertEquals("https://www.appstore.example/detail/7.html", landing.getStringExtra("url"));
        idle(10000); // the click stopped the countdown: the splash waits for skip
        assertFalse(a.isFinishing());
        assertEquals("跳过", ((TextView) box.findViewWithTag("close")).getText().toString());
        box.findViewWithTag("close").performClick();
        assertTrue(a.isFinishing());
        assertOpened(MainActivity.class, shadowOf(a).getNextStartedActivity());
        TestUtil.await(() -> ads().containsAll(List.of("src-splash-1 display", "src-splash-1 click"))
                && unions().containsAll(List.of("ad-splash-1 display", "ad-splash-1 click")));
        assertFalse(ads().contains("src-splash-0 display"));
    }

    /**
     * Without sources for the splash unit no ad is tried, and MainActivity opens straight away.
     */
    @Test
    public void splashGoesToMainAtOnceWhenTheServerHasNoSourcesForItsUnit() {
        server.data().getAsJsonObject("adSources").remove("YOUR_SPLASH_UNIT_ID");
        SplashActivity a = splash();
        TestUtil.await(a::isFinishing);
        assertOpened(MainActivity.class, shadowOf(a).getNextStartedActivity());
    }

    /**
     * The banner shows the served title and reports its display. A click opens a landing
     * WebActivity that loads the ad url and reports the click, and the close button empties the
     * container.
     */
    @Test
    public void bannerOnToolScreenShowsOpensLandingReportsAndCloses() {
        HashEncodeActivity a = Robolectric.buildActivity(HashEncodeActivity.class).setup().get();
        ViewGroup box = bannerBox(a);
        TestUtil.await(() -> box.findViewWithTag("adView") != null);
        View ad = box.findViewWithTag("adView");
        assertTrue(ad.isShown());
        assertEquals("消消乐", ((TextView) ad.findViewWithTag("title")).getText().toString());
        TestUtil.await(() -> ads().contains("src-banner-1 display") && unions().contains("ad-banner-1 display"));

        ad.performClick();
        Intent landing = shadowOf(a).getNextStartedActivity();
        assertOpened(com.quavitra.mumudroidadapter.activitys.WebActivity.class, landing);
        String url = "https://www.appstore.example/detail/13.html";
        assertEquals(url, landing.getStringExtra("url"));
        com.quavitra.mumudroidadapter.activitys.WebActivity page =
                Robolectric.buildActivity(com.quavitra.mumudroidadapter.activitys.WebActivity.class, landing).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        TestUtil.await(() -> ads().contains("src-banner-1 click") && unions().contains("ad-banner-1 click"));

        ad.findViewWithTag("close").performClick();
        assertEquals(0, box.getChildCount());
    }

    /**
     * Interstitial loading is asynchronous: right after loadInterstitial the ad is not ready and
     * showInterstitial starts nothing. Once it is ready, showing it opens InterstitialActivity
     * with the served title and button text. The button opens the landing page, and both display
     * and click are reported.
     */
    @Test
    public void interstitialFromWebBridgeLoadsShowsAndItsButtonOpensLanding() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", server.base() + "/page");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebBridge bridge = web.jsBridge;
        bridge.loadInterstitial(false);
        assertFalse(bridge.isInterstitialReady());
        bridge.showInterstitial();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(web).getNextStartedActivity());
        TestUtil.await(bridge::isInterstitialReady);
        bridge.showInterstitial();
        TestUtil.await(() -> ads().contains("src-interstitial-1 display"));
        Intent shown = shadowOf(web).getNextStartedActivity();
        assertOpened(InterstitialActivity.class, shown);

        InterstitialActivity ia = Robolectric.buildActivity(InterstitialActivity.class, shown).setup().get();
        assertEquals("记账本", ia.titleView.getText().toString());
        assertEquals("立即购买", ia.openButton.getText().toString());
        ia.openButton.performClick();
        Intent landing = shadowOf(ia).getNextStartedActivity();
        assertOpened(com.quavitra.mumudroidadapter.activitys.WebActivity.class, landing);
        assertEquals("https://www.appstore.example/detail/12.html", landing.getStringExtra("url"));
        TestUtil.await(() -> unions().containsAll(List.of("ad-interstitial-1 display", "ad-interstitial-1 click")));
    }

    @Test
    public void csjSourceFirstShowsStandInSplashAndBannerWithEvents() {
        // Moves each unit's first source to the end, so with two sources [first, second] becomes
        // [second, first] and src-splash-2 and src-banner-2 are tried first.
        for (String unit : new String[] {"YOUR_SPLASH_UNIT_ID", "YOUR_BANNER_UNIT_ID"}) {
            sources(unit).add(sources(unit).remove(0));
        }
        SplashActivity s = splash();
        ViewGroup box = s.findViewById(R.id.SplashContainer);
        TestUtil.await(() -> ads().contains("src-splash-2 display"));
        box.getChildAt(0).performClick();
        TestUtil.await(() -> ads().contains("src-splash-2 click"));
        // After 3000 ms on the clock the splash has finished and opened MainActivity, although its
        // ad was clicked.
        idle(3000);
        assertTrue(s.isFinishing());
        assertOpened(MainActivity.class, shadowOf(s).getNextStartedActivity());

        ViewGroup banner = bannerBox(Robolectric.buildActivity(HashEncodeActivity.class).setup().get());
        TestUtil.await(() -> ads().contains("src-banner-2 display"));
        banner.getChildAt(0).performClick();
        TestUtil.await(() -> ads().contains("src-banner-2 click"));
        // No mumudroid banner display shows that the reordered list was followed.
        assertFalse(unions().contains("ad-banner-1 display"));
    }

    /**
     * A dynamic proxy records every RewardVideoListener call as its method name plus arguments, so
     * the exact order and values can be compared.
     */
    @Test
    public void rewardVideoLoadsShowsAndRewardsTheListener() {
        HashEncodeActivity a = Robolectric.buildActivity(HashEncodeActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardVideoListener listener = (RewardVideoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RewardVideoListener.class}, (p, m, args) -> {
                    events.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        RewardVideoManager manager = GAD.createRewardVideoManager();
        manager.loadRewardVideo(a, "YOUR_REWARD_VIDEO_UNIT_ID", Map.of("userId", "u1"), listener);
        TestUtil.await(manager::isReady);
        manager.showRewardVideo(a);
        // Dismissing the video dialog ends playback, and idle(0) runs the posted tasks so that
        // onReward and onClose are recorded.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(List.of("onLoad", "onShow", "onReward[true, 1, -1]", "onClose"), events);
        TestUtil.await(() -> ads().contains("src-reward-1 display"));

        // a last source whose union has no reward video adapter ends in a failure
        sources("YOUR_REWARD_VIDEO_UNIT_ID").get(0).getAsJsonObject().addProperty("unionid", "mumudroid");
        events.clear();
        manager.loadRewardVideo(a, "YOUR_REWARD_VIDEO_UNIT_ID", listener);
        TestUtil.await(() -> !events.isEmpty());
        assertEquals(List.of("onFailure[400, loadRewardVideo mumudroid RewardVideoAdapter is null]"), events);
    }
}
