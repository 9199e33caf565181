/*
 * UnionCallback parses report replies directly into this class.
 */
package com.quavitra.mumudroidadapter.models;

/**
 * 响应公共字段，ret 为 200 表示成功
 */
public class BaseResp {

    public int ret;

    public String msg;
}
