/*
 * The managers in this SDK report failure codes such as 400 and 500 through onFailure.
 */
package com.quavitra.ads.listeners;

/**
 * 广告事件回调的公共部分
 */
public interface BaseListener {

    void onShow();

    void onClick();

    void onClose();

    void onFailure(int code, String msg);
}
