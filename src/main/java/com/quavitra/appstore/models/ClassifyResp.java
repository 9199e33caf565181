/*
 * Response carrying the list of categories in rows, plus the base status fields.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;
import java.util.List;

public class ClassifyResp extends BaseResp implements Serializable {

    @ApiField
    public List<ClassifyModel> rows;
}
