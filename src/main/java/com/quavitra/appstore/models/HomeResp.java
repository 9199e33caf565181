/*
 * Home-screen response holding six app lists: banners, apps, hot, new, games and tools. Each list
 * is filled separately from the response.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class HomeResp extends BaseResp implements Serializable {

    @ApiField
    public List<AppModel> bannerList;

    @ApiField
    public List<AppModel> appList;

    @ApiField
    public List<AppModel> hotList;

    @ApiField
    public List<AppModel> newList;

    @ApiField
    public List<AppModel> gameList;

    @ApiField
    public List<AppModel> toolList;
}
