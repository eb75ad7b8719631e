/*
 * Collects search results by kind: events, offers, activities and local events as
 * GlobalEventVariable lists, and cinema results as a FilmSearchEntity list. Each list has a getter
 * and a setter that store and return the reference as given, with no copying.
 */
package com.lanmebex.event.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchList implements Serializable{

    /**
     * None of the fields has a SerializedName annotation, and each list stays null until its
     * setter is called or a value is filled in.
     */
    private ArrayList<GlobalEventVariable> events;

    private ArrayList<FilmSearchEntity> cinamaArrayList;

    private ArrayList<GlobalEventVariable> offers;

    private ArrayList<GlobalEventVariable> activities;

    private ArrayList<GlobalEventVariable> local_event;

    public ArrayList<GlobalEventVariable> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<GlobalEventVariable> events) {
        this.events = events;
    }

    public ArrayList<GlobalEventVariable> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<GlobalEventVariable> offers) {
        this.offers = offers;
    }

    public ArrayList<GlobalEventVariable> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<GlobalEventVariable> activities) {
        this.activities = activities;
    }

    public ArrayList<GlobalEventVariable> getLocal_event() {
        return local_event;
    }

    public void setLocal_event(ArrayList<GlobalEventVariable> local_event) {
        this.local_event = local_event;
    }

    public ArrayList<FilmSearchEntity> getCinamaArrayList() {
        return cinamaArrayList;
    }

    public void setCinamaArrayList(ArrayList<FilmSearchEntity> cinamaArrayList) {
        this.cinamaArrayList = cinamaArrayList;
    }
}
