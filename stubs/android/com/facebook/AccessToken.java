/*
 * Stand-in for the Facebook sign-in service: the signed-in account (its id and the fields the
 * sign-in screen returned). The current token is cleared by LoginManager.logOut.
 */
package com.facebook;

import android.os.Bundle;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    private final Bundle account;

    public AccessToken(String userId, Bundle account) {
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Bundle getAccount() {
        return account;
    }
}
