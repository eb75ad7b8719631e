/*
 * Entry screen that either sends an already logged-in user straight to SplashScreen or runs a
 * Facebook login. In the login case it checks the INTERNET permission, then inflates the layout,
 * binds views, loads the image slider and registers a login callback. A successful Facebook login
 * starts a Graph request for id, name, email and gender. Its callback fills this activity's User
 * object and posts it to viewer/login, and LoginOperation then stores the server id on that user,
 * saves it through SharedPreferencesManager and opens SplashScreen. callbackManager must receive
 * activity results for the login button to report back.
 */
package com.lanmebex.event.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanmebex.event.R;
import com.lanmebex.event.adapter.ImageViewAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.BasicModel;
import com.lanmebex.event.model.ImageSlidersLogin;
import com.lanmebex.event.model.User;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends FragmentActivity {
    /**
     * Request code for the internet permission request
     */
    private static final int MY_PERMISSIONS_REQUEST_INTERNET = 150;
    /**
     * Read permissions the login button asks for; the Graph callback falls back when email still
     * comes back missing.
     */
    List<String> permissionNeeds = Arrays.asList("public_profile", "email");
    CallbackManager callbackManager;
    /**
     * A fresh instance, not the one from User.getInstance(); the Graph callback fills it and
     * LoginOperation gives it its server id and makes it the current user.
     */
    User user = new User();
    @Bind(R.id.facebook_login_btn)
    LoginButton facebook_login_btn;
    @Bind(R.id.slider_viewpager)
    AutoScrollViewPager sliderViewPager;
    /**
     * Boxed flag, false at start; the login UI is built only if it is true during onCreate.
     */
    Boolean isPermissionGranted = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        // A saved session skips Facebook entirely; the singleton is refilled from stored data only
        // when it has no user id yet.
        if (SharedPreferencesManager.getSharedInstance(this).isLoggedIn()) {
            if (User.getInstance().getUser_id() == null)
                User.setOurInstance(SharedPreferencesManager.getSharedInstance(this).getCurrentUser());
            ControllerFunctions.getInstance().startActivity(LoginActivity.this, SplashScreen.class, 1, false);
            // Finishing removes this screen, so back from SplashScreen does not return here.
            finish();
        }
        else {


            // The SDK is initialised before the layout with the LoginButton is inflated below.
            FacebookSdk.sdkInitialize(getApplicationContext());

            // checkSelfPermission on the activity exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(android.Manifest.permission.INTERNET)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.e("testing", "Permission is granted");
                    isPermissionGranted = true;
                } else {

                    // The request is asynchronous: its result reaches onRequestPermissionsResult
                    // after onCreate returns, so in this pass isPermissionGranted stays false and
                    // the final else shows the toast.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.INTERNET}, MY_PERMISSIONS_REQUEST_INTERNET);
                    Log.e("testing", "Permission is revoked");
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                Log.e("testing", "Permission is already granted");
                isPermissionGranted = true;
            }
            if (isPermissionGranted) {
                setContentView(R.layout.login_activity);
                ButterKnife.bind(LoginActivity.this);
                // The slider loads alongside the login flow; getImageSlider ignores its errors.
                new getImageSlider(LoginActivity.this, ControllerConstants.GET_SLIDER_IMAGE, NetworkConnection.GET, ImageSlidersLogin.class).execute();
                facebook_login_btn.setReadPermissions(permissionNeeds);
                // onActivityResult feeds this same manager, which is how the LoginButton's result
                // reaches the callback registered next.
                callbackManager = CallbackManager.Factory.create();

                facebook_login_btn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // The Graph request runs only when the SDK holds a current token after
                        // login.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    Log.i(LoginActivity.class.getSimpleName(), response.toString());
                                    // A failed profile request hands no object: say so and stay on
                                    // the login screen.
                                    if (object == null) {
                                        ControllerFunctions.getInstance().displayToast(LoginActivity.this, getString(R.string.error_occurs));
                                        return;
                                    }
                                    try {
                                        // If the profile has no email, getString throws and the
                                        // catch builds an address from the Facebook id instead; if
                                        // id is also missing, the callback returns without logging
                                        // in.
                                        user.setEmail(ControllerFunctions.getInstance().nullableString(object.getString("email")));
                                    } catch (JSONException e) {
                                        try {
                                            e.printStackTrace();
                                            user.setEmail(object.getString("id") + "@gmail.com");
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                            return;
                                        }
                                    }
                                    try {
                                        user.setUser_id(object.getString("id"));
                                        // The whole name goes into first_name and last_name stays
                                        // empty, so the name is displayed as one string.
                                        user.setLast_name("");
                                        user.setUrl(ControllerConstants.FACEBOOK_PREFEX + ControllerFunctions.getInstance().nullableString(object.getString("id")));
                                        user.setFirst_name(ControllerFunctions.getInstance().nullableString(object.getString("name")));
                                        user.setSource("facebook");
                                        // Age is not among the requested fields, so a fixed "00"
                                        // is sent.
                                        user.setAge("00");
                                        user.setUser_img("http://graph.facebook.com/" + object.getString("id") + "/picture?type=normal");
                                        // Gender has its own try so a missing field falls back to
                                        // "male" instead of aborting the login.
                                        try {
                                            user.setGender(ControllerFunctions.getInstance().nullableString(object.getString("gender")));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            user.setGender("male");
                                        }
                                        // The login post happens only after every field above was
                                        // read; a JSONException anywhere in this block skips it.
                                        new LoginOperation(LoginActivity.this, ControllerConstants.LOGIN_URL, NetworkConnection.POST, user, User.class).execute();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            Bundle parameters = new Bundle();
                            // The fields parameter limits the Graph response to exactly the keys
                            // read in onCompleted.
                            parameters.putString("fields", "id,name,email,gender");
                            request.setParameters(parameters);
                            // executeAsync delivers onCompleted later on, so user is filled after
                            // this onSuccess has returned.
                            request.executeAsync();
                        }

                    }

                    @Override
                    public void onCancel() {
                        System.out.println("onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // The raw exception text is shown to the user as is.
                        ControllerFunctions.getInstance().displayToast(LoginActivity.this, exception.toString());
                        Log.d("error", exception.toString());
                    }
                });
            } else
                ControllerFunctions.getInstance().displayToast(this, "Please Grant your permission");
        }
    }

    @OnClick(R.id.fab)
    public void performclicking() {
        // The fab forwards its click to the Facebook button, so the styled view starts the same
        // login.
        facebook_login_btn.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager is what delivers the Facebook login result to the
        // registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_INTERNET: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The flag is only read in onCreate, so this result takes effect the next time
                    // the activity is created.
                    isPermissionGranted = true;
                } else
                    isPermissionGranted=false;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private class LoginOperation extends Parser {

        public LoginOperation(Context mContext, String webAddress, int methodType, Object par, Class<?> clazz) {
            super(mContext, webAddress, methodType, par, clazz);
        }

        @Override
        public void onSuccess(Object response, String status) {
            // The response is parsed as a BasicModel only for its id, which replaces the Facebook
            // id in user before saving, so the stored user carries the server id. It also becomes
            // the current user, replacing one signed out before.
            BasicModel ids = new Gson().fromJson(response.toString(), BasicModel.class);
            user.setUser_id(String.valueOf(ids.getId()));
            SharedPreferencesManager.getSharedInstance(LoginActivity.this).SaveUser(user);
            User.setOurInstance(user);
            ControllerFunctions.getInstance().startActivity(LoginActivity.this, SplashScreen.class, 1, true);
            finish();
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(LoginActivity.this, message.toString());
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(LoginActivity.this, message.toString());
        }
    }

    /**
     * Fills the auto-scrolling pager with login images; both error callbacks are empty, leaving
     * the pager blank on failure.
     */
    private class getImageSlider extends Parser {

        public getImageSlider(Context mContext, String webAddress, int methodType, Class<?> clazz) {
            super(mContext, webAddress, methodType, clazz);
        }

        @Override
        public void onSuccess(Object response, String status) {
            if (!status.equals("Null")) {
                ArrayList<ImageSlidersLogin> imageSlidersLoginArrayList = (ArrayList<ImageSlidersLogin>) response;
                // An empty list leaves the pager without an adapter instead of starting
                // auto-scroll over nothing.
                if (imageSlidersLoginArrayList.size() != 0) {
                    ImageViewAdapter imageViewAdapter = new ImageViewAdapter(LoginActivity.this, imageSlidersLoginArrayList);
                    sliderViewPager.setAdapter(imageViewAdapter);
                    // Advances every 4000 ms and, with cycle on, wraps from the last image back to
                    // the first.
                    sliderViewPager.setInterval(ControllerConstants.SLIDER_BAR);
                    sliderViewPager.setCycle(true);
                    sliderViewPager.startAutoScroll();
                }

            }
        }

        @Override
        public void onException(String message) {

        }

        @Override
        public void onResponseError(String message) {

        }
    }
}
