/*
 * Response carrying one user with the base status fields. Its getter and setter read and replace
 * the user field.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

public class UserResp extends BaseResp {

    @ApiField
    public UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
