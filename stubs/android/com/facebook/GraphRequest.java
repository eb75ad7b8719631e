/*
 * Stand-in for the Facebook sign-in service: the "me" request answers on the main thread with the
 * signed-in account's fields that the "fields" parameter names.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the SDK, where executeAsync queries the Graph API over the network and returns a
     * GraphRequestAsyncTask, this stub returns nothing and copies the fields from the token's
     * account bundle.
     */
    public void executeAsync() {
        final JSONObject object = new JSONObject();
        String fields = parameters.getString("fields", "id");
        try {
            for (String field : fields.split(",")) {
                String value = accessToken.getAccount().getString(field.trim());
                if (value != null) {
                    object.put(field.trim(), value);
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse(object));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
