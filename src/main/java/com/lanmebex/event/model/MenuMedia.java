/*
 * Holds one media item for a menu: its id, url, type string and like count, each mapped from the
 * JSON key named in its annotation and returned unchanged.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuMedia implements Serializable {

    @SerializedName("media_id")
    public int media_id;

    @SerializedName("media_url")
    public String media_url;

    @SerializedName("type")
    public String type;

    @SerializedName("likes")
    public int likes;

    public int getMedia_id() {
        return media_id;
    }

    public String getType() {
        return type;
    }

    public int getLikes() {
        return likes;
    }

    public String getMedia_url() {
        return media_url;
    }
}
