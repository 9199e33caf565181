/*
 * Lets the user pick one image from the gallery, shows it, and reports the color of the pixel
 * under the finger as a swatch and a hex string that a tap copies to the clipboard. showImage
 * stores the bitmap that pickColor reads, and until it has stored a non-null one, touches do
 * nothing. While a finger is down or moving on the image, the touch listener feeds each position
 * to pickColor. pickColor maps the view coordinates back to bitmap pixels through the inverse of
 * the image matrix.
 */
package com.quavitra.appstore.activitys.developer_tools;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.MultiCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import app.permission.settings.PermissionHelper;
import app.store.AesUtil;

/**
 * 图片取色：选择图片后点击图片上的位置显示该点颜色，点击颜色值复制
 */
public class ImageColorPickerActivity extends BaseActivity {

    public ImageView imageView;
    public View colorView;
    public TextView colorText;
    /**
     * Null until showImage receives a decoded image. pickColor reads its pixels, so it must match
     * what imageView is showing.
     */
    public Bitmap bitmap;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_color_picker);
        MaterialToolbar materialToolbar = this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(v -> finish());
        this.imageView = this.findViewById(R.id.iv_image);
        this.colorView = this.findViewById(R.id.color_view);
        this.colorText = this.findViewById(R.id.color_value);
        this.findViewById(R.id.photo_selector).setOnClickListener(v ->
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(AesUtil.IMAGE_ENGINE)
                        .isDisplayCamera(false).setSelectionMode(SelectModeConfig.SINGLE).forResult(new MultiCallback(29, this)));
        // Returns true for every event, including ACTION_DOWN, so the view keeps getting the MOVE
        // events of the same gesture; returning false on DOWN would stop the color updating after
        // the first touch.
        this.imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                pickColor(event.getX(), event.getY());
            }
            return true;
        });
        this.colorText.setOnClickListener(v -> {
            String text = colorText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // Copies the label exactly as shown, for example "#336699".
                PermissionHelper.copyToClipboard(getApplicationContext(), text);
                showToast(R.string.copied);
            }
        });
        loadBannerAd();
    }

    /**
     * 解码完成后在主线程调用（androidx.constraintlayout.motion.widget.PickedImageDecodeTask 8）
     */
    public void showImage(Bitmap result) {
        dismissLoading();
        // A failed decode keeps the previous bitmap and image, so picking goes on working on the
        // old picture.
        if (result == null) {
            showToast(R.string.tip_image_decode_error);
            return;
        }
        this.bitmap = result;
        imageView.setImageBitmap(result);
    }

    /**
     * 把视图坐标换算为图片像素坐标并显示该点颜色
     */
    public void pickColor(float x, float y) {
        if (bitmap == null) {
            return;
        }
        // The image matrix maps bitmap pixels into the view's content box, so its inverse maps a
        // touch back to a pixel. If the matrix cannot be inverted, invert leaves this new identity
        // matrix as it is.
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        // Padding is removed first because the image matrix is relative to the content box.
        // Example: a touch at (110, 60) with 10 px padding and a 2x scale gives pixel (50, 25).
        float[] point = {x - imageView.getPaddingLeft(), y - imageView.getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) point[0], py = (int) point[1];
        // Touches on the empty area around a scaled image map outside the bitmap and are ignored,
        // so the last picked color stays on screen.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return;
        }
        int color = bitmap.getPixel(px, py);
        colorView.setBackgroundColor(color);
        // The mask drops the alpha byte, so pixel 0xFF336699 shows as "#336699"; %06X keeps
        // leading zeros, so pure blue prints "#0000FF".
        colorText.setText(String.format("#%06X", color & 0xFFFFFF));
    }
}
