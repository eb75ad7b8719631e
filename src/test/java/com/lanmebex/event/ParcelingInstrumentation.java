package com.lanmebex.event;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part a device plays at startActivity and Robolectric does not: the started intent's
 * extras are parcelled then, so what the caller changes afterwards does not reach the activity.
 */
@Implements(Instrumentation.class)
public class ParcelingInstrumentation extends ShadowInstrumentation {

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                                                               Activity target, Intent intent, int requestCode, Bundle options) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle extras = Intent.CREATOR.createFromParcel(parcel).getExtras();
        parcel.recycle();
        if (extras != null) {
            extras.setClassLoader(getClass().getClassLoader());
            intent.replaceExtras(extras);
        }
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }
}
