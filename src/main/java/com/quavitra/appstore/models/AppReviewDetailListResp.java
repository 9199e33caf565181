/*
 * Response carrying a page of individual reviews in rows, plus the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class AppReviewDetailListResp extends BaseResp implements Serializable {

    @ApiField
    public List<AppReviewDetailModel> rows;

}
