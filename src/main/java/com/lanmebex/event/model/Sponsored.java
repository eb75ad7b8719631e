/*
 * Carries one sponsored item's image url from the image_url JSON key.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

public class Sponsored extends BasicModel{

    @SerializedName("image_url")
    public String image_url;

    public String getImage_url() {
        return image_url;
    }
}
