/*
 * onCreate wires the views, loads the stored draft into articleList and binds it to the adapter.
 * onPause writes the draft back. Clicks are sent to ArticleAddClickListener, where the integer
 * picks the action; the back arrow and cancel button share one action, and the top add buttons
 * share theirs with the adapter's per-block buttons. Two result launchers bring back a chosen app
 * and results from the article list. handler receives the publish answer, and on server success it
 * clears the draft and starts a new one.
 */
package com.quavitra.appstore.activitys.earnings_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.adapters.ArticleAddAdapter;
import com.quavitra.appstore.models.ArticleItemModel;
import com.quavitra.appstore.models.BaseResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.earnings.article.AppPickResultCallback;
import app.earnings.article.ArticleAddClickListener;
import app.earnings.article.ArticleToolbarMenuListener;
import app.store.GsonUtil;
import download.callback.CallbackAdapter;

/**
 * Native article editor of the earnings center. The draft (blocks, category, title, app and, when
 * editing a published article, its id) lives in the preferences, so it survives restarts.
 */
public class ArticleAddActivity extends BaseActivity {
    public static int defaultCode;
    public int status;
    /**
     * Empty when no app has been chosen. It is stored apart from the app label, because the label
     * text alone does not identify the app.
     */
    public String appId = "";
    public TextView appText;
    public TextView categoryText;
    public TextInputLayout titleInput;
    public MaterialToolbar toolbar;
    /**
     * The same list instance is given to the adapter, and loadArticle refills it in place. After
     * each load, adapter.setList must be called again for the screen to change, as onCreate and
     * the handler do.
     */
    public final List<ArticleItemModel> articleList = new ArrayList<>();
    public ArticleAddAdapter adapter;
    public ActivityResultLauncher<Intent> appLauncher;
    public ActivityResultLauncher<Intent> articleListLauncher;
    /**
     * Answer of addArticle / updateArticle: what 200 with a BaseResp, what 500 with error text.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Runs for every message, so the loading dialog closes on failures too.
        dismissLoading();
        if (msg.what == 200) {
            BaseResp resp = (BaseResp) msg.obj;
            showToastText(resp.msg);
            // A delivered answer (what 200) with another code only shows the server message and
            // keeps the draft unchanged.
            if (resp.code == 200) {
                // Published: the draft is done, start a new one.
                resetArticle(this);
                // resetArticle has already refilled articleList from the cleared preferences,
                // which gives an empty list; this pushes it to the adapter.
                adapter.setList(articleList);
                // The stored articleId was cleared, so the screen is back in new-article mode.
                toolbar.setTitle("写文章");
            }
        } else if (msg.obj != null) {
            showToastText(msg.obj.toString());
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_add);
        toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new ArticleAddClickListener(this, 7));
        toolbar.setOnMenuItemClickListener(new ArticleToolbarMenuListener(this, toolbar));
        categoryText = findViewById(R.id.category);
        categoryText.setOnClickListener(new ArticleAddClickListener(this, 1));
        titleInput = findViewById(R.id.title_input);
        appText = findViewById(R.id.app);
        appText.setOnClickListener(new ArticleAddClickListener(this, 2));
        findViewById(R.id.top_add_text).setOnClickListener(new ArticleAddClickListener(this, 3));
        findViewById(R.id.top_add_image).setOnClickListener(new ArticleAddClickListener(this, 4));
        findViewById(R.id.btn_publish).setOnClickListener(new ArticleAddClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(new ArticleAddClickListener(this, 7));
        adapter = new ArticleAddAdapter(R.layout.item_article_add, articleList);
        adapter.placeholderOptions = new RequestOptions().error(R.drawable.ic_img_fail);
        adapter.addTextListener = new ArticleAddClickListener(this, 3);
        adapter.addImageListener = new ArticleAddClickListener(this, 4);
        adapter.addAppListener = new ArticleAddClickListener(this, 5);
        adapter.deleteListener = new ArticleAddClickListener(this, 6);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // registerForActivityResult has to be called before the activity reaches STARTED, so both
        // launchers are created here in onCreate.
        appLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AppPickResultCallback(this));
        articleListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, toolbar, 27));
        // It must run after categoryText, titleInput and appText are found, because loadArticle
        // writes into them.
        loadArticle();
        adapter.setList(articleList);
        // An empty stored articleId means a new article; any stored id means a published article
        // is being edited.
        toolbar.setTitle(TextUtils.isEmpty(PreferenceUtils.getPrefString(getApplicationContext(), "articleId", "")) ? "写文章" : "编辑文章");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft is saved on every pause, so it is kept even if the process is killed later
        // while in the background.
        saveArticle();
    }

    /**
     * Stores the draft: blocks as a JSON array, plus category, title and app.
     */
    public void saveArticle() {
        JSONArray items = new JSONArray();
        for (ArticleItemModel item : articleList) {
            try {
                // Each block goes through Gson and then JSONObject, so the array holds objects and
                // not quoted strings. A block that fails to convert is skipped, and the others are
                // still saved.
                items.put(new JSONObject(GsonUtil.toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = getApplicationContext();
        PreferenceUtils.setPrefString(context, "articleDataListJson", items.toString());
        // The label text is saved as shown, so the "请选择" placeholder is stored and comes back
        // unchanged; the same goes for the app name below.
        PreferenceUtils.setPrefString(context, "articleCategory", categoryText.getText().toString());
        PreferenceUtils.setPrefString(context, "articleTitle", titleInput.getEditText().getText().toString());
        PreferenceUtils.setPrefString(context, "articleAppId", appId);
        PreferenceUtils.setPrefString(context, "articleAppName", appText.getText().toString());
    }

    /**
     * Reads the draft back into articleList and the fields.
     */
    public void loadArticle() {
        Context context = getApplicationContext();
        // The list is cleared first, so broken JSON leaves only the blocks parsed before the
        // failure and never a mix with the old list.
        articleList.clear();
        try {
            // "[]" on first run gives an empty draft. getString on an object element returns its
            // JSON text, which Gson parses back into a model.
            JSONArray items = new JSONArray(PreferenceUtils.getPrefString(context, "articleDataListJson", "[]"));
            for (int i = 0; i < items.length(); i++) {
                articleList.add((ArticleItemModel) GsonUtil.fromJson(ArticleItemModel.class, items.getString(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String category = PreferenceUtils.getPrefString(context, "articleCategory", "");
        // An empty category shows the "请选择" placeholder in place of a blank label.
        categoryText.setText(TextUtils.isEmpty(category) ? "请选择" : category);
        titleInput.getEditText().setText(PreferenceUtils.getPrefString(context, "articleTitle", ""));
        appId = PreferenceUtils.getPrefString(context, "articleAppId", "");
        String appName = PreferenceUtils.getPrefString(context, "articleAppName", "");
        appText.setText(TextUtils.isEmpty(appName) ? "请选择" : appName);
    }

    /**
     * Clears the draft, including the id of an article being edited, so the next publish adds a
     * new one.
     */
    public static void resetArticle(ArticleAddActivity activity) {
        Context context = activity.getApplicationContext();
        // Unlike saveArticle, this also clears articleId, which turns the editor back into
        // new-article mode.
        for (String key : new String[]{"articleCategory", "articleId", "articleTitle", "articleAppId", "articleAppName"}) {
            PreferenceUtils.setPrefString(context, key, "");
        }
        // The list is set to "[]" and not "", so loadArticle parses an empty array instead of
        // throwing a JSON exception.
        PreferenceUtils.setPrefString(context, "articleDataListJson", "[]");
        // This refreshes only articleList and the labels; callers still have to call
        // adapter.setList to redraw the blocks.
        activity.loadArticle();
    }
}
