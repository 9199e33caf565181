package com.quavitra.appstore.adapters;

import app.storage.MediaFileUtilsKt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;

import download.DownloadTask;

import image.ImageOptions;

public class DownloadTaskAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {

    /**
     * Static, so the status array is loaded on the first bind and then shared by every instance.
     */
    public static String[] statusNames;
    public ImageOptions placeholderOptions = null;

    public DownloadTaskAdapter() {
        super(R.layout.item_download_manager, null);
        placeholderOptions =
                new ImageOptions().error(R.drawable.ic_download_manager_file);
    }

    @Override
    public final void convert(BaseViewHolder holder, DownloadTask downloadTask) {
        holder.setText(R.id.tv_name, downloadTask.name);
        if (statusNames == null || statusNames.length == 0) {
            statusNames = getContext().getResources().getStringArray(R.array.download_manager_status);
        }
        // status indexes the array directly, so it must lie within the bounds of
        // download_manager_status.
        holder.setText(R.id.tv_status, statusNames[downloadTask.status]);
        int status = downloadTask.status;
        // Statuses 0, 1, 2 and 4 show downloaded/total as "a/b"; every other status shows only the
        // total.
        if (status == 0 || status == 1 || status == 2 || status == 4) {
            holder.setText(R.id.tv_file_size, com.bumptech.glide.g_2.m(downloadTask.downloadedSize)
                    + "/" + com.bumptech.glide.g_2.m(downloadTask.totalSize));
        } else {
            holder.setText(R.id.tv_file_size, com.bumptech.glide.g_2.m(downloadTask.totalSize));
        }

        if (!TextUtils.isEmpty(downloadTask.iconUrl)) {
            ImageView iconImageView = holder.getView(R.id.iv_icon);
            Context context = getContext();
            com.bumptech.glide.b_2.c(context).b(context).j(downloadTask.iconUrl)
                    .a(placeholderOptions).x(iconImageView);
        } else {
            String fileType = MediaFileUtilsKt.getFileExtension(MediaFileUtilsKt.getFileName(downloadTask.url, downloadTask.filePath));
            // Extensions longer than four characters are blanked, so "apk" or "jpeg" is shown but
            // "properties" shows nothing.
            if (fileType.length() > 4) {
                fileType = "";
            }
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_download_manager_file);
            holder.setText(R.id.tv_file_type, fileType);
        }
    }

}
