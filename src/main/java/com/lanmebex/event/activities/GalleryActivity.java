/*
 * Shows the logged-in user's name, email and avatar above one list that switches between the
 * user's album media and the places they follow. onCreate reads a bundle passed under
 * IS_ALBUM_FLAG to pick the first tab. Tapping either tab label restyles both labels and starts a
 * Parser request for that list. Each request's onSuccess replaces the RecyclerView adapter with
 * one built from the parsed list, so the last response to arrive decides what is shown, and
 * failures only show a toast. The same bundle also carries the volunteering flag and id that
 * onBackPressed checks.
 */
package com.lanmebex.event.activities;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.FollowAdapter;
import com.lanmebex.event.adapter.MyAlbumMediaAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.MenuPlace;
import com.lanmebex.event.model.PlaceMedia;
import com.lanmebex.event.model.User;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.crashlytics.android.Crashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GalleryActivity extends BaseActivity {

    /**
     * Key under which the caller stores a Bundle in the intent; the same string is also the
     * boolean key inside that bundle, read in onCreate.
     */
    public static final String IS_ALBUM_FLAG     = "isAlbumFlag";
    /**
     * Boolean and int keys read from that same nested bundle; onBackPressed is the only place
     * their values are used.
     */
    public static final String FROM_VOLUNTEER    = "FromVolunteering";
    public static final String VOLUENTEER_ID     = "idVolunteer";


    /**
     * Set from the bundle in onCreate to record which tab was opened first.
     */
    public boolean isAlbum = true;
    boolean fromVolunteering = false;
    int volunteerId = 0;
    /**
     * Created once in onCreate and reused by every successful list response, so it must exist
     * before any request can complete.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Hold the most recent parsed responses; each is replaced on every successful load of its tab.
     */
    ArrayList<MenuPlace> menuPlace;
    ArrayList<PlaceMedia> myAlbumEntity;
    @Bind(R.id.txtName)
    TextView nameText;
    @Bind(R.id.txtEmail)
    TextView emailText;
    @Bind(R.id.txtFollowing)
    TextView followingText;
    @Bind(R.id.txtAlbum)
    TextView myAlbum;
    @Bind(R.id.recyclerMediaAlbum)
    RecyclerView recyclerViewMaster;
    @Bind(R.id.imgProfileVide)
    CircleImageView profileImage;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.media_album_layout);
        // Binding must follow setContentView, since the views it looks up come from that layout;
        // every field use below depends on it.
        ButterKnife.bind(GalleryActivity.this);

        nameText.setText((User.getInstance().getFirst_name() + " " + User.getInstance().getLast_name()).trim());

        ControllerFunctions.getInstance().glideShowImage(this, User.getInstance().getUser_img(), profileImage);
        emailText.setText(User.getInstance().getEmail());
        linearLayoutManager = new LinearLayoutManager(GalleryActivity.this);
        // The flags arrive in a Bundle nested under IS_ALBUM_FLAG, not as direct extras; if that
        // bundle is absent, bundle is null and both try blocks below end in their catch.
        Bundle bundle = getIntent().getBundleExtra(IS_ALBUM_FLAG);
        try {
            // Bundle.getBoolean returns false for a missing key, so a bundle without the flag
            // opens the followings tab.
            isAlbum = bundle.getBoolean(IS_ALBUM_FLAG);
            if (isAlbum)
                showAlbum();
            else
                showFollowings();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try so a failure here does not undo the tab choice above; on failure the
        // activity treats itself as not opened from volunteering.
        try {
            fromVolunteering = bundle.getBoolean(FROM_VOLUNTEER);
            // A missing key yields 0.
            volunteerId = bundle.getInt(VOLUENTEER_ID);
        } catch (Exception e) {
            e.printStackTrace();
            fromVolunteering = false;
        }
    }

    @OnClick(R.id.txtAlbum)
    public void showAlbum() {
        // OR-ing in the underline keeps the label's other paint flags, and the other label loses
        // only its underline.
        myAlbum.setPaintFlags(myAlbum.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        myAlbum.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        followingText.setTextColor(ContextCompat.getColor(this,android.R.color.white));
        followingText.setPaintFlags(followingText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        // Each tap starts a fresh request for the singleton user's id; myAlbumEntity is never
        // reused to skip the reload.
        new GetMyAlbum(GalleryActivity.this, ControllerConstants.MENU_ALBUM + User.getInstance().getUser_id(), NetworkConnection.GET, PlaceMedia.class).execute();
    }

    @OnClick(R.id.txtFollowing)
    public void showFollowings() {
        followingText.setPaintFlags(followingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        followingText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        myAlbum.setTextColor(ContextCompat.getColor(this,android.R.color.white));
        myAlbum.setPaintFlags(myAlbum.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        new getFollowing(GalleryActivity.this, ControllerConstants.GET_FOLLOWING + User.getInstance().getUser_id(), NetworkConnection.GET, MenuPlace.class).execute();

    }

    @Override
    public void onBackPressed() {
        if (fromVolunteering) {
            Bundle bundle = new Bundle();
            bundle.putInt(VolunteersActivity.VOLUNTEERS_KEY, volunteerId);
            bundle.putInt("volunteerFragmentId", 5);
            ControllerFunctions.getInstance().startActivityWithExtras(this, VolunteersActivity.class, bundle, VolunteersActivity.VOLUNTEERS_KEY);
            finish();
        }
       else
        {
           super.onBackPressed();
        }


    }

    /**
     * Requests the album with PlaceMedia as the element class; onSuccess relies on the response
     * being a list of that type.
     */
    private class GetMyAlbum extends Parser {

        public GetMyAlbum(Context mContext, String webAddress, int methodType, Class<?> clazz) {
            super(mContext, webAddress, methodType, clazz);
        }

        @Override
        public void onSuccess(Object response, String status) {
            // A status of "Null" empties the list, so the other tab's rows are not left under
            // this one; any other status casts response to ArrayList<PlaceMedia> unchecked, so the
            // response must be that type.
            if (!status.equals("Null")) {
                myAlbumEntity = (ArrayList<PlaceMedia>) response;
                MyAlbumMediaAdapter galleryMediaAdapter = new MyAlbumMediaAdapter(GalleryActivity.this, myAlbumEntity);
                // Setting adapter and layout manager on every load replaces whatever the other tab
                // was showing.
                recyclerViewMaster.setAdapter(galleryMediaAdapter);
                recyclerViewMaster.setLayoutManager(linearLayoutManager);

            } else recyclerViewMaster.setAdapter(null);
        }

        @Override
        public void onException(String message) {
            // Both error paths only show the message; the list keeps its previous content.
            ControllerFunctions.getInstance().displayToast(GalleryActivity.this, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(GalleryActivity.this, message);
        }
    }

    /**
     * Mirrors GetMyAlbum for the followings tab, parsing MenuPlace items into a FollowAdapter.
     */
    private class getFollowing extends Parser {

        public getFollowing(Context mContext, String webAddress, int methodType, Class<?> clazz) {
            super(mContext, webAddress, methodType, clazz);
        }

        @Override
        public void onSuccess(Object response, String status) {
            if (!status.equals("Null")) {
                // Same "Null" rule and unchecked cast as the album loader.
                menuPlace = (ArrayList<MenuPlace>) response;
                FollowAdapter followAdapter = new FollowAdapter(GalleryActivity.this, menuPlace);
                recyclerViewMaster.setAdapter(followAdapter);
                recyclerViewMaster.setLayoutManager(linearLayoutManager);
            } else recyclerViewMaster.setAdapter(null);
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(GalleryActivity.this, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(GalleryActivity.this, message);
        }
    }
}
