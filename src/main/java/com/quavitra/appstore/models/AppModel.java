/*
 * One app as sent by the server. It holds names and short introductions for the zh, en and tw
 * language codes, plus ratings, download counts and version details. The two getters pick the text
 * for a language code and fall back when that variant is missing. local_version_name is the only
 * field without @ApiField.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import android.text.TextUtils;

import java.io.Serializable;

public class AppModel extends BaseModel implements Serializable {

    @ApiField
    public String type;

    @ApiField
    public String name;

    @ApiField
    public String name_zh;

    @ApiField
    public String name_en;

    @ApiField
    public String name_tw;

    @ApiField
    public String logo;

    @ApiField
    public String pic;

    @ApiField
    public String package_name;

    @ApiField
    public double num_star;

    @ApiField
    public int num_download;

    @ApiField
    public int official_version;

    @ApiField
    public String OfficialVersionDesc;

    @ApiField
    public int current_version_code;

    @ApiField
    public String current_version_name;

    @ApiField
    public String updatetime;

    @ApiField
    public String banner_title;

    @ApiField
    public String intro_short_zh;

    @ApiField
    public String intro_short_en;

    @ApiField
    public String intro_short_tw;

    @ApiField
    public String privacy_agreement;

    @ApiField
    public int state;

    @ApiField
    public String developer_name;

    /**
     * A null or empty lang returns name. "zh", "en" or "tw" selects the matching variant. Any
     * other code, such as "fr", or an empty variant falls back to name. For example, lang "en"
     * with name_en null returns name.
     */
    public String getName(String lang) {
        if (TextUtils.isEmpty(lang))
            return name;

        String localName = "";

        if (lang.equals("zh")) {
            localName = name_zh;
        } else if (lang.equals("en")) {
            localName = name_en;
        } else if (lang.equals("tw")) {
            localName = name_tw;
        }

        if (TextUtils.isEmpty(localName))
            return name;

        return localName;
    }

    /**
     * Works like getName, but every fallback (null or empty lang, an unknown code, an empty
     * variant) returns intro_short_zh instead of a neutral field.
     */
    public String getIntroShort(String lang) {
        if (TextUtils.isEmpty(lang))
            return intro_short_zh;

        String localName = "";

        if (lang.equals("zh")) {
            localName = intro_short_zh;
        } else if (lang.equals("en")) {
            localName = intro_short_en;
        } else if (lang.equals("tw")) {
            localName = intro_short_tw;
        }

        if (TextUtils.isEmpty(localName))
            return intro_short_zh;

        return localName;
    }

    public String local_version_name;

}
