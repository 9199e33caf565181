/*
 * Response carrying only the per-star review counts, plus the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class AppReviewResp extends BaseResp implements Serializable {

    @ApiField
    public AppReviewModel appReview;

}
