/*
 * Splits a photo magazine response into a sponsored list and a viewers_data list. The getters
 * return those lists themselves, which are null when a key is absent.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhotoMagazine {
    @SerializedName("sponsored")
    public ArrayList<Sponsored> sponsoredArrayList;

    @SerializedName("viewers_data")
    public ArrayList<PhotoMagazineData> viewersDataArrayList;

    public ArrayList<Sponsored> getSponsoredArrayList() {
        return sponsoredArrayList;
    }

    public ArrayList<PhotoMagazineData> getViewersDataArrayList() {
        return viewersDataArrayList;
    }
}
