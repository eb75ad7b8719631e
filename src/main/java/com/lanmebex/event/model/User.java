/*
 * Holds the signed-in viewer in a process-wide instance that starts empty and can be replaced
 * whole through setOurInstance. Gson maps the snake_case keys through @SerializedName. url,
 * source, age and gender have setters but no getters here, so this class exposes them only through
 * serialisation.
 */
package com.lanmebex.event.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in viewer. One process-wide instance is reached through getInstance; it is saved as
 * JSON by SharedPreferencesManager and posted to viewer/login.
 */
public class User implements Serializable {

    /**
     * Created when the class loads, so getInstance returns a non-null User unless null is passed
     * to setOurInstance.
     */
    private static User ourInstance = new User();

    /**
     * Public, unlike the other fields, so it can be set directly as well as through setUser_id.
     */
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("last_name")
    private String last_name;
    @SerializedName("email")
    private String email;
    @SerializedName("url")
    private String url;
    @SerializedName("source")
    private String source;
    @SerializedName("age")
    private String age;
    @SerializedName("gender")
    private String gender;
    @SerializedName("user_img")
    private String user_img;

    public static User getInstance() {
        return ourInstance;
    }

    /**
     * Replaces the shared instance; holders of the old reference keep the old object.
     */
    public static void setOurInstance(User user) {
        ourInstance = user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
