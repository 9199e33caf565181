/*
 * Banner events use only the common show, click, close and failure callbacks.
 */
package com.quavitra.ads.listeners;

public interface BannerListener extends BaseListener {
}
