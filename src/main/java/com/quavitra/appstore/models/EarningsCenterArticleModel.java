/*
 * One earnings-centre article, linked to an app by appid, with a title, content, category and app
 * names, a state flag and update and add times.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class EarningsCenterArticleModel extends BaseModel implements Serializable {

    @ApiField
    public String appid;

    @ApiField
    public String title;

    @ApiField
    public String content;

    @ApiField
    public String classify_name;

    @ApiField
    public String app_name;

    @ApiField
    public int state;

    @ApiField
    public String updatetime;

    @ApiField
    public String addtime;

}
