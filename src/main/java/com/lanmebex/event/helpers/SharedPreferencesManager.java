/*
 * Wraps one private SharedPreferences file holding the login flag, the signed-in User as Gson
 * JSON, an alarm flag and plain string or int values. Every write goes through the one Editor made
 * in the constructor and is saved with commit, which writes to disk synchronously.
 * getSharedInstance keeps the first instance it makes, while the public constructor still allows
 * separate instances over the same file.
 */
package com.lanmebex.event.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmebex.event.model.User;
import com.google.gson.Gson;

public class SharedPreferencesManager
{

    /**
     * Set on the first getSharedInstance call and kept afterwards, so the context passed on that
     * first call is the one retained.
     */
    private static SharedPreferencesManager ourInstance = null;

    // Sharedpref file name
    private static final String PREF_NAME = "event_Manager";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String Key_Object = "Object";
    public static final String IsRegisterd = "IsRegisterd";
    private static final String HAS_ALARM_STARTED = "hasAlarmStarted";
    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;
    /**
     * PRIVATE_MODE is 0, the same value as Context.MODE_PRIVATE.
     */
    public SharedPreferencesManager(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public static SharedPreferencesManager getSharedInstance(Context context)
    {
        if (ourInstance == null)
        {
            ourInstance = new SharedPreferencesManager(context);
        }
        return ourInstance;
    }

    public void saveValue(String key, String value, int type)
    {
        // A type of 0 stores value as a string under key.
        if(type == 0){
            editor.putString(key, value);
        }
        else{
            editor.putInt(key, type);
        }
        // commit changes
        editor.commit();
    }

    public String fetchStringValue(String key)
    {
        // Missing keys read as "" here and as 0 in fetchIntValue; getLanguageValue falls back to
        // "en".
        return  pref.getString(key, "");
    }

    public int fetchIntValue(String key)
    {
        return  pref.getInt(key, 0);
    }

    public String getLanguageValue(String key)
    {
        return  pref.getString(key, "en");
    }

    public User getCurrentUser() {

        Gson gson = new Gson();
        // Before any SaveUser the key is absent, json is null, and Gson returns null for it, so
        // callers must handle a null user.
        String json = pref.getString(Key_Object, null);
        User obj = gson.fromJson(json, User.class);
        return obj;
    }

    public void SaveUser(User objUsers)
    {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        //set object of user Json
        Gson gson = new Gson();
        String json = gson.toJson(objUsers);
        editor.putString(Key_Object, json);
        // commit changes
        editor.commit();

    }

    /**
     * Only the flag is cleared; the stored JSON stays, so getCurrentUser still returns the last
     * saved user.
     */
    public void deleteUser() {
        // Storing login value as FALSE
        editor.putBoolean(IS_LOGIN, false);
        // commit changes
        editor.commit();
    }


    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public boolean hasAlarmStarted() {
        return pref.getBoolean(HAS_ALARM_STARTED, false);
    }

    public void saveAlarmBoolean() {
        editor.putBoolean(HAS_ALARM_STARTED, true);
        // commit changes
        editor.commit();

    }

    public boolean IsRegisterd() {
        return pref.getBoolean(IsRegisterd, false);
    }

}
