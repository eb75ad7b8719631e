/*
 * Holds one media post at a place, with its own id, type, likes, date and url, plus the poster's
 * viewer id, user id, names, profile url and image. Fields come from the JSON keys in their
 * annotations, and getters return them unchanged.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceMedia implements Serializable {

    /**
     * The JSON key media_id lands in the field id and is read back through getId.
     */
    @SerializedName("media_id")
    public int id;

    @SerializedName("type")
    public String type;

    @SerializedName("likes")
    public int likes;

    @SerializedName("viewer_id")
    public int viewerId;

    @SerializedName("user_id")
    public String userId;

    /**
     * mediaDate is kept as the raw string from the JSON, with no parsing.
     */
    @SerializedName("media_date")
    public String mediaDate;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("url")
    public String url;

    @SerializedName("user_img")
    public String userImage;

    @SerializedName("media_url")
    public String mediaUrl;

    public String getMediaDate() {
        return mediaDate;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getLikes() {
        return likes;
    }

    public int getViewerId() {
        return viewerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUrl() {
        return url;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
