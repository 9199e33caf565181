/*
 * width and height stay 0 when the JSON leaves them out.
 */
package com.quavitra.mumudroidadapter.models;

import java.io.Serializable;

/**
 * 广告图片素材
 */
public class AdMaterial implements Serializable {

    public String url;

    public int width;

    public int height;
}
