/*
 * Adds nothing to BaseRequest and behaves exactly like its parent.
 */
package com.quavitra.ads.requests;

public class BannerRequest extends BaseRequest {
}
