/*
 * Robolectric tests drive the article editor, the article records list and the app picker against
 * a local stub store server, then check the draft kept in preferences and the articles the server
 * holds. Each test starts a fresh server and saves a user with TOKEN, so server.articles(TOKEN)
 * sees only that test's posts. draft() writes an editor draft into preferences before the activity
 * is built, and seed() posts articles straight to the server before a list opens. Child screens
 * are built from the intent their parent started, and their result is handed back by hand with
 * receiveResult.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleListActivity;
import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.appstore.models.ArticleItemType;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * One account for every request: seed posts with it, the app sends it as the saved user, and
     * server.articles reads by it.
     */
    static final String TOKEN = "tok-article";
    StoreServer server;
    MainApplication app;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so articles seeded or published in one test never show up in the
        // next.
        server = TestUtil.startServer();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        TestUtil.saveUser(TOKEN);
    }

    @After
    public void tearDown() {
        TestUtil.stopServer(server);
    }

    @Test
    public void writeArticleWithTextImageAndAppBlocksKeepsDraft() throws Exception {
        // setup() runs the editor to resumed, so it has already read preferences; with no draft it
        // shows the new-article title.
        ActivityController<ArticleAddActivity> controller = Robolectric.buildActivity(ArticleAddActivity.class).setup();
        ArticleAddActivity a = controller.get();
        assertEquals("写文章", a.toolbar.getTitle().toString());
        // The category control opens a list dialog, and pick clicks the row with the matching
        // text.
        a.findViewById(R.id.category).performClick();
        pick("游戏攻略");
        title(a).setText("好玩的游戏");
        // the article's app, found by the games tab
        a.findViewById(R.id.app).performClick();
        // Tab 1 is the games tab; pickApp then waits until the first row is 消消乐 before choosing
        // it.
        pickApp(a, s -> ((TabLayout) s.findViewById(R.id.tabLayout)).getTabAt(1).select(), "消消乐");
        // Adds one empty text block, which becomes row 0.
        a.findViewById(R.id.top_add_text).performClick();
        EditText text = TestUtil.row(a, R.id.recyclerView, 0).findViewById(R.id.text);
        text.requestFocus();
        text.setText("第一段");
        File image = TestUtil.png(8, 8, 0, 0);
        TestUtil.pick(TestUtil.row(a, R.id.recyclerView, 0).findViewById(R.id.add_image), image);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the top bar adds text and images; an app block goes after an item, found by search
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.top_add_text).getParent()).getChildCount());
        TestUtil.row(a, R.id.recyclerView, 0).findViewById(R.id.add_app).performClick();
        // Searching "calc" must put 计算器 first; choosing it inserts an APP block right after row 0.
        pickApp(a, s -> s.searchView.setText("calc"), "计算器");

        // Pausing and stopping is what saves the draft; the new editor instance must restore every
        // field from preferences.
        controller.pause().stop();
        ArticleAddActivity again = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        assertEquals("游戏攻略", again.categoryText.getText().toString());
        assertEquals("好玩的游戏", title(again).getText().toString());
        assertEquals("消消乐", again.appText.getText().toString());
        assertEquals("13", again.appId);
        // Order trace: the image went in after the text at index 1, then the app block was
        // inserted after row 0, pushing the image to 2.
        assertEquals(3, again.articleList.size());
        assertEquals("第一段", again.articleList.get(0).content);
        assertEquals(ArticleItemType.APP, again.articleList.get(1).type);
        // An APP block stores the app id as its content ("2" for 计算器), while its row shows the app
        // name.
        assertEquals("2", again.articleList.get(1).content);
        assertEquals("计算器", TestUtil.text(TestUtil.row(again, R.id.recyclerView, 1), R.id.app_title));
        assertEquals(ArticleItemType.IMAGE, again.articleList.get(2).type);
        // Until publishing, an image block keeps the local file path in attrs.
        assertEquals(image.getPath(), again.articleList.get(2).attrs.get("filePath"));
    }

    @Test
    public void publishAddsArticleWithImageOnServerAndShowsMessage() throws Exception {
        // A text block plus an image block with an empty content and a local file; category, title
        // and app come from draft().
        draft("[{\"type\":\"TEXT\",\"content\":\"正文\",\"attrs\":{}},{\"type\":\"IMAGE\",\"content\":\"\",\"attrs\":{\"filePath\":\"" + TestUtil.png(8, 8, 0, 0).getPath() + "\"}}]");
        ArticleAddActivity a = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        a.findViewById(R.id.btn_publish).performClick();
        // Publishing asks for confirmation first; only the positive button sends it.
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The post finishes off the main thread, so the test waits for the success toast before
        // reading the server.
        TestUtil.await(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> own = server.articles(TOKEN);
        assertEquals(1, own.size());
        assertEquals("标题", own.get(0).get("title").getAsString());
        assertEquals("应用评测", own.get(0).get("classify_name").getAsString());
        assertEquals("数独", own.get(0).get("app_name").getAsString());
        JsonArray content = JsonParser.parseString(own.get(0).get("content").getAsString()).getAsJsonArray();
        assertEquals("正文", content.get(0).getAsJsonObject().get("content").getAsString());
        // The draft's image block had empty content; the server copy must have some content.
        assertFalse(content.get(1).getAsJsonObject().get("content").getAsString().isEmpty());
    }

    @Test
    public void publishStopsOnMissingFieldsAndExpiredLogin() {
        // No draft is saved, so each click fails on the next check in turn: category, title,
        // content, then login age.
        ArticleAddActivity a = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        View publish = a.findViewById(R.id.btn_publish);
        publish.performClick();
        assertEquals("请选择文章分类", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.category).performClick();
        pick("科技资讯");
        publish.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title(a).setText("标题");
        publish.performClick();
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.top_add_text).performClick();
        // token_time is in seconds; this sets it 30 days back (2,592,000 s), which must count as
        // an expired login.
        PreferenceUtils.setPrefInt(app, "token_time", (int) (System.currentTimeMillis() / 1000) - 30 * 24 * 3600);
        publish.performClick();
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        // An expired login opens LoginActivity and posts nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.articles(TOKEN).isEmpty());
    }

    @Test
    public void recordsListStatesAndPageByRefreshAndLoadMore() throws Exception {
        // Twelve articles fill page 1 with 10 and leave 2 for page 2.
        for (int i = 1; i <= 12; i++) {
            seed("文章" + i);
        }
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        TestUtil.await(() -> list.items.size() == 10 && !list.refreshLayout.isRefreshing());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Scrolling far past the end triggers load-more, which appends page 2.
        rv.scrollBy(0, 100000);
        TestUtil.await(() -> list.items.size() == 12);
        assertEquals(2, list.pageNum);
        // Refresh resets to page 1 and replaces the 12 items with 10.
        list.refreshLayout.autoRefresh();
        TestUtil.await(() -> list.items.size() == 10 && !list.refreshLayout.isRefreshing());
        assertEquals(1, list.pageNum);
        // Newest first: 文章12 was seeded last, and seeded articles start as pending review.
        assertEquals("文章12", TestUtil.text(TestUtil.row(list, R.id.recyclerView, 0), R.id.title));
        assertEquals("待审核", TestUtil.text(TestUtil.row(list, R.id.recyclerView, 0), R.id.state));
    }

    @Test
    public void previewOpensPageAndDeleteRemovesOnServer() throws Exception {
        seed("第一篇");
        seed("第二篇");
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        TestUtil.await(() -> list.items.size() == 2);
        // The server's first article must be the same one as the list's first row, since the
        // preview URL is built from its id.
        String id = server.articles(TOKEN).get(0).get("id").getAsString();
        TestUtil.row(list, R.id.recyclerView, 0).performClick();
        pick("预览文章");
        Intent web = shadowOf(list).getNextStartedActivity();
        String url = "https://www.store-site.example/topic_detail/" + id + ".html";
        // The id-based page address is passed as the url extra, and WebActivity must load exactly
        // that address.
        assertEquals(url, web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        TestUtil.row(list, R.id.recyclerView, 0).performClick();
        pick("删除文章");
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A successful delete reloads the list, leaving one row.
        TestUtil.await(() -> list.items.size() == 1 && !list.refreshLayout.isRefreshing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.articles(TOKEN).size());
        // Row 0 was the newer 第二篇, so 第一篇 is what remains.
        assertEquals("第一篇", server.articles(TOKEN).get(0).get("title").getAsString());
    }

    @Test
    public void editFromRecordsLoadsEditorAndPublishUpdates() throws Exception {
        seed("旧标题");
        ArticleAddActivity a = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        // The record menu item starts the list for a result; building the list from that intent
        // gives it the same extras.
        a.toolbar.getMenu().performIdentifierAction(R.id.item_record, 0);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, request).setup().get();
        TestUtil.await(() -> list.items.size() == 1);
        TestUtil.row(list, R.id.recyclerView, 0).performClick();
        pick("编辑文章");
        // Confirming edit finishes the list with a result, which is then delivered to the editor.
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestUtil.await(list::isFinishing);
        ShadowActivity records = shadowOf(list);
        shadowOf(a).receiveResult(request, records.getResultCode(), records.getResultIntent());
        // A loaded article switches the editor to the edit title and fills its fields from the
        // server copy.
        assertEquals("编辑文章", a.toolbar.getTitle().toString());
        assertEquals("旧标题", title(a).getText().toString());
        assertEquals("游戏攻略", a.categoryText.getText().toString());
        assertEquals("数独", a.appText.getText().toString());
        assertEquals(ArticleItemType.IMAGE, a.articleList.get(1).type);
        assertEquals("", a.articleList.get(1).content);

        title(a).setText("新标题");
        a.findViewById(R.id.btn_publish).performClick();
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestUtil.await(() -> "修改成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Still one article: publishing in edit mode updates it instead of adding.
        assertEquals(1, server.articles(TOKEN).size());
        assertEquals("新标题", server.articles(TOKEN).get(0).get("title").getAsString());
    }

    @Test
    public void clearDraftFromToolbarStartsNewArticle() {
        draft("[{\"type\":\"TEXT\",\"content\":\"正文\",\"attrs\":{}}]");
        // A stored articleId alone makes the editor open in edit mode.
        PreferenceUtils.setPrefString(app, "articleId", "7");
        ArticleAddActivity a = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        assertEquals("编辑文章", a.toolbar.getTitle().toString());
        // Clearing, once confirmed, resets every field, empties the adapter and drops articleId,
        // so the next publish adds a new article.
        a.toolbar.getMenu().performIdentifierAction(R.id.item_clear_data, 0);
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("写文章", a.toolbar.getTitle().toString());
        assertTrue(a.articleList.isEmpty());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals("请选择", a.categoryText.getText().toString());
        assertEquals("", title(a).getText().toString());
        assertEquals("", PreferenceUtils.getPrefString(app, "articleId", ""));
    }

    @Test
    public void serverDownKeepsDraftAndEndsListRefresh() {
        // Points the app at a loopback port where no stub server listens, so every request fails.
        System.setProperty("appstore.server", "http://127.0.0.1:1");
        draft("[{\"type\":\"TEXT\",\"content\":\"正文\",\"attrs\":{}}]");
        ArticleAddActivity a = Robolectric.buildActivity(ArticleAddActivity.class).setup().get();
        a.findViewById(R.id.btn_publish).performClick();
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Any toast marks the failed publish; the draft must survive both in memory and in
        // preferences.
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("正文", a.articleList.get(0).content);
        assertEquals("标题", PreferenceUtils.getPrefString(app, "articleTitle", ""));
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        // A failed list load must still end the refresh state, leaving no items.
        TestUtil.await(() -> !list.refreshLayout.isRefreshing());
        assertTrue(list.items.isEmpty());
    }

    /**
     * Lets each pickApp caller narrow the picker list its own way, by tab or by search, before a
     * row is chosen.
     */
    interface Find {
        void find(SelectAppListActivity s);
    }

    /** Opens SelectAppListActivity as the editor launched it, finds the app and hands the result back. */
    void pickApp(ArticleAddActivity a, Find find, String name) {
        // Builds the picker from the intent the editor started for a result, so it gets the same
        // extras.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectAppListActivity s = Robolectric.buildActivity(SelectAppListActivity.class, request).setup().get();
        // The first load must finish before narrowing, or it could overwrite the filtered list.
        TestUtil.await(() -> !s.items.isEmpty() && !s.refreshLayout.isRefreshing());
        find.find(s);
        // Requiring the named app on top stops the test from clicking a row left over from the
        // earlier list.
        TestUtil.await(() -> !s.items.isEmpty() && !s.refreshLayout.isRefreshing() && ((AppModel) s.items.get(0)).name.equals(name));
        TestUtil.row(s, R.id.recyclerView, 0).performClick();
        // Choosing a row must finish the picker with its result.
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    static EditText title(ArticleAddActivity a) {
        return ((TextInputLayout) a.findViewById(R.id.title_input)).getEditText();
    }

    static void pick(String label) {
        // Uses the newest dialog and clicks every row whose text equals label; with no match
        // nothing is clicked.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                // Passing a freshly made row view fires the dialog's item listener the same way a
                // tap would.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
    }

    void draft(String blocks) {
        // The editor reads these keys when it is created, so draft must run before the activity is
        // built.
        PreferenceUtils.setPrefString(app, "articleDataListJson", blocks);
        PreferenceUtils.setPrefString(app, "articleCategory", "应用评测");
        PreferenceUtils.setPrefString(app, "articleTitle", "标题");
        // App 14, 数独, is the app the publish tests expect on the server's record.
        PreferenceUtils.setPrefString(app, "articleAppId", "14");
        PreferenceUtils.setPrefString(app, "articleAppName", "数独");
    }

    void seed(String title) throws Exception {
        // Posts straight to the add-article API, skipping the editor: category 游戏攻略, app 14, a
        // text block and an image block with fixed content.
        FormBody form = new FormBody.Builder().add("token", TOKEN).add("title", title).add("classify_name", "游戏攻略").add("appid", "14")
                .add("content", "[{\"type\":\"TEXT\",\"content\":\"正文\",\"attrs\":{}},{\"type\":\"IMAGE\",\"content\":\"aW1n\",\"attrs\":{}}]").build();
        // execute blocks until the server answers, so the article exists before the test goes on;
        // close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/mobile/earnings_center/api/addArticle").post(form).build()).execute().close();
    }
}
