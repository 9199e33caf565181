/*
 * Names an ad network by an id, either given directly or taken from a UnionID's name(), and
 * inherits the JsonConfig lookups for its configuration.
 */
package com.quavitra.ads.models;

/**
 * Union 聚合广告网络
 *
 */
public class Union extends JsonConfig  {
    public final String unionId ;
    public Union(String unionid) {
        this.unionId = unionid;
    }
    public Union(UnionID unionid) {
        this.unionId = unionid.name();
    }

    public String getID(){ return unionId; }

    @Override
    public String toString(){
        return "Union-"+ unionId;
    }

}
