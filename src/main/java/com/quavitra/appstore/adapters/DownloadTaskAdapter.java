/*
 * Lists download tasks with a name, a status label, a size line, and either the task icon or a
 * generic file drawable with a short extension label. Status labels come from the
 * download_manager_status string array. That array is cached in a static field shared by every
 * instance once the first row is bound.
 */
package com.quavitra.appstore.adapters;

import app.storage.MediaFileUtilsKt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import entity.DownloadTask;

public class DownloadTaskAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {

    /**
     * Filled lazily from resources on the first bind, then reused. It is indexed directly by
     * DownloadTask.status.
     */
    public static String[] statusNames;
    public RequestOptions placeholderOptions = null;

    public DownloadTaskAdapter() {
        super(R.layout.item_download_manager, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_download_manager_file);
    }

    @Override
    public final void convert(BaseViewHolder holder, DownloadTask downloadTask) {
        holder.setText(R.id.tv_name, downloadTask.name);
        if (statusNames == null || statusNames.length == 0) {
            statusNames = getContext().getResources().getStringArray(R.array.download_manager_status);
        }
        // status must be a valid index into statusNames, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.tv_status, statusNames[downloadTask.status]);
        int status = downloadTask.status;
        // Statuses 0, 1, 2 and 4 show progress as current size/total size. Every other status
        // shows only the total size.
        if (status == 0 || status == 1 || status == 2 || status == 4) {
            holder.setText(R.id.tv_file_size, com.bumptech.glide.FileSizeUtils.formatFileSize(downloadTask.currentSize)
                    + "/" + com.bumptech.glide.FileSizeUtils.formatFileSize(downloadTask.totalSize));
        } else {
            holder.setText(R.id.tv_file_size, com.bumptech.glide.FileSizeUtils.formatFileSize(downloadTask.totalSize));
        }

        // With an icon present, the extension label is blanked because a recycled row may still
        // hold one from another task.
        if (!TextUtils.isEmpty(downloadTask.icon)) {
            ImageView iconImageView = holder.getView(R.id.iv_icon);
            Context context = getContext();
            Glide.with(context).load(downloadTask.icon)
                    .apply(placeholderOptions).into(iconImageView);
            holder.setText(R.id.tv_file_type, "");
        } else {
            // Pending loads are cleared before the fallback drawable is set, so a late icon from a
            // previous task cannot replace it.
            Glide.with(getContext()).clear(holder.<ImageView>getView(R.id.iv_icon));
            String fileType = MediaFileUtilsKt.getFileExtension(MediaFileUtilsKt.getFileName(downloadTask.url, downloadTask.path));
            // Extensions longer than four characters are dropped. For example, a three-character
            // extension is shown, while a seven-character one leaves the label empty.
            if (fileType.length() > 4) {
                fileType = "";
            }
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_download_manager_file);
            holder.setText(R.id.tv_file_type, fileType);
        }
    }

}
