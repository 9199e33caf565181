/*
 * Networks the SDK can work with, named exactly as written here.
 */
package com.quavitra.ads.models;

/**
 * 已接入的广告网络
 */
public enum UnionID {
    csjplatform,
    mumudroid
}
