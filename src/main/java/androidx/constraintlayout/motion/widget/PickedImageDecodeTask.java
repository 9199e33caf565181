/*
 * Decodes the first picked image and posts the resulting Bitmap to
 * ImageColorPickerActivity.showImage on the UI thread. The owner's MultiCallback carries the
 * activity in its data field, and data is the picked media list. A bounds-only pass measures the
 * file before the real decode.
 */
package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.MultiCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavitra.appstore.activitys.developer_tools.ImageColorPickerActivity;

import java.util.ArrayList;

/**
 * Kind 8: decode the image picked in ImageColorPickerActivity
 * (owner = its MultiCallback picker callback, data = the picked LocalMedia list) off the main thread.
 */
public final class PickedImageDecodeTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object data;

    public PickedImageDecodeTask(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        ImageColorPickerActivity activity = (ImageColorPickerActivity) ((MultiCallback) owner).data;
        Bitmap bitmap = null;
        try {
            LocalMedia media = (LocalMedia) ((ArrayList) data).get(0);
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath();
            // 大图按 2 的倍数缩小到边长不超过 2048，避免内存不足
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Each doubling halves both sides until the longer side is 2048 or less. For example,
            // a 5000 x 3000 image tests 5000, then 2500, then 1250, so inSampleSize ends at 4 and
            // the result is 1250 x 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap result = bitmap;
        activity.runOnUiThread(() -> activity.showImage(result));
    }
}
