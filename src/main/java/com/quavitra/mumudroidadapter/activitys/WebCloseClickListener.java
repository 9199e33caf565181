/*
 * Handles the close button of WebActivity. finish() leaves the page at once instead of stepping
 * back through the WebView history.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

public final class WebCloseClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
