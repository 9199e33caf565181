/*
 * A user with an account name and a token, plus the inherited id.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

public class UserBean extends BaseModel {

    @ApiField
    public String account;

    @ApiField
    public String token;

    public String getToken() {
        return token;
    }
}
