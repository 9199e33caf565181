package app.devtools.listeners;

import com.bumptech.glide.MultiCallback;
import com.bumptech.glide.MultiTask;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image load listener for the app banner and app screenshot editors.
 */
public final class GlideImageListener implements RequestListener {

    private static final int APP_BANNER = 0;

    public final int kind;
    public final OnResultCallbackListener callback;

    /**
     * The callback must be a MultiCallback instance. Its data field is cast to AppBannerActivity for kind 0 and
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
                ((AppBannerActivity) ((MultiCallback) callback).data).runOnUiThread(new MultiTask(9, this));
                break;
            default: // app screenshot
                ((AppScreenshotActivity) ((MultiCallback) callback).data).runOnUiThread(new MultiTask(14, this));
                break;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException loadError, Object model,
                                Target target, boolean isFirstResource) {
        // false does not consume the failure, so the target still receives it.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
                                   Target target, DataSource dataSource,
                                   boolean isFirstResource) {
        // The layout is redone after every successful load. Returning false leaves delivery of the
        // resource to the target.
        adjustLayout();
        return false;
    }
}
