/*
 * Builds and drives the profile view for one item. The constructor inflates the layout, wires the
 * three tab labels and the photo and video buttons to onClick, reads type, key and opening tab
 * from the fragment's arguments, and requests the place details. When the details arrive, load
 * stores placeResponse, fills the name and background, and calls showTab for the remembered tab.
 * showTab restyles the labels and either fills the list directly or requests a list. The shared
 * field tab records the tab now shown, so a late list reply for another tab is dropped; until
 * placeResponse is set, tab clicks only restyle labels and camera buttons do nothing.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmebex.event.R;
import com.lanmebex.event.activities.CameraActivity;
import com.lanmebex.event.adapter.CheckinAdapter;
import com.lanmebex.event.adapter.ContactAdapter;
import com.lanmebex.event.adapter.GalleryMediaAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.CheckIn;
import com.lanmebex.event.model.Contact;
import com.lanmebex.event.model.PlaceMedia;
import com.lanmebex.event.model.PlaceResponse;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The profile of an event, offer or activity, shared by ProfileFragment and ProfileFragmentSearch:
 * the place's name and background, and three tabs, its gallery (0), its information (1) and its
 * check-ins (2). The photo and video buttons open CameraActivity for the place.
 */
public class ProfileScreen implements View.OnClickListener {
    /**
     * These are argument keys. KEY holds the item id as an int, TYPE holds the type string placed
     * in the URL, and OPEN_TAB holds the first tab to show. TAB_VALUE is read by ProfileFragment,
     * not here.
     */
    public static final String KEY = "profileFragmentKey";
    public static final String TYPE = "profileFragmentType";
    public static final String OPEN_TAB = "openWhichTab";
    public static final String TAB_VALUE = "tabValue";

    private final Fragment fragment;
    private final View convertView;
    /**
     * The array index is the tab number used by onClick and showTab: 0 gallery, 1 information, 2
     * check-ins.
     */
    private final TextView[] tabs;
    private final RecyclerView recyclerView;
    private final String type;
    private final int key;
    /**
     * Stays null until the details reply arrives. showTab and openCamera check it before using the
     * place.
     */
    private PlaceResponse placeResponse;
    /**
     * The tab currently shown. showTab writes it, and load.onSuccess compares against it to drop
     * replies meant for another tab.
     */
    private int tab;

    public ProfileScreen(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        convertView = inflater.inflate(R.layout.profile_layout, container, false);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerProfile);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        tabs = new TextView[]{(TextView) convertView.findViewById(R.id.txtGallery),
                (TextView) convertView.findViewById(R.id.txtInfo),
                (TextView) convertView.findViewById(R.id.txtCheckin)};
        for (TextView label : tabs) {
            label.setOnClickListener(this);
        }
        convertView.findViewById(R.id.btnPhoto).setOnClickListener(this);
        convertView.findViewById(R.id.btnVideo).setOnClickListener(this);
        // The fragment must already carry its arguments. getInt gives 0 for a missing key, so
        // without OPEN_TAB the gallery opens first.
        Bundle arguments = fragment.getArguments();
        type = arguments.getString(TYPE);
        key = arguments.getInt(KEY);
        tab = arguments.getInt(OPEN_TAB);
        // forTab -1 marks this as the details request. The URL is PART1, the type, PART2 and the
        // key, for example PART1 + "event" + PART2 + "11".
        new load(fragment.getActivity(), ControllerConstants.PLACE_INFORMATION_URL_PART1 + type
                + ControllerConstants.PLACE_INFORMATION_URL_PART2 + key, PlaceResponse.class, -1).execute();
    }

    public View getView() {
        return convertView;
    }

    /**
     * The list the profile was opened from: 1 events, 2 offers, 3 activities.
     */
    public static int listOf(String type) {
        // equals is called on the constant, so a null type does not throw. Any type that is
        // neither offer nor activity, including null, gives 1.
        if (ControllerConstants.VARIABLE_OFFER.equals(type)) {
            return 2;
        }
        return ControllerConstants.VARIABLE_ACTIVITY.equals(type) ? 3 : 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtGallery:
                showTab(0);
                break;
            case R.id.txtInfo:
                showTab(1);
                break;
            case R.id.txtCheckin:
                showTab(2);
                break;
            case R.id.btnPhoto:
                // The media type strings are "1" for photo and "2" for video; they become the
                // third element of CameraActivity's SOURCE_ID extra.
                openCamera("1");
                break;
            case R.id.btnVideo:
                openCamera("2");
                break;
        }
    }

    private void showTab(int selected) {
        Context context = fragment.getActivity();
        // tab is recorded before the null check, so a tab picked before the details arrive is
        // shown once showTab(tab) replays it.
        tab = selected;
        for (int i = 0; i < tabs.length; i++) {
            if (i == selected) {
                tabs[i].setPaintFlags(tabs[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tabs[i].setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                // A value of 0 clears every paint flag on the label, not just the underline.
                tabs[i].setPaintFlags(0);
                tabs[i].setTextColor(ContextCompat.getColor(context, android.R.color.white));
            }
        }
        if (placeResponse == null) {
            return;
        }
        int placeId = placeResponse.getPlaceEntity().getId();
        switch (selected) {
            case 0:
                // The gallery is fetched again on each selection and its adapter is set when the
                // reply comes. The information tab builds its adapter from placeResponse with no
                // request.
                new load(context, ControllerConstants.PLACE_URL + placeId, PlaceMedia.class, 0).execute();
                break;
            case 1:
                recyclerView.setAdapter(new ContactAdapter(context, new Contact(placeResponse)));
                break;
            case 2:
                new load(context, ControllerConstants.PLACE_CHECKIN_LIST + placeId, CheckIn.class, NetworkConnection.GET).execute();
                break;
        }
    }

    private void openCamera(String mediaType) {
        if (placeResponse == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        // The extra holds four strings in order: type, item key, media type and place id. A photo
        // of event 11 at place 1 gives {"event","11","1","1"}.
        intent.putExtra(CameraActivity.SOURCE_ID, new String[]{type, String.valueOf(key), mediaType,
                String.valueOf(placeResponse.getPlaceEntity().getId())});
        fragment.startActivity(intent);
    }

    /**
     * Loads the place (forTab -1), its gallery (0) or its check-ins (2); a list for a tab no
     * longer shown is dropped.
     */
    private class load extends Parser {
        /**
         * -1 for the details request; otherwise the tab number compared with tab on arrival.
         */
        private final int forTab;

        public load(Context mContext, String webAddress, Class<?> classs, int forTab) {
            super(mContext, webAddress, NetworkConnection.GET, classs);
            this.forTab = forTab;
        }

        @Override
        public void onSuccess(Object response, String message) {
            // Replies that come after the fragment has left its activity are ignored, so the views
            // of a screen no longer shown are not touched.
            if (!fragment.isAdded()) {
                return;
            }
            if (forTab == -1) {
                placeResponse = new Gson().fromJson(response.toString(), PlaceResponse.class);
                ((TextView) convertView.findViewById(R.id.placeName)).setText(placeResponse.getPlaceEntity().getPlaceName());
                ControllerFunctions.getInstance().glideShowImage(mContext, placeResponse.getPlaceEntity().getBackground_url(),
                        (ImageView) convertView.findViewById(R.id.placeBackground));
                // Replays the remembered tab, which is either the opening tab from the arguments
                // or one clicked while the details loaded.
                showTab(tab);
            } else if (tab == forTab) {
                // A "Null" reply becomes an empty list, so the list shows no rows instead of
                // keeping the previous tab's rows.
                ArrayList list = message.equals("Null") ? new ArrayList() : (ArrayList) response;
                // forTab 0 gets the gallery adapter; any other matching tab gets the check-in
                // adapter.
                recyclerView.setAdapter(forTab == 0 ? new GalleryMediaAdapter(mContext, list) : new CheckinAdapter(mContext, list));
            }
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }
    }
}
