// Stand-in for the csj ad SDK's full-screen video load listener (TTAdNative.FullScreenVideoAdListener).
package sdk;

public interface FullScreenVideoAdListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(InterstitialAd ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(InterstitialAd ad);
}
