/*
 * Shows each AppMenuModel as a layout_item_menu cell. Glide loads the logo URL into menu_logo,
 * showing ic_img_fail if that load fails, and the title goes on menu_title.
 */
package com.quavitra.appstore.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppMenuModel;

import com.bumptech.glide.request.RequestOptions;

public class MenuAdapter extends BaseQuickAdapter<AppMenuModel, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public MenuAdapter() {
        super(R.layout.layout_item_menu, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppMenuModel appMenuModel) {
        ImageView menuLogoImageView = holder.getView(R.id.menu_logo);
        Context context = getContext();
        // There is no empty-logo check, so every value goes to Glide, and a failed load ends on
        // ic_img_fail.
        com.bumptech.glide.Glide.with(context).load(appMenuModel.logo)
                .apply(placeholderOptions).into(menuLogoImageView);
        // The TextView is fetched and set directly, which has the same effect as holder.setText on
        // that id.
        TextView menuTitleTextView = holder.getView(R.id.menu_title);
        menuTitleTextView.setText(appMenuModel.title);
    }

}
