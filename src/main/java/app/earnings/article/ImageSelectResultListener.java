/*
 * Receives the picture chosen in the editor's image picker. It stores the picture's path on the
 * prepared image item and inserts that item into the article list after the clicked position.
 */
package app.earnings.article;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.models.ArticleItemModel;

import java.util.ArrayList;

public final class ImageSelectResultListener implements OnResultCallbackListener<LocalMedia> {
    public final ArticleAddActivity activity;
    public final ArticleItemModel model;
    public final int position;

    public ImageSelectResultListener(int position, ArticleAddActivity activity, ArticleItemModel model) {
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Single selection mode means only the first result is read. The compressed file is
        // preferred, falling back to the original path when no compression result was recorded.
        String imagePath = result.get(0).getCompressPath();
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = result.get(0).getRealPath();
        }
        ArticleItemModel itemModel = model;
        itemModel.attrs.put("filePath", imagePath);
        // Same placement rule as text items: -1 goes to the top, otherwise the item goes after
        // position, or at the end if position is the last index.
        if (position == -1) {
            activity.articleList.add(0, itemModel);
        } else {
            if (activity.articleList.size() > position + 1) {
                activity.articleList.add(position + 1, itemModel);
            } else {
                activity.articleList.add(itemModel);
            }
        }
        activity.adapter.setList(activity.articleList);
        activity.saveArticle();
    }

    @Override
    public void onCancel() {
    }
}
