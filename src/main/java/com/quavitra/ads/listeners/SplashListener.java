/*
 * Splash events use only the common set; SplashManager forwards onFailure only after every source
 * has failed.
 */
package com.quavitra.ads.listeners;

public interface SplashListener extends BaseListener {
}
