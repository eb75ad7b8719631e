/*
 * Holds the relative request paths, query-parameter pieces and numeric codes used to build
 * web-service calls, along with a few absolute links. Most path strings end in "=" or "?" so the
 * caller appends an id or more parameters; unlike BASE_URL they carry no host. The methods, unlike
 * the constants, read the user id from User on every call, so they always reflect whoever is
 * signed in at that moment.
 */
package com.lanmebex.event.helpers;

import com.lanmebex.event.model.User;

public class ControllerConstants
{
    public static final String FACEBOOK_PREFEX = "https://www.facebook.com/";
    public static final String BASE_URL = "https://app.example/api/";
    public static final String WEBLOGIN_CUSTOMER = "https://app.example/panel/login";

    /**
     * Not final, so any code can reassign it at run time, and every reader sees that one shared
     * static value.
     */
    public static String fbLink = "https://fb.me/000000000000000";

    public final static String GET_SLIDER_IMAGE = "login-screen/list";
    public final static String LOGIN_URL = "viewer/login";
    public final static String IMAGE_WORD = "image";

    public final static String EVENT_URL = "events/list?category_id=";
    public final static String OFFER_URL = "offers/list?category_id=";

    public final static String PLACE_CHECKIN_LIST = "place/check-in/list?id=";
    /**
     * PART1 and PART2 leave room for a path segment between them: PART1 + segment + PART2 + id
     * reads "place/by/" + segment + "/details?id=" + id.
     */
    public final static String PLACE_INFORMATION_URL_PART1 = "place/by/";
    public final static String PLACE_INFORMATION_URL_PART2 = "/details?id=";

    /**
     * CINAMA_URL, VOLUNTEERS_URL and ACTIVITY_URL end in "?", so the caller supplies the whole
     * query, and its first parameter has no leading "&".
     */
    public final static String CINAMA_URL = "cinemas/list?";
    public final static String VOLUNTEERS_URL = "volunteerings/list?";
    public final static String VOLUNTEERS_DETAILS = "place/by/volunteering/details?id=";


    public final static String ACTIVITY_URL = "activities/list?";
    public final static String VARIABLE_ACTIVITY = "activity";
    public final static String RESERVATION_URL = "place/reservation?place_id=";
    public final static String PLACE_URL = "place/media/list?id=";
    /**
     * Joined as RATING_PLACE1 + placeId + RATING_PLACE2 + rating; place 12 with rating 4 gives
     * "place/rate?place_id=12&rating=4".
     */
    public final static String RATING_PLACE1 = "place/rate?place_id=";
    public final static String RATING_PLACE2 = "&rating=";


    /**
     * Built on each call from the user User holds at that moment, so a later login is used at
     * once.
     */
    public static String viewerId() { return "&viewer_id=" + User.getInstance().user_id; }
    /**
     * Like viewerId, this carries the current user id; the caller appends only the place id.
     */
    public static String followPlace() { return "place/follow?viewer_id=" + User.getInstance().getUser_id() + "&place_id="; }

    /**
     * Mirrors followPlace; only the path differs.
     */
    public static String unfollowPlace() { return "place/unfollow?viewer_id=" + User.getInstance().getUser_id() + "&place_id="; }
    /**
     * Same pattern as followPlace, but the caller appends a volunteering id instead of a place id.
     */
    public static String interestedVolunteer() { return "volunteer_interest?viewer_id="+User.getInstance().getUser_id()+"&volunteering_id="; }
    public static String uninterestedVolunteer() { return "volunteer_uninterest?viewer_id="+User.getInstance().getUser_id()+"&volunteering_id="; }

    public final static String GET_FOLLOWING = "viewer/following/list?viewer_id=";
    public final static String CHECKIN_REQUEST = "place/check-in?place_id=";

    public final static String MENU_ALBUM = "viewer/album/list?viewer_id=";
    public final static String USER_MENU = "viewer/details?id=";

    public final static String GET_FILMS_DETAILS = "film/details?id=";
    public final static String GET_MOVIES_LIST = "films/list?place_id=";

    /**
     * SearchClass.doSearchWebService joins SEARCH through SEARCH_P7 in this order, putting a value
     * after each one; every later part starts with "&".
     */
    public final static String SEARCH = "search?category_ids=";
    public final static String SEARCH_P2 = "&search_date=";
    public final static String SEARCH_P3 = "&activity=";
    public final static String SEARCH_P4 = "&local_event=";
    public final static String SEARCH_P5 = "&search_text=";
    public final static String SEARCH_P6 = "&address=";
    public final static String SEARCH_P7 = "&order_by_location=";

    public final static String SEND_IMAGE_TO_SERVER_PART1 = "place/media/image/add-url?place_id=";
    public final static String SEND_VIDEO_TO_SERVER_PART1 = "place/media/video/add-url?place_id=";
    /**
     * Used after SEND_IMAGE_TO_SERVER_PART1 or SEND_VIDEO_TO_SERVER_PART1 and a place id, and the
     * caller appends the media URL last: PART1 + placeId + this + url.
     */
    public static String sendImageToServerPart2() { return "&viewer_id="+User.getInstance().getUser_id()+"&url="; }

    public final static String IMAGE_FILE_NAME = "EventatImage";
    public final static String VIDEO_FILE_NAME = "EventatVideo";

    public final static String AUTENTICATION_IMAGE="media/upload/image/auth";
    public final static String AUTENTICATION_VIDEO="media/upload/video/auth";

    public final static int SLIDER_BAR = 4000;
    public final static int RANGE_PLACE = 200;

    /**
     * The tab codes run from 1 to 5, one per tab; none of them is 0.
     */
    public final static int TAB_COFFEESHOP = 1;
    public final static int TAB_COFFEEBAR = 2;
    public final static int TAB_CINAMA = 3;
    public final static int TAB_ACTVITIY = 4;
    public final static int TAB_LOCALEVENT = 5;

    public final static int VARIALBLE_PHOTOMAGAZINE = 0;
    public final static String VARIABLE_EVENT = "event";
    public final static String VARIABLE_OFFER = "offer";
}
