/*
 * Base for the response classes, holding the ret and code status numbers and a msg text.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class BaseResp implements Serializable {

    @ApiField
    public int ret;

    @ApiField
    public int code;

    @ApiField
    public String msg;

}
