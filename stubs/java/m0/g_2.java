// Stand-in for the csj ad SDK's splash ad (CSJSplashAd).
package m0;

import q0.MediationManager;

public interface g_2 {
    MediationManager getMediationManager();
}
