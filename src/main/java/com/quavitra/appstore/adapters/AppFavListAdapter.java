/*
 * Binds AppModel entries into rows of the item_app_fav layout. The name and intro_short_zh go into
 * two text views, and Glide loads the logo URL into the logo image, showing ic_img_fail if the
 * load fails.
 */
package com.quavitra.appstore.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppModel;

import com.bumptech.glide.request.RequestOptions;

public class AppFavListAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public AppFavListAdapter() {
        super(R.layout.item_app_fav, null);
        // Built once per adapter and reused for every row. Only an error drawable is set, with no
        // placeholder, so ic_img_fail appears only after a failed load.
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppModel appModel) {
        holder.setText(R.id.title, appModel.name);
        // Always reads the _zh intro field directly, whereas AppListAdapter and HomeAdapter pick
        // text through LanguageConfig.language.
        holder.setText(R.id.intro_short, appModel.intro_short_zh);
        ImageView logoImageView = holder.getView(R.id.logo);
        Context context = getContext();
        com.bumptech.glide.Glide.with(context).load(appModel.logo)
                .apply(placeholderOptions).into(logoImageView);
    }

}
