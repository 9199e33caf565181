/*
 * One menu entry, with an id, a logo, a title and a url, read from an app detail response.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

public class AppMenuModel {

    @ApiField
    public String id;

    @ApiField
    public String logo;

    @ApiField
    public String title;

    @ApiField
    public String url;
}
