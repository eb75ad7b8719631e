/*
 * Extends a sponsored item with the source, source id and place icon of a viewer's entry, so each
 * entry also keeps the inherited image url.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

public class PhotoMagazineData extends Sponsored{

    @SerializedName("source")
    public String source;

    @SerializedName("source_id")
    public int sourceId;

    @SerializedName("place_icon")
    public String place_icon;

    public String getSource() {
        return source;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getPlace_icon() {
        return place_icon;
    }
}
