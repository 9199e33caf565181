/*
 * One user review: the user ids, the star count, the text, a state flag, when it was added, the
 * phone brand, manufacturer and model, and the country and province.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class AppReviewDetailModel extends BaseModel implements Serializable {

    @ApiField
    public String appuserid;

    @ApiField
    public String aduserid;

    @ApiField
    public int num_star;

    @ApiField
    public String content;

    @ApiField
    public int state;

    @ApiField
    public String addtime;

    @ApiField
    public String phone_brand;

    @ApiField
    public String phone_manufacturer;

    @ApiField
    public String phone_model;

    @ApiField
    public String country;

    @ApiField
    public String province;

}
