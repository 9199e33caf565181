/*
 * Handles every tap on the article editor, and the action code given at construction picks the
 * behavior. The codes cover publishing, picking a category or the article's app, inserting a text,
 * image or app item, deleting an item, and closing the screen. Insert actions read the clicked
 * view's tag as the index of the item the new entry follows. The list they change lives on the
 * activity and is shared with the picker callbacks, so each change is pushed to the adapter and
 * saved.
 */
package app.earnings.article;

import app.listeners.DialogActionListener;
import app.listeners.DialogClickListener;
import app.store.AesUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;
import com.quavitra.appstore.models.ArticleItemModel;
import com.quavitra.appstore.models.ArticleItemType;

public final class ArticleAddClickListener implements View.OnClickListener {
    public final int action;
    public final ArticleAddActivity activity;

    public ArticleAddClickListener(ArticleAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // 发布
                try {
                    // The checks run in order and stop at the first failure: login token, then
                    // category, then title, then a non-empty item list. Only when all of them pass
                    // is the confirmation dialog shown.
                    if (!MainApplication.instance.isTokenValid()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.showToastText("登录超时，请重新登录");
                    } else {
                        String category = activity.categoryText.getText().toString();
                        // The placeholder text "请选择" counts the same as an empty label.
                        if (!TextUtils.isEmpty(category) && !"请选择".equals(category)) {
                            String title = activity.titleInput.getEditText().getText().toString();
                            if (TextUtils.isEmpty(title)) {
                                activity.showToastText("请输入标题");
                            } else {
                                if (activity.articleList.isEmpty()) {
                                    activity.showToastText("请添加内容");
                                } else {
                                    // ArticleMenuListener kind 0 receives this listener as its
                                    // owner, the category in its items slot and the title in its
                                    // model slot.
                                    activity.showAlertDialog(R.string.publish_article, -1, R.string.cancel, R.string.ok, null, new ArticleMenuListener(this, category, title, 0));
                                }
                            }
                        } else {
                            activity.showToastText("请选择文章分类");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToastText("发生异常：" + e.getClass().getSimpleName());
                }
                break;
            case 1:
                // 选择分类
                String[] categories = new String[]{"应用评测", "游戏攻略", "游戏资讯", "3C数码", "科技资讯"};
                MaterialAlertDialogBuilder confirmAlert = new MaterialAlertDialogBuilder(activity);
                confirmAlert.setTitle("选择分类").setItems(categories, new DialogClickListener(1, this, categories)).setNegativeButton("取消", new DialogActionListener(2, this));
                confirmAlert.create().show();
                break;
            case 2:
                // 选择应用
                activity.status = -1000;
                activity.appId = "";
                activity.appText.setText("请选择");
                Intent intent = new Intent(activity, SelectAppListActivity.class);
                activity.appLauncher.launch(intent);
                break;
            case 3:
                // 添加文本
                int position = Integer.parseInt(v.getTag().toString());
                ArticleItemModel textItem = new ArticleItemModel();
                textItem.content = "";
                textItem.type = ArticleItemType.TEXT;
                if (position == -1) {
                    activity.articleList.add(0, textItem);
                } else {
                    if (activity.articleList.size() > position + 1) {
                        activity.articleList.add(position + 1, textItem);
                    } else {
                        activity.articleList.add(textItem);
                    }
                }
                activity.adapter.setList(activity.articleList);
                activity.saveArticle();
                break;
            case 4:
                // 选择图片
                int index = Integer.parseInt(v.getTag().toString());
                // The image item is built now, and ImageSelectResultListener fills in its file
                // path once a picture is chosen. If the picker is cancelled, the item is dropped.
                ArticleItemModel itemModel = new ArticleItemModel();
                itemModel.content = "";
                itemModel.type = ArticleItemType.IMAGE;
                // The picker allows a single image and no camera, WebP, BMP or GIF. Compression
                // runs through AppPickResultCallback's Luban engine.
                PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(AesUtil.IMAGE_ENGINE)
                        .isDisplayCamera(false)
                        .isOriginalSkipCompress(false)
                        .isPreviewImage(true)
                        .setCompressEngine(new AppPickResultCallback(activity))
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isWebp(false)
                        .isBmp(false)
                        .isGif(false)
                        .forResult(new ImageSelectResultListener(index, activity, itemModel));
                break;
            case 5:
                // 选择应用
                activity.status = Integer.parseInt(v.getTag().toString());
                Intent appIntent = new Intent(activity, SelectAppListActivity.class);
                activity.appLauncher.launch(appIntent);
                break;
            case 6:
                // 删除item
                activity.showAlertDialog(R.string.alert, -1, R.string.cancel, R.string.delete, null, new DialogClickListener(2, this, v));
                break;
            case 7:
                // 取消
                activity.finish();
                break;
            default:
                activity.showToastText("该项无法删除");
        }
    }
}
