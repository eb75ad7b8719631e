/*
 * Empty AppCompatActivity subclass that the app's activities, CameraActivity among them, extend.
 */
package com.lanmebex.event.Base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
