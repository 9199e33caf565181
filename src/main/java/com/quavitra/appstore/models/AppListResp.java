/*
 * Response carrying a list of apps in rows, plus the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class AppListResp extends BaseResp implements Serializable {

    @ApiField
    public List<AppModel> rows;
}
