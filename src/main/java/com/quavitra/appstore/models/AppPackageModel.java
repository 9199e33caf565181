/*
 * Data for one installable package: version name and code, file size, package location, update
 * log, scan result, minimum SDK, permission list and add time.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class AppPackageModel extends BaseModel implements Serializable {

    @ApiField
    public String version_name;

    @ApiField
    public int version_code;

    @ApiField
    public long file_size;

    @ApiField
    public String install_package;

    @ApiField
    public String update_log;

    @ApiField
    public String security_scan;

    @ApiField
    public int min_sdk_version;

    @ApiField
    public String permission_list;

    @ApiField
    public String addtime;
}
