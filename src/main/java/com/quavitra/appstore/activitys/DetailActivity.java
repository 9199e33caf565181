/*
 * Shows one store app's details. onCreate reads the app id and package from the intent, wires the
 * screenshot strip, the menu strip and the buttons, then asks ApiManager for the detail, with the
 * main-thread handler as the reply target. The handler hides the loading view and passes a
 * successful reply to showDetail, which fills the views and keeps the reply in detailResp.
 * Favourite toggling and the download confirmation both do nothing until detailResp is set. The
 * pics list is the same one sent to the gallery screen, so a tapped position indexes the
 * screenshots currently shown.
 */
package com.quavitra.appstore.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DialogClickListener;
import app.listeners.FinishClickListener;
import app.network.ApiManager;
import app.permission.settings.PermissionHelper;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.MenuAdapter;
import com.quavitra.appstore.adapters.PicsAdapter;
import com.quavitra.appstore.models.AppDetailResp;
import com.quavitra.appstore.models.AppFavDao;
import com.quavitra.appstore.models.AppMenuModel;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.appstore.models.AppReviewModel;
import com.quavitra.download_manager.DownloadService;

import java.util.ArrayList;
import java.util.Arrays;

import config.LanguageConfig;

/**
 * 应用详情页
 */
public class DetailActivity extends BaseActivity {

    /**
     * Taken from the "appId" extra; it decides the favourite label before any reply arrives and is
     * passed on to the review list.
     */
    public String appId;
    /**
     * Read from the "id" extra and sent with appId in the detail request.
     */
    public String packageName;
    /**
     * The last successful detail reply; it stays null until one arrives, which keeps the favourite
     * and download buttons inert.
     */
    public AppDetailResp detailResp;
    public AppFavDao favDao;
    /**
     * Screenshot urls in display order; handed whole to GalleryActivity so the tapped position
     * picks the same picture there.
     */
    public final ArrayList<String> pics = new ArrayList<>();
    public final PicsAdapter picsAdapter = new PicsAdapter();
    public final MenuAdapter menuAdapter = new MenuAdapter();
    public Button favButton;

    /**
     * A reply arrives either with what 200 and an AppDetailResp, or with any other what and an
     * error string in obj. Loading is dismissed first so the spinner goes away on every outcome. A
     * reply whose own code isn't 200 shows its msg instead of details.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        dismissLoading();
        if (msg.what == 200) {
            AppDetailResp resp = (AppDetailResp) msg.obj;
            if (resp.code == 200) {
                showDetail(resp);
            } else {
                showToastText(resp.msg);
            }
        } else {
            showToastText((String) msg.obj);
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 3));
        appId = getIntent().getStringExtra("appId");
        packageName = getIntent().getStringExtra("id");
        favDao = new AppFavDao(this);

        RecyclerView picsView = findViewById(R.id.picsRecyclerView);
        picsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        picsView.setAdapter(picsAdapter);
        picsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putStringArrayListExtra("pics", pics);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        RecyclerView menuView = findViewById(R.id.menuRecyclerView);
        menuView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        menuView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppMenuModel menu = menuAdapter.getItem(position);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", menu.url);
            intent.putExtra("title", menu.title);
            startActivity(intent);
        });

        favButton = findViewById(R.id.btn_fav);
        // The label comes from the id in the intent, so it is right before the detail reply
        // arrives.
        favButton.setText(favDao.findById(appId) != null ? R.string.fav_cancel : R.string.fav);
        favButton.setOnClickListener(v -> toggleFavourite());
        findViewById(R.id.btn_reviews).setOnClickListener(v -> {
            Intent intent = new Intent(this, ReviewDetailListActivity.class);
            intent.putExtra("appId", appId);
            startActivity(intent);
        });
        findViewById(R.id.btn_download).setOnClickListener(v -> {
            // A tap before the detail loads is ignored; otherwise the user confirms first, and
            // DialogClickListener receives the loaded reply.
            if (detailResp != null) {
                showAlertDialog(R.string.alert, R.string.tip_download_confirm, R.string.ok, R.string.cancel,
                        new DialogClickListener(0, this, detailResp), null);
            }
        });

        // The request posts back to handler on the main looper, and its callback undoes this
        // showLoading.
        showLoading();
        ApiManager.getInstance().requestDetail(handler, appId, packageName);
    }

    public void showDetail(AppDetailResp resp) {
        detailResp = resp;
        AppModel app = resp.app;
        ((TextView) findViewById(R.id.name)).setText(app.getName(LanguageConfig.language));
        Glide.with(this).load(app.logo).error(R.drawable.ic_img_fail)
                .into((ImageView) findViewById(R.id.logo));
        // Version and size keep their laid-out text when the reply has no package.
        if (resp.appPackage != null) {
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.detail_version, resp.appPackage.version_name));
            ((TextView) findViewById(R.id.size)).setText(getString(R.string.detail_size,
                    Formatter.formatFileSize(this, resp.appPackage.file_size)));
        }
        if (resp.appInfo != null) {
            ((TextView) findViewById(R.id.intro)).setText(resp.appInfo.intro);
            // Cleared first so a repeated reply doesn't append twice. The pics arrive as one
            // comma-joined string, so "a.png,b.png" gives two entries and an empty string gives
            // none.
            pics.clear();
            if (!TextUtils.isEmpty(resp.appInfo.pics)) {
                pics.addAll(Arrays.asList(resp.appInfo.pics.split(",")));
            }
            picsAdapter.setList(pics);
        }
        menuAdapter.setList(resp.menuList);
        AppReviewModel review = resp.appReview;
        if (review != null) {
            int total = review.getTotalNumReview();
            // The weighted star mean is computed in double because of the 5.0. For example, two
            // 5-star and one 3-star reviews with a total of 3 give (10 + 3) / 3 ≈ 4.33. A zero
            // total gives 0 instead of dividing by zero.
            double average = total == 0 ? 0 : (5.0 * review.num_star5 + 4 * review.num_star4 + 3 * review.num_star3
                    + 2 * review.num_star2 + review.num_star1) / total;
            ((TextView) findViewById(R.id.review_total)).setText(getString(R.string.review_total, total, average));
            ((TextView) findViewById(R.id.review_summary)).setText(getString(R.string.review_summary,
                    review.num_star5, review.num_star4, review.num_star3, review.num_star2, review.num_star1));
        }
    }

    /**
     * Flips the saved state of the loaded app, keyed by the reply's app.id, and keeps the button
     * label and toast in step; the last two save arguments are always null.
     */
    public void toggleFavourite() {
        if (detailResp == null) {
            return;
        }
        AppModel app = detailResp.app;
        if (favDao.findById(app.id) != null) {
            favDao.deleteById(app.id);
            favButton.setText(R.string.fav);
            showToast(R.string.fav_del_succ);
        } else {
            favDao.save(app.id, app.getName(LanguageConfig.language), app.getIntroShort(LanguageConfig.language),
                    app.logo, app.package_name, null, null);
            favButton.setText(R.string.fav_cancel);
            showToast(R.string.fav_add_succ);
        }
    }

    /**
     * Queues the app's package in the download service.
     */
    public void startDownload(AppDetailResp resp) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", resp.appPackage.install_package);
        intent.putExtra("name", resp.app.getName(LanguageConfig.language));
        intent.putExtra("icon", resp.app.logo);
        intent.putExtra("arg1", resp.app.package_name);
        // "apk" is the type that DownloadManagerActivity checks before it opens a finished task,
        // to decide whether install permission is needed first.
        intent.putExtra("arg2", "apk");
        intent.putExtra("actionPendingIntent", PermissionHelper.createManagerPendingIntent(this));
        intent.putExtra("threadNum", 3);
        startService(intent);
    }

}
