/*
 * Holds one volunteering entry: its id, title, start and end dates, details, type, the place it
 * belongs to, location, counter, image and an interested count. Each private field is filled from
 * the JSON key in its annotation and can be read from outside the class only through its getter.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Volunteers implements Serializable {

    @SerializedName("volunteering_id")
    private int volunteeringId;

    @SerializedName("title")
    private String title;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("details")
    private String details;

    @SerializedName("type")
    private String type;

    /**
     * placeId is a String here, unlike the int placeId in FilmSearchEntity, so comparing the two
     * needs parsing.
     */
    @SerializedName("place_id")
    private String placeId;

    @SerializedName("place_name")
    private String placeName;

    @SerializedName("location")
    private String location;

    /**
     * counter is also a String, so any arithmetic with it needs parsing first.
     */
    @SerializedName("counter")
    private String counter;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * interested is read from the volunteering_interested key, not from interested.
     */
    @SerializedName("volunteering_interested")
    private int interested;

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getLocation() {
        return location;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getVolunteeringId() {
        return volunteeringId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public String getCounter() {
        return counter;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getInterested() {
        return interested;
    }
}
