/*
 * Stand-in for the Facebook sign-in service: turns the sign-in screen's result into the current
 * AccessToken and the registered callback's onSuccess, onCancel or onError.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    private final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * A result of the sign-in screen carries the account's "id", "name", "email" and "gender", or
     * an "error" message; any other request code is not this manager's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        Bundle account = data == null ? null : data.getExtras();
        if (account != null && account.containsKey("error")) {
            callback.onError(new FacebookException(account.getString("error")));
        } else if (resultCode != Activity.RESULT_OK || account == null || account.getString("id") == null) {
            callback.onCancel();
        } else {
            AccessToken token = new AccessToken(account.getString("id"), account);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
