/*
 * Maps one film search hit from JSON, pairing the film's id, name, details and image with the id
 * and name of the place showing it.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

/**
 * Auxiliary class-- contain the parameters that necessary for setup list of
 * searched films
 */

public class FilmSearchEntity extends BasicModel{

    @SerializedName("name")
    private String name;

    @SerializedName("details")
    private String details;

    @SerializedName("place_name")
    private String placeName;

    /**
     * placeId and filmId are ints, so a hit whose JSON lacks either key reads back as 0 rather
     * than null.
     */
    @SerializedName("place_id")
    private int placeId;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("film_id")
    private int filmId;

    public int getFilmId() {
        return filmId;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
