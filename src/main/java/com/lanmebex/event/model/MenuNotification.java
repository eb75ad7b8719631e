/*
 * Holds one notification's title and type text, mapped from the title and type JSON keys.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

public class MenuNotification extends BasicModel{

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
