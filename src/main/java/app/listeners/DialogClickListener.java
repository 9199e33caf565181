/*
 * Routes a dialog press by kind to the article editor or the app detail screen. The two article
 * kinds reach ArticleAddActivity through the ArticleAddClickListener stored as target and save the
 * article straight away. The default kind builds a PermissionRequest for write storage and passes
 * this listener inside a MultiCallback, so the callback has the same target and data.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import com.bumptech.glide.MultiCallback;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;

import app.earnings.article.ArticleAddClickListener;
import app.permission.settings.PermissionRequest;
import app.permission.settings.PermissionUtils;

/**
 * kind 1: article category picked (target ArticleAddClickListener, data the category names);
 * kind 2: delete the article block whose button is data (target ArticleAddClickListener);
 * any other kind: DetailActivity download confirmed (target DetailActivity, data AppDetailResp),
 * asks for storage access, and MultiCallback kind 24 then starts the download.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public DialogClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                ArticleAddActivity activity = ((ArticleAddClickListener) target).activity;
                // which is the tapped item's index, so data must be the same array the dialog
                // listed.
                activity.categoryText.setText(((String[]) data)[which]);
                activity.saveArticle();
                dialog.dismiss();
                break;
            }
            case 2: {
                ArticleAddActivity activity = ((ArticleAddClickListener) target).activity;
                // The button's tag holds the block's position as text; parsing it to an int
                // removes by index.
                activity.articleList.remove(Integer.parseInt(((View) data).getTag().toString()));
                // The adapter is given the list again after the removal, so its rows match before
                // the article is saved.
                activity.adapter.setList(activity.articleList);
                activity.saveArticle();
                break;
            }
            default: {
                PermissionRequest request = new PermissionRequest((DetailActivity) target);
                // Only what PermissionUtils.checkPermissions returns for write storage is queued
                // on the request.
                request.pending.addAll(PermissionUtils.checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
                request.request(new MultiCallback(24, this));
                break;
            }
        }
    }
}
