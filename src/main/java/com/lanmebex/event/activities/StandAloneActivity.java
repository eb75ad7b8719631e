/*
 * Hosts one StandAloneFragment, chosen by intent extras, together with a navigation drawer and a
 * search panel that can be folded away. On creation it binds views through the generated binder,
 * requests the current user's details, and fills the drawer header from them. The search panel
 * gathers check box choices, a picked date, an address, free text and, when asked, the device
 * location, then hands them to SearchClass. A back press goes first to a listener a fragment can
 * register; without one, the master pager returns to the stored fragment id and the activity
 * finishes.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.Base.BaseFragement;
import com.lanmebex.event.R;
import com.lanmebex.event.fragments.StandAloneFragment;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.GPSTracker;
import com.lanmebex.event.helpers.SearchClass;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.interfaces.DrawerLayoutInit;
import com.lanmebex.event.interfaces.ViewPagerClick;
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

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StandAloneActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, DrawerLayoutInit {


    private ViewPagerClick viewPagerClick;
    /**
     * Key of the nested bundle in the launching intent; onCreate reads EXTRA_FRAGMENT_ID and
     * FRAGMENT_TAB from inside that bundle, not from the top-level extras.
     */
    public static String EXTRA_INSIDERACTIVITY = "insiderActivityExtra";
    public static String EXTRA_FRAGMENT_ID = "fragmentId";
    public static String FRAGMENT_TAB = "fragmentTab";
    /**
     * Stays -1 when the extras cannot be read, because onCreate catches that failure;
     * onBackPressed still hands this value to the master pager.
     */
    public int fragmentId = -1;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code passed to requestPermissions in searchRequest.
     */
    public static final int REQUEST_PERMISSION_LOCATION_MANAGER = 108;
    /**
     * Worked out again on every searchRequest, so a grant given from the dialog that call opens
     * only counts from the next search.
     */
    public boolean isPermissionGranted = false;
    UserMenu userMenu = new UserMenu();
    /**
     * Latitude and longitude are sent with every search. Each search starts them at 0.0, and only a
     * nearby search sets them from the location it reads.
     */
    Double xCoordination = 0.0;
    Double yCoordination = 0.0;
    /**
     * Comma-terminated list built in searchRequest, for example "1,4,"; empty when no category box
     * is checked.
     */
    private String checkedOptions = "";
    private int localevent = 0;
    private int activities = 0;
    /**
     * A yyyy-MM-dd string set by onDateSet; empty until a date is picked and never cleared after
     * that, even though selectDate blanks the visible text.
     */
    private String dateTime = "";
    private int tab = 0;
    SearchClass searchClass;
    /*********************************************Welcome User Drawer Widget****************************************************************/
    @Bind(R.id.imgProfileVide)
    CircleImageView profileImage;
    @Bind(R.id.textName)
    TextView nameText;
    @Bind(R.id.followingTxt)
    TextView followingText;
    @Bind(R.id.notification)
    TextView notfication;
    @Bind(R.id.notificationSwitch)
    ToggleButton notificationSwitch;
    /****************************************************SearchBar Views****************************************************************/
    @Bind(R.id.search_editTxt)
    EditText searchEdittext;
    @Bind(R.id.autoCompleteSearchAddress)
    AutoCompleteTextView searchAddressAutoComplete;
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
    @Bind(R.id.ch_nearby_feild)
    CheckBox ch_nearby_feild;
    /**
     * Looked up by id rather than bound; used by back handling and by the DrawerLayoutInit
     * methods.
     */
    public DrawerLayout drawerLayout;
    TextView toolbarBtn;
    public View linearSearchLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the layout is inflated, so failures during inflation and
        // binding are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.insider_activity_layout);
        // Binding must come after setContentView, because the generated binder looks up each
        // required view in the inflated layout and fails if one is missing.
        ButterKnife.bind(this);
        // The user id from the User singleton goes into the id query parameter; getUserMenu's
        // callbacks below handle the response.
        new getUserMenu(this, ControllerConstants.USER_MENU +
                User.getInstance().getUser_id(), NetworkConnection.GET,
                UserMenu.class).execute();
        // The toolbar button shows an up arrow with no text, and tapping it runs the same back
        // handling as the hardware back key.
        toolbarBtn = (TextView) toolbar.findViewById(R.id.category_button);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbarBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        toolbarBtn.setText("");
        linearSearchLayout = findViewById(R.id.linear_search);
        try {
            // If the extras or the nested bundle are absent, the exception is caught and logged,
            // so fragmentId stays -1 and no fragment starts. A missing key inside the bundle
            // instead reads as 0.
            Bundle Extras = getIntent().getExtras();
            Bundle insideridBundle = Extras.getBundle(EXTRA_INSIDERACTIVITY);
            fragmentId = insideridBundle.getInt(EXTRA_FRAGMENT_ID);
            // Stored in a static field of BaseFragement, shared across the process, so a later
            // instance of this activity overwrites it.
            BaseFragement.FRAGMENT_ID_BACK = fragmentId;
            tab = insideridBundle.getInt(FRAGMENT_TAB);
            ControllerFunctions.getInstance().startFragmentInsider(this, StandAloneFragment.newInstance(fragmentId, tab), false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        setAutoCompleteTextSearch();
        // Enter on the search field runs the same search as the search button. Only ACTION_DOWN
        // triggers it and is consumed; the key-up returns false and is passed on.
        searchEdittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    searchRequest();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Toggles the search panel and makes the field focusable only while the panel is open, so
     * tapping a collapsed field opens the panel rather than focusing it.
     */
    @OnClick(R.id.search_editTxt)
    public void editTextOperation() {
        if (linearSearchLayout.getVisibility() == View.GONE) {
            searchEdittext.setFocusableInTouchMode(true);
            linearSearchLayout.setVisibility(View.VISIBLE);
        } else {
            searchEdittext.setFocusableInTouchMode(false);
            linearSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the web view activity with a fixed panel login address under the "web" key.
     */
    @OnClick(R.id.loginCustomer)
    public void goToCustomerProfile() {
        Bundle customerlogin = new Bundle();
        customerlogin.putString(WebViewActivity.WEB_KEY, "https://panel-host.example/panel/login");
        ControllerFunctions.getInstance().startActivityWithExtras(this, WebViewActivity.class, customerlogin, WebViewActivity.WEB_KEY);
    }

    private void setAutoCompleteTextSearch() {
        // Address suggestions come from the locations string array. The field still accepts any
        // typed text, which is trimmed and sent to the search as is.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                getResources().getStringArray(R.array.locations));
        searchAddressAutoComplete.setAdapter(adapter);
    }

    /***************************************************Listeners Navigation******************************************************/
    @OnClick(R.id.terms)
    public void showTermsConditions() {
        AlertDialog alertDialog = new AlertDialog.Builder(StandAloneActivity.this).create();
        alertDialog.setTitle("Terms and Conditions");
        alertDialog.setMessage(getResources().getString(R.string.terms_and_condition));
        alertDialog.show();
    }

    @OnClick(R.id.logout)
    public void logoutFromSystem() {
        // Signs out of the Facebook session and removes the stored user, then opens the login
        // activity and finishes this one, so back does not return here.
        LoginManager.getInstance().logOut();
        SharedPreferencesManager.getSharedInstance(StandAloneActivity.this).deleteUser();
        ControllerFunctions.getInstance().startActivity(StandAloneActivity.this, LoginActivity.class, 1, true);
        finish();
    }

    @OnClick(R.id.phoneCell)
    public void showContact() {
        AlertDialog alertDialog = new AlertDialog.Builder(StandAloneActivity.this).create();
        alertDialog.setTitle("Contact Us");
        alertDialog.setMessage("Email: info@contact-host.example \n Phone Number: +15550100100");
        alertDialog.show();
    }

    @OnClick(R.id.aboutUs)
    public void showCopyRight() {
        AlertDialog alertDialog = new AlertDialog.Builder(StandAloneActivity.this).create();
        alertDialog.setTitle("About Us");
        alertDialog.setMessage(getResources().getString(R.string.copyright));
        alertDialog.show();
    }

    @OnClick(R.id.myalbum)
    public void getMyAlbum() {
        // The same gallery screen shows both the album and the following list; the boolean under
        // "isAlbumFlag" picks which, true here and false in getFollowing.
        Bundle getAlbumExtra = new Bundle();
        getAlbumExtra.putBoolean(GalleryActivity.IS_ALBUM_FLAG, true);
        ControllerFunctions.getInstance().startActivityWithExtras(this, GalleryActivity.class, getAlbumExtra, GalleryActivity.IS_ALBUM_FLAG);
    }

    @OnClick(R.id.followingTxt)
    public void getFollowing() {
        Bundle getAlbumExtra = new Bundle();
        getAlbumExtra.putBoolean(GalleryActivity.IS_ALBUM_FLAG, false);
        ControllerFunctions.getInstance().startActivityWithExtras(this, GalleryActivity.class, getAlbumExtra, GalleryActivity.IS_ALBUM_FLAG);
    }

    @OnClick(R.id.searchText)
    public void searchRequest() {
        // On API 23 and later, location permission is checked at runtime. When it is missing, the
        // request dialog is shown but this search carries on without reading a new location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean locationPer = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) & locationPer) {
                Log.e("LocationM permission", "Permission is granted");
                isPermissionGranted = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION_MANAGER);
                Log.e("LocationM permission", "Permission is revoked");
                isPermissionGranted = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("LocationM permission", "Permission is already granted");
            isPermissionGranted = true;
        }

        // start each search from the current check box state
        checkedOptions = "";
        activities = 0;
        localevent = 0;
        xCoordination = 0.0;
        yCoordination = 0.0;
        if (box_coffeeshop.isChecked())
            checkedOptions += String.valueOf(ControllerConstants.TAB_COFFEESHOP) + ",";
        if (box_cinama.isChecked())
            checkedOptions += String.valueOf(ControllerConstants.TAB_CINAMA) + ",";
        if (box_activity.isChecked()) {
            checkedOptions += String.valueOf(ControllerConstants.TAB_ACTVITIY) + ",";
            activities = 1;
        }
        if (box_localEvents.isChecked())

            localevent = 1;
        // The location is read only when the nearby box is checked and permission was granted
        // above; otherwise the coordinates stay 0.0.
        if (ch_nearby_feild.isChecked())
            if(isPermissionGranted) {
            GPSTracker gps;
            gps = new GPSTracker(StandAloneActivity.this);
            // if coordination retreved sucessfully
            if (gps.canGetLocation()) {
                xCoordination = gps.getLatitude();
                yCoordination = gps.getLongitude();
                // Stops location updates right after one reading, since each search needs only a
                // single fix.
                gps.stopUsingGPS();
            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }

        }

        // A new SearchClass is made for each search, and every collected value is passed as it
        // stands, including an empty date and an empty category list.
        searchClass = new SearchClass(StandAloneActivity.this);
        searchClass.doSearchWebService(checkedOptions, dateTime, activities, localevent, searchAddressAutoComplete.getText().toString().trim(), searchEdittext.getText().toString().trim(), xCoordination, yCoordination);
        // Replaces the click listener the binder set on this field. From the first search on, a
        // tap only toggles the panel and no longer changes the field's focusability.
        searchEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearSearchLayout.getVisibility() == View.GONE) {
                    linearSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    linearSearchLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_dateSelect)
    public void selectDate() {
        // Clears the shown date while the picker is open; dateTime keeps its earlier value, so
        // dismissing the picker still searches with the previous date.
        dateSearchText.setText("");
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date and reports back through onDateSet on this activity.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                StandAloneActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and month and day are padded to two digits. For
        // example, monthOfYear 0 and dayOfMonth 5 give "01" and "05", so dateTime ends in
        // "-01-05".
        String month, day;
        if (monthOfYear + 1 < 10)
            month = "0" + String.valueOf(monthOfYear + 1);
        else
            month = String.valueOf(monthOfYear + 1);

        if (dayOfMonth < 10)
            day = "0" + String.valueOf(dayOfMonth);
        else
            day = String.valueOf(dayOfMonth);


        dateTime = String.valueOf(year) + "-" + month + "-" + day;
        dateSearchText.setText(dateTime);
    }

    @OnClick(R.id.image_btn)
    public void showSearchBar() {
        if (linearSearchLayout.getVisibility() == View.GONE)
            linearSearchLayout.setVisibility(View.VISIBLE);
        else
            linearSearchLayout.setVisibility(View.GONE);

    }

    private void clearParameters() {
        box_activity.setChecked(false);
        box_cinama.setChecked(false);
        box_coffeeshop.setChecked(false);
        box_localEvents.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // Closing an open drawer does not end the press: the same press still goes to the fragment
        // listener or leaves the activity. With no listener, the static
        // MasterActivity.masterViewPager must be non-null here, because it is moved to fragmentId
        // before finishing.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        if (onBackPressListener != null) {
            onBackPressListener.onFragmentBackPress();
        } else {
            MasterActivity.masterViewPager.setCurrentItem(fragmentId);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is intercepted and consumed on key-down. When a listener is set, both
        // branches reach it, since onBackPressed also prefers it. Key-up events go on to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (onBackPressListener != null) {
                    onBackPressListener.onFragmentBackPress();
                    return true;
                } else {
                    onBackPressed();
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {

            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Set by a fragment that handles back itself. While it is non-null it receives every back
     * press, and the activity does not finish on its own; setting null restores the default path.
     */
    public OnBackPressListener onBackPressListener;

    public void setOnFragmentBackPressedListener(OnBackPressListener onFragmentBackPressedListener) {
        this.onBackPressListener = onFragmentBackPressedListener;
    }

    /**
     * Callback a hosted fragment implements to take over back navigation from this activity.
     */
    public interface OnBackPressListener {
        void onFragmentBackPress();
    }


    @Override
    public void closingDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    public boolean isLinearSearchOpen() {
        return linearSearchLayout.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Only hides the search panel; the field's focusability is left as it was.
     */
    @Override
    public void closingLinearSearch() {
        linearSearchLayout.setVisibility(View.GONE);
    }


    /**
     * Parser subclass for the user details request. It passes the address, method type 2 and the
     * model class to the base class, which reports through one of the three callbacks below.
     */
    private class getUserMenu extends Parser {

        public getUserMenu(Context mContext, String webAddress, final int methodType, final Class<?> modelClass) {
            super(mContext, webAddress, methodType, modelClass);
        }

        @Override
        public void onSuccess(Object result, String message) {
            // The result is parsed again from its string form with Gson rather than cast, and the
            // profile image uses the image address held in the User singleton, not anything from
            // this response.
            userMenu = new Gson().fromJson(result.toString(), UserMenu.class);
            // First and last name are joined before nullableString sees them, so it receives one
            // combined string even if either part is null.
            nameText.setText(ControllerFunctions.getInstance().nullableString(userMenu.getFirst_name() + " " + userMenu.getLast_name()));
            followingText.setText("following " + userMenu.getFollowing());
            ControllerFunctions.getInstance().glideShowImage(StandAloneActivity.this, User.getInstance().getUser_img(), profileImage);
            notfication.setText("Notifications " + userMenu.getNotifications());

        }

        @Override
        public void onException(String result) {
            // Failures only show a toast; the drawer header keeps the text it had from the layout.
            ControllerFunctions.getInstance().displayToast(StandAloneActivity.this, result);
        }

        @Override
        public void onResponseError(String error) {
            ControllerFunctions.getInstance().displayToast(StandAloneActivity.this, error);
        }
    }

}
