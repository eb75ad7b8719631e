/*
 * The details of one volunteering: its title, its information rows and the album of its place,
 * whose images open GalleryActivity for this volunteering.
 */
package com.lanmebex.event.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.ContactAdapter;
import com.lanmebex.event.adapter.MyAlbumMediaAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.Contact;
import com.lanmebex.event.model.PlaceMedia;
import com.lanmebex.event.model.PlaceResponse;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Loads in two steps: the volunteering's details first, then the media of the place named in those
 * details.
 */
public class VolunteersActivity extends BaseActivity {

    /**
     * Key of the bundle in the launching intent and of the volunteering id inside it.
     */
    public static final String VOLUNTEERS_KEY = "volunteersFragment";

    /**
     * Read from the launching intent and handed to MyAlbumMediaAdapter, so the album opens the
     * gallery for this volunteering.
     */
    int volunteerId = 0;
    TextView titleText;
    RecyclerView infoRecycler;
    RecyclerView mediaRecycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteers_layout);
        titleText = (TextView) findViewById(R.id.titleVolunteer);
        infoRecycler = (RecyclerView) findViewById(R.id.recyclerInfo);
        mediaRecycler = (RecyclerView) findViewById(R.id.recyclerMedia);
        infoRecycler.setLayoutManager(new LinearLayoutManager(this));
        mediaRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The intent must carry the bundle, because getBundleExtra returns null when it is absent
        // and this line then throws.
        volunteerId = getIntent().getBundleExtra(VOLUNTEERS_KEY).getInt(VOLUNTEERS_KEY);
        // The URL is VOLUNTEERS_DETAILS with the id appended, for example id 7 appends "7". Its
        // reply triggers the media request in onSuccess.
        new getVolunteering(this, ControllerConstants.VOLUNTEERS_DETAILS + volunteerId, PlaceResponse.class).execute();
    }

    /**
     * One Parser subclass serves both requests, and the inherited classs field tells onSuccess
     * which reply has arrived.
     */
    private class getVolunteering extends Parser {

        public getVolunteering(Context mContext, String webAddress, Class<?> classs) {
            super(mContext, webAddress, NetworkConnection.GET, classs);
        }

        @Override
        public void onSuccess(Object response, String message) {
            // A "Null" message means no data. Returning here also means missing details never
            // start the media request.
            if (message.equals("Null")) {
                return;
            }
            if (classs == PlaceMedia.class) {
                // The media reply arrives already parsed as a list, so it is cast and shown
                // straight away.
                mediaRecycler.setAdapter(new MyAlbumMediaAdapter(VolunteersActivity.this, (ArrayList<PlaceMedia>) response, true, volunteerId));
                return;
            }
            // The details reply is parsed again from its string form with Gson into a
            // PlaceResponse.
            PlaceResponse placeResponse = new Gson().fromJson(response.toString(), PlaceResponse.class);
            titleText.setText(placeResponse.getInfoEntity().getMainTitle());
            infoRecycler.setAdapter(new ContactAdapter(VolunteersActivity.this, new Contact(placeResponse)));
            // The second request uses the place's id from the details, not the volunteering id.
            new getVolunteering(VolunteersActivity.this, ControllerConstants.PLACE_URL + placeResponse.getPlaceEntity().getId(), PlaceMedia.class).execute();
        }

        @Override
        public void onException(String message) {
            // Network failures and server errors both end up only as a toast of the message.
            ControllerFunctions.getInstance().displayToast(VolunteersActivity.this, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(VolunteersActivity.this, message);
        }
    }
}
