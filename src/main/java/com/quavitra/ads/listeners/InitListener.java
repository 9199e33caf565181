/*
 * GAD.init hands this to every network adapter, and onFailure also receives a failed config fetch.
 */
package com.quavitra.ads.listeners;

/**
 * 广告网络初始化结果
 */
public interface InitListener {

    void onSuccess();

    void onFailure(int code, String msg);
}
