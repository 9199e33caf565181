/*
 * One block of an article: its kind, its content and extra string attributes.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleItemModel extends BaseModel implements Serializable {

    @ApiField
    public ArticleItemType type;

    @ApiField
    public String content;

    /**
     * Starts as an empty map, so a new item has no null attrs.
     */
    @ApiField
    public Map<String, String> attrs = new HashMap<String, String>();

    /**
     * Builds a JSON object from content, type and attrs. If a put throws, the error is printed and
     * whatever was already added is still returned as the string.
     */
    @NonNull
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("type", type);
            json.put("attrs", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
