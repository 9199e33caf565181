/*
 * Ad.getRenderType matches these names case-insensitively, so renaming a constant changes parsing.
 */
package com.quavitra.mumudroidadapter.models;

/**
 * 广告样式：普通、电商（价格、销量）、应用下载（评分、下载量）
 */
public enum RenderType {
    NORMAL,
    CPS,
    DOWNLOAD
}
