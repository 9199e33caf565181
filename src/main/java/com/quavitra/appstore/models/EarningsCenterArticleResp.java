/*
 * Response carrying earnings-centre articles in rows, plus the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class EarningsCenterArticleResp extends BaseResp implements Serializable {

    @ApiField
    public List<EarningsCenterArticleModel> rows;

}
