/*
 * Copies nine display strings out of a PlaceResponse once, at construction: five from its place
 * entity and four from its info entity. It exposes them read-only for ContactAdapter and is
 * Serializable.
 */
package com.lanmebex.event.model;

import java.io.Serializable;

/**
 * The nine rows ContactAdapter shows, taken from a PlaceResponse: the place's name, details,
 * email, address and phone, and the item's details, dates and type.
 */
public class Contact implements Serializable {

    private String placeName;
    private String details;
    private String eventDetails;
    private String startDate;
    private String endDate;
    private String type;
    private String email;
    private String address;
    private String telephone;

    /**
     * The place and info entities must both be non-null, or construction throws.
     */
    public Contact(PlaceResponse placeResponse) {
        Place place = placeResponse.getPlaceEntity();
        Info info = placeResponse.getInfoEntity();
        placeName = place.getPlaceName();
        details = place.getDetails();
        email = place.getPlaceEmail();
        address = place.getPlaceAddress();
        telephone = place.getPlacepPhone();
        eventDetails = info.getTextDetails();
        startDate = info.getDayOfStart();
        endDate = info.getDayOfEnd();
        type = info.getTypeText();
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getDetails() {
        return details;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }
}
