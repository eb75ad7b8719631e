package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the models that carry a server id; Serializable so its subclasses travel in bundles.
 */
public class BasicModel implements Serializable {

    @SerializedName("id")
    public int id;

    public int getId() {
        return id;
    }
}
