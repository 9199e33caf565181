// Stand-in for the csj ad SDK's splash load listener (TTAdNative.CSJSplashAdListener).
package sdk;

public interface SplashLoadListener {
    void onSplashLoadSuccess(SplashAd ad);

    void onSplashLoadFail(AdError error);

    void onSplashRenderSuccess(SplashAd ad);

    void onSplashRenderFail(SplashAd ad, AdError error);
}
