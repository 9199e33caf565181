// Stand-in for the csj ad SDK's full-screen video events (FullScreenVideoAdInteractionListener).
package sdk;

public interface InterstitialInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onSkippedVideo();

    void onVideoComplete();
}
