/*
 * Holds one check-in record: its id, the viewer's id, the user id, first and last name, a url and
 * a user image, each stored as a public field and returned unchanged by its getter.
 */
package com.lanmebex.event.model;

import java.io.Serializable;

public class CheckIn implements Serializable {

    /**
     * No field has a SerializedName annotation, so with Gson each JSON key must match the field
     * name exactly.
     */
    public int checkin_id;

    public int viewer_id;

    public String user_id;

    public String first_name;

    public String last_name;

    public String url;

    public String user_img;

    public int getCheckin_id() {
        return checkin_id;
    }

    public int getViewer_id() {
        return viewer_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_img() {
        return user_img;
    }
}
