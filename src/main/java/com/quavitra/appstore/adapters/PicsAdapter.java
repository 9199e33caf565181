/*
 * Shows a list of picture strings, one per row. Glide loads each into the pic view and shows
 * ic_img_fail when a load fails.
 */
package com.quavitra.appstore.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;

import com.bumptech.glide.request.RequestOptions;

public class PicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public PicsAdapter() {
        super(R.layout.layout_item_pics, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, String pic) {
        ImageView picImageView = holder.getView(R.id.pic);
        Context context = getContext();
        // The item string is handed to Glide as it is, so whatever String model Glide can resolve
        // is accepted here.
        com.bumptech.glide.Glide.with(context).load(pic)
                .apply(placeholderOptions).into(picImageView);
    }

}
