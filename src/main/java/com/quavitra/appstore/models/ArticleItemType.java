/*
 * The kinds of article block that ArticleItemModel.type can hold: text, image or app.
 */
package com.quavitra.appstore.models;

public enum  ArticleItemType {
    TEXT, IMAGE, APP
}
