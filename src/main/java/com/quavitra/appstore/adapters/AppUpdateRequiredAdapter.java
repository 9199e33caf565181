/*
 * Shows each AppModel as an item_app_update_required row with its name, local_version_name next to
 * current_version_name, and a logo loaded by Glide that falls back to ic_img_fail on error.
 */
package com.quavitra.appstore.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppModel;

import com.bumptech.glide.request.RequestOptions;

public class AppUpdateRequiredAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public AppUpdateRequiredAdapter() {
        super(R.layout.item_app_update_required, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppModel appModel) {
        holder.setText(R.id.title, appModel.name);
        holder.setText(R.id.local_version_name, appModel.local_version_name);
        holder.setText(R.id.current_version_name, appModel.current_version_name);
        ImageView logoImageView = holder.getView(R.id.logo);
        Context context = getContext();
        // There is no empty-logo check here, unlike AppListAdapter: the value always goes to
        // Glide, and a load that fails ends on the error drawable from placeholderOptions.
        com.bumptech.glide.Glide.with(context).load(appModel.logo)
                .apply(placeholderOptions).into(logoImageView);
    }

}
