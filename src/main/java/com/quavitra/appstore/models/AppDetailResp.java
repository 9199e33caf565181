/*
 * Response for a single app's detail, adding the app record, its info text, package data, review
 * counts and menu entries to the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class AppDetailResp extends BaseResp implements Serializable {

    @ApiField
    public AppModel app;

    @ApiField
    public AppInfoModel  appInfo;

    @ApiField
    public AppPackageModel  appPackage;

    @ApiField
    public AppReviewModel appReview;

    @ApiField
    public List<AppMenuModel> menuList;

}
