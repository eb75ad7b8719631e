/*
 * Shows a received search result list in a fragment, lets the user run a new search from a form of
 * category checkboxes, address, free text and optional device location, and hosts a drawer menu
 * with profile, album, following, terms, contact and logout actions. onCreate binds the views,
 * starts an asynchronous request for the user's menu details whose callback fills the drawer
 * header, and reads the serialized SearchList from a bundle nested inside the launching intent's
 * extras. searchRequest turns the form into a category string, two flags and coordinates and hands
 * them to SearchClass. clearParameters then resets the checkboxes and accumulated fields so the
 * next search starts from empty values.
 */
package com.lanmebex.event.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.fragments.SearchFragmentMain;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.GPSTracker;
import com.lanmebex.event.helpers.SearchClass;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.SearchList;
import com.lanmebex.event.model.User;
import com.lanmebex.event.model.UserMenu;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends BaseActivity {
    /**
     * Request code sent with the location permission request in searchRequest.
     */
    public static final int REQUEST_PERMISSION_LOCATION_MANAGER = 108;
    public static final String EXTRA_BUNDLE = "extraInformation";//when it is used passed received entity
    public static final String EXTRA_RECEIVED_ENTITY = "extraReceivedEntity";//to get serialized object from other activity
    public static final String ALARM_NOTIFICATION = "notifications";
    /**
     * drawerLayout is assigned in onCreate.
     */
    public DrawerLayout drawerLayout;
    public View linearSearchLayout;
    /**
     * Set on every searchRequest call from the current permission state, and only true lets the
     * GPS coordinates be read.
     */
    public boolean isPermissionGranted = false;
    /**
     * Latitude and longitude from GPSTracker; they are 0 unless the nearby box is checked and a
     * location is available, and clearParameters sets them back to 0 after each search.
     */
    double xCoordination = 0, yCoordination = 0;
    //Request
    SearchClass searchClass;
    /**
     * Comma-terminated list of category codes built by searchRequest, e.g. coffee shop and
     * activities checked gives "1,4,"; clearParameters resets it to empty.
     */
    private String checkedOptions = "";
    /**
     * 1 when the local-events box was checked for the current search, else 0; activities follows
     * the same rule for its box.
     */
    private int localevent = 0;
    private int activities = 0;
    private String dateTime = "";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.imgProfileVide)
    CircleImageView profileImage;

    @Bind(R.id.textName)
    TextView nameText;

    @Bind(R.id.followingTxt)
    TextView followingText;

    @Bind(R.id.notification)
    TextView notfication;

    @Bind(R.id.search_editTxt)
    EditText searchEdittext;

    @Bind(R.id.tv_dateSelect)
    TextView dateSearchText;

    @Bind(R.id.ch_coffeeshop)
    CheckBox box_coffeeshop;

    @Bind(R.id.ch_cinama)
    CheckBox box_cinama;

    @Bind(R.id.ch_acitivites)
    CheckBox box_activity;

    @Bind(R.id.ch_localevent)
    CheckBox box_localEvents;

    @Bind(R.id.autoCompleteSearchAddress)
    AutoCompleteTextView searchAddressAutoComplete;

    @Bind(R.id.ch_nearby_feild)
    CheckBox ch_nearby_feild;

    TextView toolbarBtn;
    private SearchList searchList;
    /**
     * Starts as an empty instance and is replaced by the parsed response in getUserMenu.onSuccess.
     */
    UserMenu userMenu = new UserMenu();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.insider_activity_layout);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout
        // and the binder throws if a required view is missing.
        ButterKnife.bind(this);
        // The response arrives asynchronously and fills the drawer header in onSuccess, so the
        // header may still be empty while the results are shown.
        new getUserMenu(this, ControllerConstants.USER_MENU+User.getInstance().getUser_id(), NetworkConnection.GET, UserMenu.class).execute();
        toolbarBtn = (TextView) toolbar.findViewById(R.id.category_button);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbarBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        toolbarBtn.setText("Results");
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "Results" closes this screen and returns to the previous activity.
                finish();
            }
        });

        // The launching intent must carry extras, because this line is outside the try and
        // getExtras() can return null.
        Bundle bundle = getIntent().getExtras().getBundle(EXTRA_BUNDLE);
        try {
            // A missing bundle or an object of another type lands in the catch, which leaves
            // searchList null.
            searchList = (SearchList) bundle.getSerializable(EXTRA_RECEIVED_ENTITY);
        } catch (Exception e) {
            e.printStackTrace();
            searchList = null;
        }

        // With no list the user only gets a toast and no fragment is added.
        if (searchList == null) {
            ControllerFunctions.getInstance().displayToast(this, "No Results");
        } else {
            ControllerFunctions.getInstance().startFragmentSearch(this, SearchFragmentMain.newInstance(searchList), false);
        }

        searchEdittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press does not run it
                // twice; returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    searchRequest();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick(R.id.terms)
    public void showTermsConditions()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(SearchActivity.this).create();
        alertDialog.setTitle("Terms and Conditions");
        alertDialog.setMessage(getResources().getString(R.string.terms_and_condition));
        alertDialog.show();
    }
    @OnClick(R.id.logout)
    public void logoutFromSystem()
    {
        // Ends the Facebook session and deletes the stored user before LoginActivity starts;
        // finish removes this screen from the back stack.
        LoginManager.getInstance().logOut();
        SharedPreferencesManager.getSharedInstance(this).deleteUser();
        ControllerFunctions.getInstance().startActivity(SearchActivity.this, LoginActivity.class, 1, true);
        finish();
    }
    @OnClick(R.id.aboutUs)
    public void showCopyRight()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(SearchActivity.this).create();
        alertDialog.setTitle("About Us");
        alertDialog.setMessage(getResources().getString(R.string.copyright));
        alertDialog.show();

    }

    @OnClick(R.id.myalbum)
    public void getMyAlbum() {
        Bundle bundle = new Bundle();
        // getFollowing starts the same GalleryActivity with this flag set to false.
        bundle.putBoolean(GalleryActivity.IS_ALBUM_FLAG, true);
        ControllerFunctions.getInstance().startActivityWithExtras(this, GalleryActivity.class, bundle, GalleryActivity.IS_ALBUM_FLAG);
    }

    @OnClick(R.id.phoneCell)
    public void showContact()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(SearchActivity.this).create();
        alertDialog.setTitle("Contact Us");
        alertDialog.setMessage("Email: contact@mail.example \n Phone Number: +10000000000");
        alertDialog.show();
    }

    @OnClick(R.id.loginCustomer)
    public void goToCustomerProfile()
    {
        ControllerFunctions.getInstance().startActivity(this, WebViewActivity.class, 0, false);

    }
    @OnClick(R.id.searchText)
    public void searchRequest() {
        // Runtime permissions exist only from API 23; below that they are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Both coarse and fine location must be granted; the non-short-circuit & evaluates
            // both checks.
            if ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) & (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Log.e("LocationM permission", "Permission is granted");
                isPermissionGranted = true;
            } else {
                // The request is asynchronous, so this call continues with isPermissionGranted
                // false and reads no new coordinates.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_LOCATION_MANAGER);
                Log.e("LocationM permission", "Permission is revoked");
                isPermissionGranted = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("LocationM permission", "Permission is already granted");
            isPermissionGranted = true;
        }

        //get checked boxes
        if (box_coffeeshop.isChecked()) {

            // Codes used here are 1 for the coffee shop box, 3 for cinema and 4 for activities,
            // each followed by a comma.
            checkedOptions += String.valueOf(ControllerConstants.TAB_COFFEESHOP) + ",";
        }
        if (box_cinama.isChecked()) {

            checkedOptions += String.valueOf(ControllerConstants.TAB_CINAMA) + ",";
        }
        if (box_activity.isChecked()) {

            checkedOptions += String.valueOf(ControllerConstants.TAB_ACTVITIY) + ",";
            // The activities box sets both a category code and a separate flag.
            activities = 1;
        }
        if (box_localEvents.isChecked()) {
            localevent = 1;
        }

        //if permission is granted for get coordinates using GPS
        if (ch_nearby_feild.isChecked()) {
            if (isPermissionGranted) {
                GPSTracker gps;
                // gps location functionality
                gps = new GPSTracker(SearchActivity.this);

                // check if GPS enabled
                if (gps.canGetLocation()) {
                    // x holds latitude and y holds longitude.
                    xCoordination = gps.getLatitude();
                    yCoordination = gps.getLongitude();
                    // Stops location updates once a fix has been read.
                    gps.stopUsingGPS();
                } else {
                    // can't get location
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings
                    gps.showSettingsAlert();
                }
            }
        }

        searchClass = new SearchClass(SearchActivity.this);
        // Address and free text are trimmed, and the argument order must match doSearchWebService.
        searchClass.doSearchWebService(checkedOptions, dateTime, activities, localevent, searchAddressAutoComplete.getText().toString().trim(), searchEdittext.getText().toString().trim(), xCoordination, yCoordination);
        // Runs right after the request is handed off, so the form values have already been passed
        // on.
        clearParameters();
    }

    /**
     * Leaves the nearby box and the text fields untouched, so those carry over to the next search.
     */
    private void clearParameters() {
        box_activity.setChecked(false);
        box_cinama.setChecked(false);
        box_coffeeshop.setChecked(false);
        box_localEvents.setChecked(false);
        checkedOptions = "";
        activities = 0;
        localevent = 0;
        xCoordination = 0;
        yCoordination = 0;
    }

    @OnClick(R.id.followingTxt)
    public void getFollowing() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(GalleryActivity.IS_ALBUM_FLAG, false);
        ControllerFunctions.getInstance().startActivityWithExtras(this, GalleryActivity.class, bundle, GalleryActivity.IS_ALBUM_FLAG);
    }

    /**
     * Parser subclass whose callbacks receive the viewer details request; success fills the drawer
     * header, and both failure paths show the message as a toast.
     */
    private class getUserMenu extends Parser {

        public getUserMenu(Context mContext, String webAddress, int methodType, Class<?> entityClass) {
            super(mContext, webAddress, methodType, entityClass);
        }

        @Override
        public void onSuccess(Object response, String message) {
            // The response is turned back into a string and parsed with Gson into UserMenu.
            userMenu = new Gson().fromJson(response.toString(), UserMenu.class);
            nameText.setText(ControllerFunctions.getInstance().nullableString(userMenu.getFirst_name() + " " + userMenu.getLast_name()));
            followingText.setText("following " +userMenu.getFollowing());
            // The picture comes from the User singleton, not from the fetched menu.
            ControllerFunctions.getInstance().glideShowImage(SearchActivity.this, User.getInstance().getUser_img(), profileImage);
            notfication.setText("Notifications " + userMenu.getNotifications());
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(SearchActivity.this, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(SearchActivity.this, message);
        }
    }

}
