/*
 * Drives the store's app detail, gallery, favourites, review list, update scan and download
 * screens under Robolectric against a StoreServer stub that each test starts fresh and stops
 * afterwards. Most tests open DetailActivity through openDetail and wait for its server response.
 * They then click views and take the Intent that the activity's shadow recorded as started, and
 * build the next screen from that Intent. Expected texts, URLs and counts come from the stub's
 * fixed catalogue, in which app 1 is com.example.notes and app 2 is com.example.calculator.
 * Screens load in the background, so assertions follow a TestUtil.await on a condition that marks
 * the load as done.
 */
package com.quavitra.appstore;

import static com.quavitra.appstore.TestUtil.clickDialogButton;
import static com.quavitra.appstore.TestUtil.row;
import static com.quavitra.appstore.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.GalleryActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.ReviewDetailListActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.models.AppFavDao;
import com.quavitra.appstore.models.AppReviewDetailModel;
import com.quavitra.download_manager.DownloadService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Created before each test and stopped after it, so no test sees another test's server;
     * server.base() prefixes every image and file URL asserted below.
     */
    private StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void stopServer() {
        TestUtil.stopServer(server);
    }

    /**
     * setup() runs create, start and resume, so views exist and the first load has begun when the
     * activity is returned.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent detailIntent(String appId, String pkg) {
        // DetailActivity reads the store id from the appId extra and the package name from the id
        // extra; the favourites and update screens must send the same two keys, as their tests
        // check.
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("appId", appId).putExtra("id", pkg);
    }

    private static DetailActivity openDetail(String appId, String pkg) {
        DetailActivity a = start(DetailActivity.class, detailIntent(appId, pkg));
        // Waits for detailResp, which is filled only by a successful load, so callers can read
        // bound fields at once; an unknown id never fills it, which is why
        // unknownAppShowsServerMessage calls start directly.
        TestUtil.await(() -> a.detailResp != null);
        return a;
    }

    @Test
    public void detailShowsServerFieldsScreenshotsAndMenus() {
        DetailActivity a = openDetail("1", "com.example.notes");
        assertEquals("便签本", text(a, R.id.name));
        assertEquals("版本：3.0.1", text(a, R.id.version));
        assertEquals("便签本支持文字、清单和提醒，数据保存在本机。", text(a, R.id.intro));
        // Only the prefix is fixed; the 12 reviews split 5+3+2+1+1 over five to one stars,
        // matching the summary line below and the per-star counts in the review tab test.
        assertTrue(text(a, R.id.review_total).startsWith("12条评价"));
        assertEquals("5星 5 4星 3 3星 2 2星 1 1星 1", text(a, R.id.review_summary));
        // Adapter positions are zero-based while the stub numbers shots from 1, so item 1 is
        // shot-1-2.
        assertEquals(server.base() + "/img/360x640/shot-1-2.png", a.picsAdapter.getItem(1));
        assertEquals(3, a.picsAdapter.getItemCount());
        // Row 1 of the menu list is the privacy policy entry, and clicking it must open
        // WebActivity with the page URL from the server.
        assertEquals("隐私政策", text(row(a, R.id.menuRecyclerView, 1), R.id.menu_title));

        row(a, R.id.menuRecyclerView, 1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.appstore.example/topic_detail/0652.html", web.getStringExtra("url"));
    }

    @Test
    public void unknownAppShowsServerMessage() {
        DetailActivity a = start(DetailActivity.class, detailIntent("999", "com.example.none"));
        // The server's error text arrives as a toast, and waiting for it is the only sign that the
        // failed load has finished.
        TestUtil.await(() -> "应用不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.detailResp);
        // Nothing is bound on failure, so the name view keeps its empty default.
        assertEquals("", text(a, R.id.name));
    }

    /**
     * Native graphics mode makes drawing the toolbar into a Bitmap produce real pixels for the
     * colour check at the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedScreenshotShowsInGallery() {
        DetailActivity a = openDetail("1", "com.example.notes");
        // Tapping row 2 must pass the whole screenshot list plus the tapped index, so the gallery
        // opens on the third of three pictures.
        row(a, R.id.picsRecyclerView, 2).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        GalleryActivity g = start(GalleryActivity.class, intent);
        ViewPager2 pager = g.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(server.base() + "/img/360x640/shot-1-3.png", intent.getStringArrayListExtra("pics").get(pager.getCurrentItem()));
        // the back arrow shows light on the black bar
        View bar = g.findViewById(R.id.topAppBar);
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        // A light-coloured icon yields opaque pixels with red above 200, while a dark icon on the
        // black bar would yield none.
        assertTrue(Arrays.stream(pixels).anyMatch(c -> Color.alpha(c) > 200 && Color.red(c) > 200));
    }

    @Test
    public void favouritesListNewestFirstRemoveOpenAndClear() throws Exception {
        DetailActivity notes = openDetail("1", "com.example.notes");
        // The first two clicks add the favourite and then remove it, so the DAO no longer holds id
        // 1; the third click adds it again.
        notes.findViewById(R.id.btn_fav).performClick();
        notes.findViewById(R.id.btn_fav).performClick();
        assertNull(notes.favDao.findById("1"));
        notes.findViewById(R.id.btn_fav).performClick();
        // create_time is kept in whole seconds: the second favourite goes into a later second.
        long second = System.currentTimeMillis() / 1000;
        // Busy-waits until the wall-clock second changes, so the calculator gets a strictly larger
        // create_time than the notes entry and the newest-first order below is fixed.
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        DetailActivity calc = openDetail("2", "com.example.calculator");
        calc.findViewById(R.id.btn_fav).performClick();
        // Once the app is a favourite, the button shows the cancel label.
        assertEquals("取消收藏", ((TextView) calc.findViewById(R.id.btn_fav)).getText().toString());

        AppFavListActivity fav = start(AppFavListActivity.class, null);
        // The list loads asynchronously, and newest-first order puts the calculator in row 0 and
        // the notes app in row 1.
        TestUtil.await(() -> fav.adapter.getItemCount() == 2);
        assertEquals("计算器", text(row(fav, R.id.recyclerView, 0), R.id.title));
        assertEquals("便签本", text(row(fav, R.id.recyclerView, 1), R.id.title));

        // Deleting row 0 removes the calculator from both the adapter and the database, which
        // leaves only id 1.
        row(fav, R.id.recyclerView, 0).findViewById(R.id.btn_del).performClick();
        assertEquals(1, fav.adapter.getItemCount());
        assertEquals("1", new AppFavDao(fav).findAll().get(0).id);

        // Clicking the remaining row's content must reopen DetailActivity with the same appId and
        // id extras that detailIntent uses.
        row(fav, R.id.recyclerView, 0).findViewById(R.id.content).performClick();
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("appId"));
        assertEquals("com.example.notes", open.getStringExtra("id"));

        ((MaterialToolbar) fav.findViewById(R.id.topAppBar)).getMenu().performIdentifierAction(R.id.item_delete, 0);
        // The clear action shows a confirmation dialog, and idling lets it appear; in this dialog
        // the negative button is the one that goes ahead with clearing.
        ShadowLooper.idleMainLooper();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        // Clearing ends with a refresh, so the test waits for an empty list and a stopped refresh
        // indicator before it reads the toast.
        TestUtil.await(() -> fav.adapter.getItemCount() == 0 && !fav.refreshLayout.isRefreshing());
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new AppFavDao(fav).findAll().isEmpty());
    }

    @Test
    public void reviewTabsFilterByStarRefreshGivesPageOneLoadMoreTheNext() {
        ReviewDetailListActivity a = start(ReviewDetailListActivity.class,
                new Intent().putExtra("appId", "1"));
        // The first page holds 10 of the app's 12 reviews.
        TestUtil.await(() -> a.adapter.getItemCount() == 10);
        row(a, R.id.recyclerView, 0);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        // Scrolling far past the end triggers load-more, and the second page adds the last 2
        // reviews, so page becomes 2.
        TestUtil.await(() -> a.adapter.getItemCount() == 12);
        assertEquals(2, a.page);

        // A refresh resets to page 1, so the list drops back to its first 10 items.
        a.refreshLayout.autoRefresh();
        TestUtil.await(() -> a.adapter.getItemCount() == 10 && !a.refreshLayout.isRefreshing());
        assertEquals(1, a.page);

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        int[] counts = {5, 3, 2, 1, 1};
        // Tab 6 - star picks each star filter: star 5 is tab 1 and star 1 is tab 5, leaving tab 0
        // for the unfiltered list. counts[5 - star] gives the expected size, for example star 4
        // reads counts[1] = 3, and every loaded review must carry that star.
        for (int star = 5; star > 0; star--) {
            tabs.getTabAt(6 - star).select();
            int n = counts[5 - star];
            TestUtil.await(() -> a.adapter.getItemCount() == n && !a.refreshLayout.isRefreshing());
            for (AppReviewDetailModel r : a.adapter.getData()) {
                assertEquals(star, r.num_star);
            }
        }
    }

    @Test
    public void updateScanBadgesMyAndListsInstalledAppsWithNewerStoreVersion() {
        // The stub store has notes at 3.0.1, so only notes is older than its installed copy;
        // calculator's installed 1.2.0 matches the store version used in the download tests.
        install("com.example.notes", 20, "2.0.0");
        install("com.example.calculator", 12, "1.2.0");
        install("com.example.weather", 60, "6.0.0");
        MainActivity main = start(MainActivity.class, null);
        // The badge on the my tab appears only once the background update scan finishes, and its
        // number 1 counts the apps with a newer store version.
        TestUtil.await(() -> main.bottomNavigation.getBadge(R.id.item_my) != null);
        BadgeDrawable badge = main.bottomNavigation.getBadge(R.id.item_my);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());
        // The raw scan response is cached in preferences under this key and still names
        // calculator, although only notes counts as an update.
        String stored = PreferenceUtils.getPrefString(main, "AppUpdateRequiredListResp", "");
        assertTrue(stored.contains("com.example.notes") && stored.contains("com.example.calculator"));

        AppUpdateRequiredActivity a = start(AppUpdateRequiredActivity.class, null);
        // The update list shows the single outdated app, with its local and store version names
        // side by side.
        TestUtil.await(() -> a.adapter.getItemCount() == 1);
        View row = row(a, R.id.recyclerView, 0);
        assertEquals("便签本", text(row, R.id.title));
        assertEquals("2.0.0", text(row, R.id.local_version_name));
        assertEquals("3.0.1", text(row, R.id.current_version_name));

        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("appId"));
        assertEquals("com.example.notes", open.getStringExtra("id"));
    }

    /**
     * Registers a fake installed package with the shadow PackageManager, so the update scan can
     * find it by package name and compare its versions.
     */
    private static void install(String pkg, int code, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = code;
        info.versionName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Shared first half of the download tests: tap download, idle so the confirmation dialog
     * shows, and confirm with the negative button. It then checks that storage permission was
     * requested and no download service has started yet, and returns the request so the caller can
     * answer it.
     */
    private static ShadowActivity.PermissionsRequest confirmDownload(DetailActivity a) {
        a.findViewById(R.id.btn_download).performClick();
        ShadowLooper.idleMainLooper();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNull(shadowOf(a).getNextStartedService());
        return request;
    }

    @Test
    public void downloadAfterPermissionResultStartsServiceWithDetail() {
        DetailActivity a = openDetail("2", "com.example.calculator");
        ShadowActivity.PermissionsRequest request = confirmDownload(a);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver the permission result by itself, so the test grants the
        // permission and then calls the callback with the recorded request code and permissions.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The service Intent carries the APK URL, app name, icon URL and package name from the
        // loaded detail, plus a PendingIntent extra.
        assertEquals(server.base() + "/files/com.example.calculator-1.2.0.apk?size=307200", service.getStringExtra("url"));
        assertEquals("计算器", service.getStringExtra("name"));
        assertEquals(server.base() + "/img/96x96/logo-2.png", service.getStringExtra("icon"));
        assertEquals("com.example.calculator", service.getStringExtra("arg1"));
        assertTrue(service.hasExtra("actionPendingIntent"));
        // the service may skip the request, so nothing tells the user it was queued
        assertEquals("获取权限成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionOpensSettingsAndStillDownloads() {
        DetailActivity a = openDetail("2", "com.example.calculator");
        ShadowActivity.PermissionsRequest request = confirmDownload(a);
        // A denied result toasts that the permission was permanently refused and opens a settings
        // screen for a result.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("权限被永久拒绝，请手动授予权限"));
        assertEquals(1025, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // The download service starts anyway, with the same URL as in the granted case.
        assertEquals(server.base() + "/files/com.example.calculator-1.2.0.apk?size=307200",
                shadowOf(a).getNextStartedService().getStringExtra("url"));
    }
}
