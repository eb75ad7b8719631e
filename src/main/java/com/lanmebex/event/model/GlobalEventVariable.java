/*
 * Gson model for one list item. It maps snake_case JSON keys onto private fields through
 * @SerializedName and inherits the id from BasicModel. It has getters only, so its values come
 * only from parsing. A numeric key missing from the JSON leaves its field at 0, and a missing
 * string key leaves null.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the event, offer, activity and cinema lists; for a cinema the id is its place id.
 */
public class GlobalEventVariable extends BasicModel {

    /**
     * Event, offer and activity ids are separate fields; an item has its own kind's id, and a key
     * absent from the reply reads as 0.
     */
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("offer_id")
    private int offerId;
    @SerializedName("activity_id")
    private int activityId;
    @SerializedName("place_id")
    private int placeId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("title")
    private String title;
    @SerializedName("details")
    private String details;
    @SerializedName("type")
    private String type;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("background_url")
    private String backgroundUrl;
    @SerializedName("place_name")
    private String placeName;
    @SerializedName("address")
    private String address;
    @SerializedName("location")
    private String location;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * 1 when the viewer follows the place.
     */
    @SerializedName("place_followed")
    private int followed;

    public int getEventId() {
        return eventId;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFollowed() {
        return followed;
    }
}
