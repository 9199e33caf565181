// Stand-in for the csj ad SDK's splash events (CSJSplashAd.SplashAdListener).
package sdk;

public interface SplashInteractionListener {
    void onSplashAdShow(SplashAd ad);

    void onSplashAdClick(SplashAd ad);

    void onSplashAdClose(SplashAd ad, int closeType);
}
