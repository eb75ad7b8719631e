/*
 * Runs the main screen: a ViewPager of five MainFragment pages with a matching TabLayout, a
 * toolbar category button, a profile header filled from a viewer details request, and a
 * collapsible search panel. onCreate binds the views, restores the User singleton from shared
 * preferences when it has no id, builds the pager and starts the getUserMenu request.
 * searchRequest collects the checkbox, date, address, free-text and optional GPS inputs, passes
 * them to SearchClass.doSearchWebService, then resets the category state through clearParameters.
 * Date choice goes from selectDate to onDateSet, which stores a year-month-day string in dateTime
 * for later searches.
 */
package com.lanmebex.event.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.PagerContainerAdapter;
import com.lanmebex.event.fragments.MainFragment;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.GPSTracker;
import com.lanmebex.event.helpers.SearchClass;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.User;
import com.lanmebex.event.model.UserMenu;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements OnDateSetListener so selectDate can pass this activity to
 * DatePickerDialog.newInstance as the callback.
 */
public class MasterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Serves as the extras key that NotificationService attaches to its intent, and as the text
     * prefix in front of the notification count shown in the header.
     */
    public static final String ALARM_NOTIFICATION = "notifications";
    /**
     * Request code sent with the location permission request in searchRequest.
     */
    public static final int REQUEST_PERMISSION_LOCATION_MANAGER = 108;
    @Bind(R.id.imgProfileVide)
    CircleImageView profileImage;
    @Bind(R.id.textName)
    TextView nameText;
    @Bind(R.id.followingTxt)
    TextView followingText;
    @Bind(R.id.notification)
    TextView notfication;
    @Bind(R.id.ch_cinama)
    CheckBox box_cinama;
    @Bind(R.id.ch_acitivites)
    CheckBox box_activity;
    @Bind(R.id.ch_localevent)
    CheckBox box_localEvents;
    @Bind(R.id.search_editTxt)
    EditText searchEdittext;
    @Bind(R.id.autoCompleteSearchAddress)
    AutoCompleteTextView searchAddressAutoComplete;
    /**
     * Static, so it always points at the search panel of the most recently created MasterActivity;
     * assigned in onCreate after setContentView.
     */
    public static View linearSearchLayout;
    @Bind(R.id.ch_coffeeshop)
    CheckBox box_coffeeshop;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Static like linearSearchLayout and found by findViewById in onCreate, not through
     * ButterKnife.
     */
    public static ViewPager masterViewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_dateSelect)
    TextView dateSearchText;
    //    Category Button
    TextView toolbarBtn;
    @Bind(R.id.ch_nearby_feild)
    CheckBox ch_nearby_feild;

    PagerContainerAdapter pagerContainerAdapter;
    SearchClass searchClass;
    /**
     * Recomputed at the start of every searchRequest; the GPS lookup runs only while it is true.
     */
    public boolean isPermissionGranted = false;
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    UserMenu userMenu = new UserMenu();
    /**
     * Latitude and longitude sent with each search; they stay 0.0 unless a nearby search gets a GPS
     * fix, and clearParameters sets them back to 0.0.
     */
    double xCoordination = 0.0, yCoordination = 0.0;


    /**
     * Comma-separated category ids built up by searchRequest. For example, coffeeshop and cinema
     * checked gives "1,3,". Emptied by clearParameters.
     */
    private String checkedOptions = "";
    /**
     * 0 or 1 flags for the activities and local-events checkboxes, sent to the search service as
     * ints and reset to 0 after each search.
     */
    private int localevent = 0, activities = 0;
    /**
     * Set only by onDateSet and kept across searches; stays empty until a date is picked.
     */
    private String dateTime = "";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout is set, so failures during the rest of setup
        // are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_master);
        // Fills the @Bind fields and attaches the @OnClick listeners through
        // MasterActivity$$ViewBinder; fields such as toolbar, tabLayout and searchEdittext are null
        // until this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Restores the stored user when the singleton has no id, because the id is needed in the
        // viewer details request below.
        if (User.getInstance().getUser_id() == null) {
            User.setOurInstance(SharedPreferencesManager.getSharedInstance(this).getCurrentUser());
        }
        masterViewPager = (ViewPager) findViewById(R.id.masterViewPager);

        // The category button is part of the toolbar layout, so it is looked up through the
        // toolbar view.
        toolbarBtn = (TextView) toolbar.findViewById(R.id.category_button);


        // Must run before the adapter is built, because the adapter receives the filled fragment
        // list.
        setupFragmentArrayList();
        pagerContainerAdapter = new PagerContainerAdapter(MasterActivity.this, getSupportFragmentManager(), fragmentArrayList);


        masterViewPager.setAdapter(pagerContainerAdapter);
        masterViewPager.setPageMargin(40);
        masterViewPager.setClipToPadding(false);
        // Pads each side by one seventh of the screen width. Together with setClipToPadding(false)
        // this lets neighbouring pages show at the edges. A 1080 px wide screen gives 1080 / 7 =
        // 154 px per side.
        masterViewPager.setPadding(getResources().getDisplayMetrics().widthPixels / 7, 0, getResources().getDisplayMetrics().widthPixels / 7, 0);
        // A limit of 5 on each side covers all five pages, so swiping never recreates a
        // MainFragment.
        masterViewPager.setOffscreenPageLimit(5);
        // Tabs take their titles and count from the pager's adapter, so it must be set first.
        tabLayout.setupWithViewPager(masterViewPager);
        masterViewPager.setClipChildren(false);


        masterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the selected page's tab name on the category button; R.array.tabs needs at
                // least as many entries as there are pages.
                toolbarBtn.setText(getResources().getStringArray(R.array.tabs)[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // set the category button dependant on view pager setup here
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Bundle bundle = new Bundle();
                                              // Sends the current page's list id, 1 to 5 (the page
                                              // index plus one, as the list rows send it), under
                                              // StandAloneActivity.EXTRA_FRAGMENT_ID.
                                              bundle.putInt(StandAloneActivity.EXTRA_FRAGMENT_ID, masterViewPager.getCurrentItem() + 1);
                                              toolbarBtn.setText(getResources().getStringArray(R.array.tabs)[masterViewPager.getCurrentItem()]);
                                              ControllerFunctions.getInstance().startActivityWithExtras(MasterActivity.this, StandAloneActivity.class, bundle, StandAloneActivity.EXTRA_INSIDERACTIVITY);
                                          }
                                      }

        );
        linearSearchLayout = findViewById(R.id.linear_search);


        // Requests the viewer details for the current user id. The response is handled in
        // getUserMenu.onSuccess, which fills the header.
        new getUserMenu(MasterActivity.this, ControllerConstants.USER_MENU + User.getInstance().getUser_id(), NetworkConnection.GET, UserMenu.class).execute();
        setAutoCompleteTextSearch();
        // Tapping the search field toggles the search panel.
        searchEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearSearchLayout.getVisibility() == View.GONE) {
                    // Enabling focus in touch mode lets the field accept typing once the panel is
                    // open.
                    searchEdittext.setFocusableInTouchMode(true);
                    linearSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    linearSearchLayout.setVisibility(View.GONE);
                    // Closing the panel also hides the soft keyboard.
                    ControllerFunctions.getInstance().hideSoftKeyboard(MasterActivity.this, v);
                }
            }
        });
        searchEdittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter starts a search, so the matching ACTION_UP cannot run
                // it a second time. Returning true consumes the key press.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    searchRequest();

                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.loginCustomer)
    public void goToCustomerProfile() {
        // Opens WebViewActivity with the portal login page passed under the "web" key.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.WEB_KEY, "https://app-portal.example/panel/login");
        ControllerFunctions.getInstance().startActivityWithExtras(MasterActivity.this, WebViewActivity.class, bundle, WebViewActivity.WEB_KEY);
    }

    /**
     * Gives the address field the fixed R.array.locations list as dropdown suggestions.
     */
    private void setAutoCompleteTextSearch() {
        // Get the string array
        // Create the adapter and set it to the AutoCompleteTextView
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.locations));
        searchAddressAutoComplete.setAdapter(adapter);
    }

    @OnClick(R.id.phoneCell)
    public void showContact() {
        // Plain dialog with the contact details and no buttons; it closes on outside tap or Back.
        AlertDialog alertDialog = new AlertDialog.Builder(MasterActivity.this).create();
        alertDialog.setTitle("Contact Us");
        alertDialog.setMessage("Email: info@app-portal.example \n Phone Number: +10000000000");
        alertDialog.show();
    }

    @OnClick(R.id.terms)
    public void showTermsConditions() {
        AlertDialog alertDialog = new AlertDialog.Builder(MasterActivity.this).create();
        alertDialog.setTitle("Terms and Conditions");
        alertDialog.setMessage(getResources().getString(R.string.terms_and_condition));
        alertDialog.show();
    }

    @OnClick(R.id.logout)
    public void logoutFromSystem() {
        // Ends the Facebook session and deletes the stored user. It then starts LoginActivity and
        // finishes this activity, so Back cannot return to the signed-in screen.
        LoginManager.getInstance().logOut();
        SharedPreferencesManager.getSharedInstance(MasterActivity.this).deleteUser();
        ControllerFunctions.getInstance().
                startActivity(MasterActivity.this, LoginActivity.class, 1, true);
        finish();
    }

    @OnClick(R.id.image_btn)
    public void showSearchBar() {
        // Same toggle as tapping the search field, but without changing focus or the keyboard.
        if (linearSearchLayout.getVisibility() == View.GONE)
            linearSearchLayout.setVisibility(View.VISIBLE);
        else
            linearSearchLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the soft keyboard if some view already has focus when the activity becomes
        // visible.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.searchText)
    public void searchRequest() {
        // On API 23 and later both location permissions are checked at runtime; below that they
        // are granted at install. If either is missing, a request is shown and this search runs
        // without a new location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    &
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                Log.e("LocationM permission", "Permission is granted");
                isPermissionGranted = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION_MANAGER);
                Log.e("LocationM permission", "Permission is revoked");
                isPermissionGranted = false;
            }
        } else {
            Log.e("LocationM permission", "Permission is already granted");
            isPermissionGranted = true;
        }
        // Category ids are appended with a trailing comma: coffeeshop 1, cinema 3, activities 4.
        // All three checked gives "1,3,4,".
        if (box_coffeeshop.isChecked()) {
            checkedOptions += String.valueOf(ControllerConstants.TAB_COFFEESHOP) + ",";
        }
        if (box_cinama.isChecked()) {
            checkedOptions += String.valueOf(ControllerConstants.TAB_CINAMA) + ",";
        }
        if (box_activity.isChecked()) {
            checkedOptions += String.valueOf(ControllerConstants.TAB_ACTVITIY) + ",";
            activities = 1;
        }
        // Local events adds no id to checkedOptions; it only sets its flag.
        if (box_localEvents.isChecked()) {
            localevent = 1;
        }
        // Location is read only for a nearby search with permission. Otherwise the coordinates
        // are sent as 0.0.
        if (ch_nearby_feild.isChecked() && isPermissionGranted == true) {

            GPSTracker gps = new GPSTracker(this);
            if (gps.canGetLocation()) {
                xCoordination = gps.getLatitude();
                yCoordination = gps.getLongitude();
                // Stops location updates once a single fix has been read.
                gps.stopUsingGPS();
            } else
                gps.showSettingsAlert();
        }
        searchClass = new SearchClass(this);
        searchClass.doSearchWebService(checkedOptions,
                dateTime,
                activities,
                localevent,
                searchAddressAutoComplete.getText().toString().trim(),
                searchEdittext.getText().toString().trim(),
                xCoordination,
                yCoordination
        );
        // Resets the categories right after sending. Without it, checkedOptions would keep the
        // earlier ids and grow with every search.
        clearParameters();
    }

    /**
     * Clears the four category boxes, their derived values and the coordinates; the nearby box and
     * dateTime keep their values.
     */
    private void clearParameters() {
        box_activity.setChecked(false);
        box_cinama.setChecked(false);
        box_coffeeshop.setChecked(false);
        box_localEvents.setChecked(false);
        checkedOptions = "";
        activities = 0;
        localevent = 0;
        xCoordination = 0.0;
        yCoordination = 0.0;
    }

    @OnClick(R.id.tv_dateSelect)
    public void selectDate() {
        // Clears only the shown date; dateTime keeps its old value until onDateSet runs.
        dateSearchText.setText("");
        Calendar now = Calendar.getInstance();
        // Opens the picker on today's date, and the chosen date comes back through onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");

    }

    private void setupFragmentArrayList() {
        // Builds five MainFragment pages numbered 1 to 5 under "fragment_main", one higher than
        // their pager positions 0 to 4.
        for (int i = 1; i <= 5; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt(MainFragment.FRAGMENT_KEY, i);
            fragmentArrayList.add(MainFragment.newInstance(bundle));
        }
    }


    /**
     * Parser subclass for the viewer details request; its callbacks update this activity's header
     * views.
     */
    private class getUserMenu extends Parser {

        public getUserMenu(Context mContext, String webAddress, int methodType, Class<?> responseClass) {
            super(mContext, webAddress, methodType, responseClass);
        }

        @Override
        public void onSuccess(Object response, String status) {
            // A "Null" status means no data, so the header keeps its current contents.
            if (!status.equals("Null")) {
                userMenu = new Gson().fromJson(response.toString(), UserMenu.class);
                // First and last name are joined with a space before being passed to
                // nullableString.
                nameText.setText(ControllerFunctions.getInstance().nullableString(userMenu.getFirst_name() + " " + userMenu.getLast_name()));
                followingText.setText("following " + userMenu.getFollowing());
                // The profile image comes from the User singleton, not from this response.
                ControllerFunctions.getInstance().glideShowImage(MasterActivity.this, User.getInstance().getUser_img(), profileImage);
                // Shows the key constant followed directly by the count. A value of 3 gives
                // "notifications3".
                notfication.setText(ALARM_NOTIFICATION + userMenu.getNotifications());
            }
        }

        @Override
        public void onException(String message) {
            // Both failure callbacks show the message as a toast and leave the header unchanged.
            ControllerFunctions.getInstance().displayToast(MasterActivity.this, message);

        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(MasterActivity.this, message);

        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month, day;
        if ((monthOfYear + 1) < 10) {
            month = "0" + String.valueOf(monthOfYear + 1);
        } else {
            month = String.valueOf(monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            day = "0" + String.valueOf(dayOfMonth);
        } else {
            day = String.valueOf(dayOfMonth);
        }
        // Joins year, month and day with dashes and shows the same string in the date field.
        dateTime = String.valueOf(year) + "-" + month + "-" + day;
        dateSearchText.setText(dateTime);
    }

    @OnClick(R.id.aboutUs)
    public void showCopyRight() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("About Us");
        alertDialog.setMessage(getResources().getString(R.string.copyright));
        alertDialog.show();
    }

    @OnClick(R.id.myalbum)
    public void getMyAlbum() {
        Bundle bundle = new Bundle();
        // Same GalleryActivity launch as getFollowing, which sends false for the same key.
        bundle.putBoolean(GalleryActivity.IS_ALBUM_FLAG, true);
        ControllerFunctions.getInstance().startActivityWithExtras(MasterActivity.this, GalleryActivity.class, bundle, GalleryActivity.IS_ALBUM_FLAG);
    }

    @OnClick(R.id.followingTxt)
    public void getFollowing() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(GalleryActivity.IS_ALBUM_FLAG, false);
        ControllerFunctions.getInstance().startActivityWithExtras(MasterActivity.this, GalleryActivity.class, bundle, GalleryActivity.IS_ALBUM_FLAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the pager adapter to refresh its pages each time the activity comes back to the
        // front.
        pagerContainerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel; only when the panel is hidden does it leave the
        // activity.
        if (linearSearchLayout.getVisibility() == View.VISIBLE)
            linearSearchLayout.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

}
