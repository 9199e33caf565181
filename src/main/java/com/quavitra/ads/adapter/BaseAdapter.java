/*
 * Root of the ad adapter interfaces: createAdapter yields a fresh adapter typed by the caller, and
 * getUnion names its network.
 */
package com.quavitra.ads.adapter;

import com.quavitra.ads.models.Union;

/**
 * 广告网络适配器：GAD 只登记一个实例，每次使用时由 createAdapter 取一个新的
 */
public interface BaseAdapter {

    <T extends BaseAdapter> T createAdapter();

    Union getUnion();
}
