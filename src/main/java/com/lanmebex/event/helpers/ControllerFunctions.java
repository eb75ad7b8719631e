/*
 * Gathers helpers used across screens: string and date formatting, Toast and Glide display,
 * fragment swaps in three host activities, activity launches, JSON conversion with Gson and
 * org.json, map distances, permission requests and follow or interested button styling. One shared
 * instance is created eagerly and reached through getInstance; every helper except
 * hideSoftKeyboard is an instance method. The date formatters all take month names from
 * monthArray, indexing it with Calendar.MONTH. Each date helper builds its own SimpleDateFormat on
 * every call, so no formatter is shared between calls.
 */
package com.lanmebex.event.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmebex.event.R;
import com.lanmebex.event.activities.GalleryActivity;
import com.lanmebex.event.activities.SearchActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerFunctions {
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so 0 maps to "Jan" and 11 to "Dec"; the
     * array must keep exactly twelve entries in that order. It is public and not final, so any
     * caller can change the names the date helpers print.
     */
    public String[] monthArray = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July",
            "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ControllerFunctions ourInstance = new ControllerFunctions();


    //private constructor
    private ControllerFunctions() {
    }

    public static ControllerFunctions getInstance() {
        return ourInstance;
    }

    //check null or empty
    public String nullableString(String nullableString) {
        // TextUtils.isEmpty treats both null and "" as empty, so the result is never null: null
        // gives "", and "abc" gives "abc".
        if (!TextUtils.isEmpty(nullableString)) {
            return nullableString;
        }
        return "";
    }

    //Date Time format for PM and AM
    public String dateTimePMAM(String dateToConvert) {
        Date date = null;
        String displayValue = "";
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss". A null input makes parse throw
            // NullPointerException, which the ParseException catch does not handle.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = dateFormatter.parse(dateToConvert);
            SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm a");
            // "h:mm a" gives a 12-hour clock with padded minutes, so a time of 14:05:09 becomes
            // "2:05 PM"; the AM/PM text follows the default locale. On a parse failure the stack
            // trace is printed and "" is returned.
            displayValue = timeFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayValue;
    }

    //Display Message as a Toast
    public void displayToast(Context mcontext, String message) {
        Toast.makeText(mcontext, message, Toast.LENGTH_LONG).show();
    }

    //Set Image to ImageView from URL
    public void glideShowImage(Context mcontext, String UrlImage, ImageView img) {
        // Glide loads asynchronously: the black placeholder shows at once and the launcher icon
        // replaces it if the load fails. RESULT caches the transformed image on disk rather than
        // the source, and dontAnimate drops the fade-in.
        Glide.with(mcontext)
                .load(UrlImage)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.blackbg)
                .into(img);
    }

    //Hide Key board
    public static void hideSoftKeyboard(Activity activity, View view) {
        // The view only supplies the window token, so any view attached to the same window will
        // do.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    //Start Fragment Insider
    public void startFragmentInsider(Context mContext, Fragment fragmentClass,
                                     boolean isAddtoBackStack) {
        // mContext must really be a StandAloneActivity, or this cast throws ClassCastException;
        // its layout must contain the R.id.coordinator container.
        StandAloneActivity mainActivity = (StandAloneActivity) mContext;
        FragmentTransaction fragmentTransaction;
        if (isAddtoBackStack) {
            // The back-stack entry is named by the fragment's tag, which is null for a fragment
            // not yet added. Back then undoes the replace; without the back stack, Back leaves the
            // activity instead.
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction().addToBackStack(fragmentClass.getTag());
        } else {
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        }
        fragmentTransaction.replace(R.id.coordinator, fragmentClass);
        // commit is applied later on the main thread, and it throws IllegalStateException if
        // called after the activity has saved its state.
        fragmentTransaction.commit();
    }

    /**
     * Same as startFragmentInsider, but the context must be a SearchActivity.
     */
    public void startFragmentSearch(Context mContext, Fragment fragmentClass,
                                    boolean isAddtoBackStack) {
        SearchActivity mainActivity = (SearchActivity) mContext;
        FragmentTransaction fragmentTransaction;
        if (isAddtoBackStack) {
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction().addToBackStack(fragmentClass.getTag());
        } else {
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        }
        fragmentTransaction.replace(R.id.coordinator, fragmentClass);
        fragmentTransaction.commit();
    }

    /**
     * Same as startFragmentInsider, but the context must be a GalleryActivity.
     */
    public void startFragmentGallery(Context mContext, Fragment fragmentClass,
                                     boolean isAddtoBackStack) {
        GalleryActivity mainActivity = (GalleryActivity) mContext;
        FragmentTransaction fragmentTransaction;
        if (isAddtoBackStack) {
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction().addToBackStack(fragmentClass.getTag());
        } else {
            fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        }
        fragmentTransaction.replace(R.id.coordinator, fragmentClass);
        fragmentTransaction.commit();
    }

    //Start An Activity
    public void startActivity(Context mContext, Class<?> toGoClass, int flags,
                              boolean extraFlag) {
        // initiate the intent
        Intent intent = new Intent(mContext, toGoClass);
        // Any non-zero flags value, whatever its bits, adds the same fixed set of flags and is
        // never itself put on the intent. That set starts the target as the root of a fresh task
        // and removes the activities before it.
        if (flags != 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extraFlag) {
                // NO_HISTORY keeps the target out of the stack once the user leaves it; extraFlag
                // has no effect when flags is 0.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
        }
        // start the Activity
        mContext.startActivity(intent);
    }

    public void startActivityWithExtras(Context mContext, Class<?> toGoClass, Bundle bundle,
                                        String keyExtras) {
        Intent intent = new Intent(mContext, toGoClass);
        // The whole bundle is nested under keyExtras, so the receiver must call
        // getBundleExtra(keyExtras). startActivityIncludingExtras, by contrast, copies each bundle
        // entry into the intent's top-level extras.
        intent.putExtra(keyExtras, bundle);
        mContext.startActivity(intent);
    }

    public void startActivityIncludingExtras(Context mContext, Class<?> toGoClass, Bundle bundle) {
        Intent intent = new Intent(mContext, toGoClass);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * DateFormat.parse(String) may stop before the end of the text, so a full "yyyy-MM-dd
     * HH:mm:ss" string also parses here. A day written "07" yields "7" when isDay is true;
     * otherwise the result is the short month name, such as "Mar" for month index 2. A parse
     * failure is thrown to the caller.
     */
    public String stringToDateFormat(String startDateString, boolean isDay) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = df.parse(startDateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        if (isDay) {
            return "" + cal.get(Calendar.DAY_OF_MONTH);
        } else {
            return "" + monthArray[cal.get(Calendar.MONTH)];
        }
    }

    /**
     * Returns day, month name and year separated by spaces, such as "7 Mar " followed by the year,
     * and ignores the time; a parse failure is thrown to the caller.
     */
    public String convertToDate(String dateString) throws ParseException {
        DateFormat formatter ;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(dateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return "" + cal.get(Calendar.DAY_OF_MONTH) + " " + "" + monthArray[cal.get(Calendar.MONTH)] + " " + "" + cal.get(Calendar.YEAR);
    }

    public String convertToTime(String dateString) throws ParseException {
        DateFormat formatter ;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(dateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.HOUR_OF_DAY is the 24-hour clock and fields are not zero-padded, so 14:05:09
        // gives "14:5:9".
        return "" + cal.get(Calendar.HOUR_OF_DAY) + ":" + "" + cal.get(Calendar.MINUTE) + ":" + "" + cal.get(Calendar.SECOND);
    }

    public String stringToDateFormatFullStringTimeDate(String startDateString) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = df.parse(startDateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Same 24-hour, unpadded time as convertToTime, e.g. "7-Mar-2020 14:5:9".
        return cal.get(Calendar.DAY_OF_MONTH) + "-" + monthArray[cal.get(Calendar.MONTH)] + "-" +
                cal.get(Calendar.YEAR) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
    }

    /**
     * Gson serialises the object's fields; a null object gives the text "null".
     */
    public String stringToJson(Object object) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        return jsonString;
    }

    public List<?> parseJsonToList(String responseString, Class<?> classOff) throws JSONException {
        // responseString must be a JSON array whose elements are all objects; any other element
        // throws JSONException, and no partial list is returned. An empty array gives an empty
        // list. The list is raw-typed, so callers cast it; it is an ArrayList, and SearchClass's
        // casts rely on that.
        JSONArray jsonArray = new JSONArray(responseString);
        List list = new ArrayList<>();
        JSONObject jsonObject;
        for (int index = 0; index < jsonArray.length(); index++) {
            jsonObject = jsonArray.getJSONObject(index);
            // Each element is turned back into text and parsed by a new Gson into classOff, so its
            // fields map by Gson's rules for that class.
            list.add(new Gson().fromJson(jsonObject.toString(), classOff));
        }
        return list;
    }

    public Double distanceBetween(LatLng point1, LatLng point2) {
        // A missing point gives null rather than 0, so callers must check for null before
        // unboxing. Otherwise the result is the distance in metres along the surface of the
        // sphere.
        if (point1 == null || point2 == null) {
            return null;
        }
        return SphericalUtil.computeDistanceBetween(point1, point2);
    }

    //Check user permission
    public void hasPermission(Context mContext, String perm, int MY_PERMISSION_REQUEST_ID) {
        // Nothing happens when the permission is already held. mContext must be an Activity, and
        // the user's answer arrives in its onRequestPermissionsResult with
        // MY_PERMISSION_REQUEST_ID.
        if (ContextCompat.checkSelfPermission(mContext, perm) != PackageManager.PERMISSION_GRANTED) {
            // After a refusal the user is told why before the permission is asked for again.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, perm)) {
                displayToast(mContext, "Please Grant your permission");
            }
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{perm},
                    MY_PERMISSION_REQUEST_ID);
        }
    }

    //Change Text Color with changing Background
    public void changeColorOfTextView(Context mContext, TextView textView, int state) {
        // States 0 and 1 show the follow text and 2 and 3 the interested text. Even states use the
        // accent background with black text, odd states the lilaki background with white text, and
        // any other value leaves the view unchanged.
        switch (state) {
            case 0:
                textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                textView.setText(mContext.getResources().getString(R.string.follow));
                textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                break;
            case 1:
                textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lilaki));
                textView.setText(mContext.getResources().getString(R.string.follow));
                textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                break;
            case 2:
                textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                textView.setText(mContext.getResources().getString(R.string.interested));
                textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                break;
            case 3:
                textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lilaki));
                textView.setText(mContext.getResources().getString(R.string.interested));
                textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                break;
        }
    }
}
