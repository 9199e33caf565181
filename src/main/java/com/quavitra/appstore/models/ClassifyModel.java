/*
 * An app category with names in the zh, en and tw language codes.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import android.text.TextUtils;

import java.io.Serializable;

public class ClassifyModel extends BaseModel implements Serializable {

    @ApiField
    public String type;

    @ApiField
    public String name_zh;

    @ApiField
    public String name_en;

    @ApiField
    public String name_tw;

    /**
     * Returns the variant for "zh", "en" or "tw". A null, empty or other code, such as "fr",
     * returns name_zh. There is no check for an empty variant, so "en" with name_en null returns
     * null.
     */
    public String getName(String lang) {
        if (TextUtils.isEmpty(lang))
            return name_zh;

        if (lang.equals("zh")) {
            return name_zh;
        } else if (lang.equals("en")) {
            return name_en;
        } else if (lang.equals("tw")) {
            return name_tw;
        }

        return name_zh;
    }

}
