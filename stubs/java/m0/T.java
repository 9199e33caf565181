// Stand-in for the csj ad SDK's full-screen video ad (TTFullScreenVideoAd).
package m0;

import android.app.Activity;

import q0.MediationManager;
import sdk.InterstitialInteractionListener;

public interface T {
    MediationManager getMediationManager();

    void setFullScreenVideoAdInteractionListener(InterstitialInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);
}
