/*
 * Carries one image url for a slider, stored and returned unchanged.
 */
package com.lanmebex.event.model;

public class ImageSlidersLogin extends BasicModel{

    public String image_url;

    public String getImage_url() {
        return image_url;
    }
}
