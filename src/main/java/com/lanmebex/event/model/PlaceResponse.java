/*
 * Pairs a place's profile with its info block, read from the place and info keys of one JSON
 * response.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceResponse implements Serializable {

    @SerializedName("place")
    public Place placeEntity;

    @SerializedName("info")
    public Info infoEntity;

    public Place getPlaceEntity() {
        return placeEntity;
    }

    public Info getInfoEntity() {
        return infoEntity;
    }
}
