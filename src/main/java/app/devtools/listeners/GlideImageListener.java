package app.devtools.listeners;

import com.bumptech.glide.c_2;
import com.bumptech.glide.r;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

import failure.LoadError;
import download.callback.DataSource;
import request.ImageLoadListener;
import target.LoadTarget;

/**
 * Image load listener for the app banner and app screenshot editors.
 */
public final class GlideImageListener implements ImageLoadListener {

    private static final int APP_BANNER = 0;

    public final int kind;
    public final OnResultCallbackListener callback;

    /**
     * The callback must be a c_2 instance. Its b field is cast to AppBannerActivity for kind 0 and
     * to AppScreenshotActivity for any other kind.
     */
    public GlideImageListener(int kind, OnResultCallbackListener callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * The layout work is posted to that activity's UI thread, because load callbacks need not
     * arrive on it.
     */
    public void adjustLayout() {
        switch (kind) {
            case APP_BANNER:
                ((AppBannerActivity) ((c_2) callback).b).runOnUiThread(new r(9, this));
                break;
            default: // app screenshot
                ((AppScreenshotActivity) ((c_2) callback).b).runOnUiThread(new r(14, this));
                break;
        }
    }

    @Override
    public boolean onLoadFailed(LoadError loadError, Object model,
                                LoadTarget target, boolean isFirstResource) {
        // false does not consume the failure, so the target still receives it.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
                                   LoadTarget target, DataSource dataSource,
                                   boolean isFirstResource) {
        // The layout is redone after every successful load. Returning false leaves delivery of the
        // resource to the target.
        adjustLayout();
        return false;
    }
}
