// Stand-in for the csj ad SDK's loaded full-screen video ad (TTFullScreenVideoAd implementation), shown by
// FullScreenAd.
package sdk;

import android.app.Activity;

import m0.T;

public class InterstitialAd extends FullScreenAd<InterstitialInteractionListener> implements T {

    @Override
    public void setFullScreenVideoAdInteractionListener(InterstitialInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }
}
