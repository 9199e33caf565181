/*
 * Language-specific text for an app: its name, short and long introduction, and a pics string,
 * tagged with a lang code.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class AppInfoModel extends BaseModel implements Serializable {

    @ApiField
    public String name;

    @ApiField
    public String lang;

    @ApiField
    public String intro_short;

    @ApiField
    public String intro;

    @ApiField
    public String pics;

}
