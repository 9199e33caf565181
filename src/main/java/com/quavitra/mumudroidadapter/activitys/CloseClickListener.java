/*
 * Closes the interstitial screen it was built with whenever the attached close view is tapped.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    
    public final InterstitialActivity activity;
    
    public CloseClickListener(InterstitialActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
