/*
 * Holds one film as read from JSON, with each field filled from the key named in its
 * SerializedName annotation, plus the list of dates the film is shown. Getters return the stored
 * values as they are. Fields missing from the JSON stay null, or 0 for the int and float ones.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilmEntity extends BasicModel{

    @SerializedName("name")
    private String name;

    @SerializedName("duration")
    private String duration;

    @SerializedName("details")
    public String details;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("rating")
    private float rating;

    /**
     * getShowDates hands back this same list, not a copy, so edits a caller makes to it show up in
     * the entity.
     */
    @SerializedName("show_dates")
    private ArrayList<FilmsShowTimes> showDates;

    @SerializedName("film_id")
    private int filmId;

    @SerializedName("link")
    private String link;

    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public int getFilmId() {
        return filmId;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public float getRating() {
        return rating;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<FilmsShowTimes> getShowDates() {
        return showDates;
    }
}
