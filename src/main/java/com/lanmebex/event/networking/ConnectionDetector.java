/*
 * Reports whether the device has a usable network connection through one shared instance.
 * getInstance must be called before isOnline, because it stores the application context in a
 * static field that isOnline reads.
 */
package com.lanmebex.event.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanmebex.event.helpers.ControllerFunctions;

public class ConnectionDetector {

    private static ConnectionDetector mConnectionDetector = new ConnectionDetector();
    static Context context;
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;
    boolean connected = false;

    public static ConnectionDetector getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return mConnectionDetector;
    }

    public boolean isOnline() {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // The result is true only when an active network exists and is both available and
            // connected. No active network gives false.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;


        } catch (Exception e) {
            ControllerFunctions.getInstance().displayToast(context,
                    "NO INTERNET CONNECTION" + e.toString());
            // On failure this returns whatever the previous call stored, which is false before any
            // check has succeeded.
            return connected;

        }
    }

}
