/*
 * Holds an info block: start and end dates, title, details, type, a counter, an interested count,
 * location text and map coordinates. Each field is filled from the JSON key in its annotation and
 * returned unchanged by its getter.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("start_date")
    private String dayOfStart;

    @SerializedName("end_date")
    private String dayOfEnd;

    @SerializedName("title")
    private String mainTitle;

    @SerializedName("details")
    private String textDetails;

    @SerializedName("type")
    private String typeText;

    @SerializedName("counter")
    private int counter;

    @SerializedName("interested")
    private int interested;

    /**
     * The JSON longitude goes into x and latitude into y. Both are boxed Doubles, so they are null
     * when their keys are absent, and unboxing them then throws.
     */
    @SerializedName("longitude")
    private Double x;

    @SerializedName("latitude")
    private Double y;


    @SerializedName("location")
    private String location;

    public String getLocation() {
        return location;
    }

    public String getDayOfEnd() {
        return dayOfEnd;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getTextDetails() {
        return textDetails;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getDayOfStart() {
        return dayOfStart;
    }

    public int getCounter() {
        return counter;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public int getInterested() {
        return interested;
    }
}
