/*
 * Stand-in for the Facebook sign-in service: a completed sign-in.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    public LoginResult(AccessToken accessToken) {
    }
}
