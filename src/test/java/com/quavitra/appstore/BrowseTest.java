/*
 * Robolectric tests walk the store's browsing screens: the splash and its agreement dialog, the
 * main activity's bottom navigation, home banner and sections, tabbed app lists and search, all
 * against one stub server shared by the class. The server starts before any app object is made so
 * the ad init reaches it, and its address is restored after every test because some tests point
 * the app at a dead port. Helpers find fragments by tag or by type and category, tap RecyclerView
 * rows once bound, fake a pull-down gesture and check the intent that opens DetailActivity.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.SplashActivity;
import com.quavitra.appstore.adapters.HomeAdapter;
import com.quavitra.appstore.fragments.BaseFragment;
import com.quavitra.appstore.fragments.HomeFragment;
import com.quavitra.appstore.fragments.ListFragment;
import com.quavitra.appstore.fragments.TabsListFragment;
import com.quavitra.appstore.models.AppModel;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static StoreServer server;

    /** Started before the first app is made, so the app's ad init reaches it too. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void pointAtServer() {
        // Runs after every test, undoing the dead-port address some tests set, so the next test
        // talks to the server again.
        System.setProperty("appstore.server", server.base());
    }

    @AfterClass
    public static void stopServer() {
        TestUtil.stopServer(server);
    }

    @Test
    public void splashLeavesForMainAndHomeShowsServerContent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ad init must succeed before the agreement is accepted, so the splash can go on to its
        // ad.
        TestUtil.await(() -> GAD.getInitAdapter("mumudroid").isInitSuccess());
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Advances the main looper 100 ms per check so the splash's delayed steps run until it
        // starts its next activity.
        TestUtil.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertTrue(PreferenceUtils.getPrefs(splash).getBoolean("isAgreed", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash ad must have reported a display event to the server for its source id.
        assertTrue(server.adReports().stream().anyMatch(r -> "src-splash-1".equals(r.get("srcid")) && "display".equals(r.get("type"))));

        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        // Four banner pages, five sections and eight apps in the first section, as served by the
        // stub server.
        assertEquals(4, home.banner.getRealCount());
        assertEquals(5, home.sections.getChildCount());
        View first = home.sections.getChildAt(0);
        assertEquals("精品应用", TestUtil.text(first, R.id.section_title));
        assertEquals(8, ((RecyclerView) first.findViewById(R.id.section_list)).getAdapter().getItemCount());
    }

    @Test
    public void declinedAgreementClosesSplashWithoutMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Ten seconds of looper time gives any delayed launch the chance to run; none may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PreferenceUtils.getPrefs(splash).getBoolean("isAgreed", false));
    }

    @Test
    public void bannerAndSectionItemsOpenDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        // The ViewPager2's first child is its inner RecyclerView, so the current page can be
        // tapped like a list row.
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        tap(pages, home.banner.getViewPager2().getCurrentItem());
        assertDetail(main, "1", "com.example.notes");
        RecyclerView hot = home.sections.getChildAt(1).findViewById(R.id.section_list);
        tap(hot, 0);
        // The expected id and package come from the bound adapter instead of fixed values.
        AppModel top = ((HomeAdapter) hot.getAdapter()).getItem(0);
        assertDetail(main, top.id, top.package_name);
    }

    @Test
    public void appTabsListPagedCategoryApps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_apps).performClick();
        TestUtil.await(() -> main.getSupportFragmentManager().findFragmentByTag("app") != null);
        TabsListFragment apps = (TabsListFragment) main.getSupportFragmentManager().findFragmentByTag("app");
        TestUtil.await(() -> apps.tabLayout.getTabCount() == 3);
        assertEquals("全部", apps.tabLayout.getTabAt(0).getText().toString());
        assertEquals("生活娱乐", apps.tabLayout.getTabAt(2).getText().toString());
        // The 全部 tab lists with an empty cid.
        ListFragment all = list(main, "app", "");
        TestUtil.await(() -> all.items.size() == 10);
        RecyclerView rv = all.getView().findViewById(R.id.recycler_view);
        TestUtil.await(() -> rv.getChildCount() > 0);
        // A scroll past the end loads page 2, giving 12 items.
        rv.scrollBy(0, 100000);
        TestUtil.await(() -> all.items.size() == 12);
        assertEquals(2, all.page);
        // Scrolling back to the top first lets the drag reach the refresh layout instead of
        // scrolling the list.
        rv.scrollBy(0, -100000);
        pull(all.refreshLayout);
        TestUtil.await(() -> all.items.size() == 10 && all.page == 1);
        tap(rv, 2);
        assertDetail(main, "3", "com.example.flashlight");

        apps.tabLayout.getTabAt(2).view.performClick();
        // The tab's list fragment is created on the click, so it is checked for null before its
        // items are read.
        TestUtil.await(() -> list(main, "app", "12") != null && list(main, "app", "12").items.size() == 6);
        assertEquals("天气通", list(main, "app", "12").items.get(0).name);
    }

    @Test
    public void searchListsMatchesOrNothingAndToastsErrors() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        search(home, "计算");
        TestUtil.await(() -> count(home.searchRecyclerView) == 1);
        tap(home.searchRecyclerView, 0);
        assertDetail(main, "2", "com.example.calculator");
        search(home, "no-such-app");
        // count gives -1 while no adapter is set, so waiting for 0 needs an adapter showing an
        // empty result.
        TestUtil.await(() -> count(home.searchRecyclerView) == 0);
        // Dead port so the search fails; clearing toasts stops the earlier toast from ending the
        // wait, and the message must name the host.
        System.setProperty("appstore.server", "http://127.0.0.1:1");
        ShadowToast.reset();
        search(home, "计算");
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void bottomNavigationKeepsEachFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Apps is visited twice so the test can check the second visit reuses the first fragment.
        int[] items = { R.id.item_apps, R.id.item_games, R.id.item_my, R.id.item_home, R.id.item_apps };
        String[] tags = { "app", "game", "my", "home", "app" };
        Fragment firstApps = null;
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            TestUtil.await(() -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            // Keeps the first fragment shown, which is the apps one, for the reuse check.
            firstApps = firstApps == null ? shown : firstApps;
            for (Fragment f : main.fragments) {
                // Exactly the selected fragment is visible and all others are hidden.
                assertEquals(f == shown, !f.isHidden());
            }
        }
        // Five clicks over four tabs must leave four fragments.
        assertEquals(4, main.fragments.size());
        assertSame(firstApps, main.getSupportFragmentManager().findFragmentByTag("app"));
        TabsListFragment games = (TabsListFragment) main.getSupportFragmentManager().findFragmentByTag("game");
        assertNotSame(firstApps, games);
        TestUtil.await(() -> games.tabLayout.getTabCount() == 3);
        assertEquals("角色扮演", games.tabLayout.getTabAt(2).getText().toString());
    }

    static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // Waits until the sections are inflated, since they come from the server.
        TestUtil.await(() -> home.sections.getChildCount() > 0);
        return home;
    }

    static ListFragment list(MainActivity main, String type, String cid) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Matches both type and cid; returns null while that tab's fragment does not exist
            // yet.
            if (f instanceof ListFragment && type.equals(((ListFragment) f).type) && cid.equals(((ListFragment) f).cid)) {
                return (ListFragment) f;
            }
        }
        return null;
    }

    static void search(BaseFragment fragment, String key) {
        fragment.searchView.setText(key);
        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static void tap(RecyclerView rv, int position) {
        // Waits for the holder, since the row may not be laid out and bound yet.
        TestUtil.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at y=10, moves to 200 and 400, up at 400, all at x=100: a 390 px downward drag with
        // one timestamp.
        for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 },
                { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    static void assertDetail(MainActivity main, String appId, String id) {
        // Takes the next queued launch, so successive calls must match launches in the order they
        // happened.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(appId, intent.getStringExtra("appId"));
        assertEquals(id, intent.getStringExtra("id"));
    }
}
