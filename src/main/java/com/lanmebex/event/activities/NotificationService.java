/*
 * Receives the alarm broadcast that SplashScreen sets and asks for the stored viewer's
 * notifications. The inner getNotifications Parser, on a successful response, posts a
 * notification; tapping it opens MasterActivity with the response list attached under
 * MasterActivity.ALARM_NOTIFICATION. Failures are shown as toasts.
 */
package com.lanmebex.event.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.MenuNotification;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class NotificationService extends BroadcastReceiver {
    private static final String TAG = "Alarm class";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "alarm start");
        // A receiver has no window, so the request runs without the progress dialog.
        new getNotifications(context, "viewer/notifications/list?viewer_id="
                + SharedPreferencesManager.getSharedInstance(context).getCurrentUser().getUser_id(),
                2, MenuNotification.class, false).execute();

    }

    private class getNotifications extends Parser {


        public getNotifications(Context mContext, String webAddress, int methodType, Class<?> responseClass, boolean isProgressShown) {
            super(mContext, webAddress, methodType, responseClass, isProgressShown);
        }

        @Override
        public void onSuccess(Object response, String status) {
            // A "Null" status posts nothing.
            if (!status.equals("Null")) {
                // Auto-cancel removes the notification once it is tapped; it plays the default
                // notification sound.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(mContext)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("Event@")
                                .setContentText("New Notification")
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setAutoCancel(true);
                Intent intentGo = new Intent(mContext, MasterActivity.class);
                Bundle bundle = new Bundle();
                // The response is cast to ArrayList so it can be stored as Serializable, and any
                // other response type throws ClassCastException. The bundle is nested inside the
                // intent under the same key.
                bundle.putSerializable(MasterActivity.ALARM_NOTIFICATION, (ArrayList) response);
                intentGo.putExtra(MasterActivity.ALARM_NOTIFICATION, bundle);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with the latest list.
                PendingIntent pi = PendingIntent.getActivity(mContext, 0,
                        intentGo, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pi);
                NotificationManager mNotificationManager =
                        (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 0 makes each new notification replace the previous one instead of
                // stacking.
                mNotificationManager.notify(0, mBuilder.build());


            }

        }

        @Override
        public void onException(String message) {
            // Both error callbacks show the message as a toast and post no notification.
            ControllerFunctions.getInstance().displayToast(mContext, message);

        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);

        }
    }
}
