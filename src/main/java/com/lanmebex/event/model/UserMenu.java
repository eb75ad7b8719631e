/*
 * Holds a user's menu data: first and last name, image, following count and notification count,
 * each filled from its annotated JSON key.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMenu implements Serializable {

    @SerializedName("first_name")
    public String first_name;

    @SerializedName("last_name")
    public String last_name;

    @SerializedName("user_img")
    public String user_img;

    @SerializedName("following")
    public int following;

    /**
     * The JSON key is notification, singular, while the field and its getter use notifications.
     */
    @SerializedName("notification")
    public int notifications;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public int getFollowing() {
        return following;
    }

    public int getNotifications() {
        return notifications;
    }
}
