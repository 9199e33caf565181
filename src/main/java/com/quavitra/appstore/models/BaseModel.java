/*
 * Base for the model classes, giving each one a server-supplied string id.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class BaseModel implements Serializable {

    @ApiField
    public String id;

}
