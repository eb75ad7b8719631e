/*
 * Wraps one show date for a film, kept as the raw string from the show_date key.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilmsShowTimes implements Serializable {

    @SerializedName("show_date")
    private String showDate;

    public String getShowDate() {
        return showDate;
    }
}
