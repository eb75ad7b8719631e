/*
 * Gson model of a followed place that adds its name, icon URL and background URL to the id from
 * BasicModel. Its fields keep the JSON key names and have getters only.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place the viewer follows.
 */
public class MenuPlace extends BasicModel {

    @SerializedName("place_name")
    private String place_name;
    @SerializedName("icon_url")
    private String icon_url;
    @SerializedName("background_url")
    private String background_url;

    public String getPlace_name() {
        return place_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBackground_url() {
        return background_url;
    }
}
