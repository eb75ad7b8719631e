/*
 * Wraps LocationManager to give a latitude and longitude, kept fresh through the LocationListener
 * callbacks. The constructor tries the GPS provider and then the network provider, registering
 * each enabled one until a provider yields a last known fix. canGetLocation reports whether a
 * location is held, and the getters fall back to 0.0. Updates stay registered until stopUsingGPS;
 * showSettingsAlert lets the user open the location settings.
 */
package com.lanmebex.event.helpers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Reads the device location for a nearby search through Android's LocationManager: the last fix
 * of the GPS or the network provider, kept current while updates run, until stopUsingGPS.
 * Callers check the location permissions before creating it.
 */
@SuppressLint("MissingPermission")
public class GPSTracker implements LocationListener {

    /**
     * Updates come at most about once a minute (60000 ms) and only after a move of 10 metres.
     */
    private static final long MIN_TIME_UPDATES = 60000;
    private static final float MIN_DISTANCE_UPDATES = 10;

    private final Context mContext;
    private final LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this.mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // If GPS is enabled but has no cached fix, it stays registered, location is still
            // null, and the network provider is tried and registered as well.
            if (location == null && locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_UPDATES, MIN_DISTANCE_UPDATES, this);
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // Reflects only the fix found here; onLocationChanged sets it true later.
        canGetLocation = location != null;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // Without a fix this gives 0.0, which cannot be told apart from a real zero, so callers
        // check canGetLocation first.
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    public void stopUsingGPS() {
        // Unregisters this listener from every provider the constructor registered.
        locationManager.removeUpdates(this);
    }

    /**
     * Offers to open the location settings when no provider gave a location.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any later fix from either registered provider replaces the stored one.
        this.location = location;
        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
