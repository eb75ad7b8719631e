/*
 * Stand-in for the Facebook sign-in service: a button that starts the sign-in screen (an activity
 * answering the action ACTION_SIGN_IN) for a result, which the registered CallbackManager reads.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicking starts an activity for the custom action ACTION_SIGN_IN, unlike the SDK's button, which
 * signs in through LoginManager.
 */
public class LoginButton extends Button {
    public static final String ACTION_SIGN_IN = "com.facebook.login.SIGN_IN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 64206;
    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ACTION_SIGN_IN);
                intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(readPermissions));
                activity().startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
