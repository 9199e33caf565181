/*
 * Handles every click on the app banner editor, with the action picked by the kind given to the
 * constructor: 0 opens a single-image gallery picker, 1 closes the screen, 2 hides the bottom
 * panel, 3 applies a preset background color and any other value opens a dialog of banner sizes.
 * The color choice is written to preferences under the AppBannerActivity simple name plus "_tag".
 * The size dialog hands its result to RatioDialogListener, which keeps a reference back to this
 * listener so it can reach the activity.
 */
package app.devtools.listeners;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.MultiCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;

import app.store.AesUtil;

/**
 * Click handler for App Banner editor screen.
 */
public final class AppBannerClickListener implements View.OnClickListener {

    private static final int SELECT_IMAGE = 0;
    private static final int FINISH = 1;
    private static final int HIDE_BOTTOM = 2;
    private static final int COLOR_SELECT = 3;

    public final int kind;
    public final AppBannerActivity activity;

    public AppBannerClickListener(AppBannerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppBannerActivity a = activity;
        switch (kind) {
            // The picker result goes to a MultiCallback built with 27 and this activity. WebP, BMP
            // and GIF files are excluded, and originals skip compression.
            case SELECT_IMAGE:
                // pick a single image from the gallery, no camera
                PictureSelector.create(a).openGallery(SelectMimeType.ofImage()).setImageEngine(AesUtil.IMAGE_ENGINE)
                        .isDisplayCamera(false).isOriginalSkipCompress(true).isPreviewImage(true)
                        .setSelectionMode(SelectModeConfig.SINGLE).isWebp(false).isBmp(false).isGif(false)
                        .forResult(new MultiCallback(27, a));
                break;

            case FINISH:
                a.finish();
                break;

            case HIDE_BOTTOM:
                a.bottomView.setVisibility(View.GONE);
                break;

            case COLOR_SELECT:
                // The clicked view's tag must be non-null. A tag outside color0 to color5 leaves
                // the background as it was, yet the loop below still clears all six selections and
                // the tag is still saved.
                String selectTag = view.getTag().toString();
                switch (selectTag) {
                    case "color0":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#03d857"));
                        break;
                    case "color1":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#1577ff"));
                        break;
                    case "color2":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#e62c1e"));
                        break;
                    case "color3":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#ab27b1"));
                        break;
                    case "color4":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#ff5d09"));
                        break;
                    case "color5":
                        a.screenshotView.setBackgroundColor(Color.parseColor("#1099d5"));
                        break;
                }
                // The bottom panel must hold six views tagged color0 through color5, since each
                // one is looked up and used without a null check.
                for (int i = 0; i < 6; i++) {
                    View colorView = a.bottomView.findViewWithTag("color" + i);
                    String colorTag = colorView.getTag().toString();

                    if (selectTag.equalsIgnoreCase(colorTag)) {
                        colorView.setSelected(true);
                    } else {
                        colorView.setSelected(false);
                    }
                }
                PreferenceUtils.setPrefString(a.getApplicationContext(),
                        AppBannerActivity.class.getSimpleName() + "_tag", selectTag);
                break;

            default: // screen ratio
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(a);
                builder.setTitle(R.string.save_size);
                // A tapped row goes to RatioDialogListener kind 0, which reads the same
                // screen_banner_ratio array by the tapped index, so both must use that one array.
                // The cancel button uses kind 1.
                builder.setItems(R.array.screen_banner_ratio, new RatioDialogListener(this, 0));
                builder.setNegativeButton(R.string.cancel, new RatioDialogListener(this, 1));
                builder.show();
                break;
        }
    }
}
