/*
 * Holds one place's profile as read from JSON: contact details, counts, rating, images, menu, map
 * position, reservation and menu links, and a followed flag. Each field is filled from the key in
 * its annotation and returned unchanged by its getter. Most fields are public, so code can also
 * read or change them without the getters.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

public class Place extends BasicModel{

    @SerializedName("name")
    public String placeName;

    @SerializedName("address")
    public String placeAddress;

    @SerializedName("phone")
    public String placepPhone;

    @SerializedName("email")
    public String placeEmail;

    /**
     * views arrives as a String, not a number, so any counting with it needs parsing first.
     */
    @SerializedName("views")
    public String placeViews;

    @SerializedName("interested")
    private int interested;

    /**
     * placeRating is a boxed Float, so it is null when the rating key is missing, and unboxing it
     * then throws.
     */
    @SerializedName("rating")
    public Float placeRating;

    @SerializedName("followers")
    public int numberOffollowers;

    @SerializedName("icon_url")
    public String iconImageUrl;

    @SerializedName("background_url")
    public String background_url;

    /**
     * getMenu returns this array itself, so changes to its elements show up in the place.
     */
    @SerializedName("menu")
    public String[] menu;

    @SerializedName("details")
    public String details;

    @SerializedName("latitude")
    public float latitude;

    @SerializedName("longitude")
    public float longitude;

    @SerializedName("reservation_link")
    public String webLink;

    @SerializedName("menu_url")
    public String placeMenuUrl;

    /**
     * isFollow keeps the raw int from place_followed.
     */
    @SerializedName("place_followed")
    public int isFollow;

    public String getDetails() {
        return details;
    }

    public String getWebLink() {
        return webLink;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public String[]getMenu() {
        return menu;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlacepPhone() {
        return placepPhone;
    }

    public String getPlaceEmail() {
        return placeEmail;
    }

    public String getPlaceViews() {
        return placeViews;
    }

    public int getInterested() {
        return interested;
    }

    public Float getPlaceRating() {
        return placeRating;
    }

    public int getNumberOffollowers() {
        return numberOffollowers;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getPlaceMenuUrl() {
        return placeMenuUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
