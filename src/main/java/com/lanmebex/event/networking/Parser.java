/*
 * Runs one API request off the main thread and routes the JSON answer to three abstract callbacks
 * that subclasses supply. onPreExecute optionally shows a non-cancelable loading dialog.
 * doInBackground calls NetworkConnection with the address, the method and the parameter object
 * converted by ControllerFunctions. onPostExecute dismisses the dialog and reads the response's
 * code field. Code 0 leads to onResponseError, code 1 to onSuccess with parsed data or a marker
 * string, and a null or unreadable response to onException.
 */
package com.lanmebex.event.networking;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Parser extends AsyncTask<Void, Void, String> {

    public String webAddress;
    public Class<?> classs;
    public int methodType;
    public Context mContext;
    public ProgressDialog pdialog;
    private String Response;
    /**
     * The flag defaults to true, so every constructor except the one that takes it shows the
     * dialog.
     */
    private boolean isProgressShown = true;
    /**
     * This holds the request payload; the constructors that take no parameter leave it null.
     */
    public Object par;

    public Parser(Context context, String address, int Method_Type) {
        this.mContext = context;
        this.webAddress = address;
        this.methodType = Method_Type;
    }

    public Parser(Context context, String address, int Method_Type, Class<?> cl) {
        this.mContext = context;
        this.webAddress = address;
        this.methodType = Method_Type;
        this.classs = cl;
    }

    public Parser(Context context, String address, int Method_Type, Class<?> cl,
                  boolean isProgressShown) {
        this.mContext = context;
        this.webAddress = address;
        this.methodType = Method_Type;
        this.classs = cl;
        this.isProgressShown = isProgressShown;
    }

    public Parser(Context context, String address, int Method_Type, Object parameter, Class<?> cl) {
        this.mContext = context;
        this.webAddress = address;
        this.methodType = Method_Type;
        this.par = parameter;
        this.classs = cl;
    }

    @Override
    protected void onPreExecute() {
        if (isProgressShown) {
            pdialog = new ProgressDialog(mContext);
            pdialog.setMessage("Loading");
            pdialog.show();
            pdialog.setCancelable(false);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        Response = null;
        NetworkConnection connection = new NetworkConnection();

        try {
            // Method codes other than POST or GET make no request and leave Response null, which
            // onPostExecute reports through onException.
            switch (methodType) {
                case NetworkConnection.POST:
                    // A non-empty address is posted with par converted by stringToJson.
                    if (!ControllerFunctions.getInstance().nullableString(webAddress).equals("")) {
                        connection = new NetworkConnection();
                        Response = connection.callingUrlConnection(webAddress,
                                NetworkConnection.POST,
                                ControllerFunctions.getInstance().stringToJson(par));
                    } else if (!ControllerFunctions.getInstance().nullableString(webAddress).equals("")
                            & par == null) {
                        connection = new NetworkConnection();
                        Response = connection.callingUrlConnection(webAddress,
                                NetworkConnection.POST,null);
                    }
                    break;
                case NetworkConnection.GET:
                    // par is converted here too, but NetworkConnection writes no body for GET, so
                    // only the address reaches the server.
                    if (!ControllerFunctions.getInstance().nullableString(webAddress).equals("")
                            & par != null) {
                        connection = new NetworkConnection();
                        Response = connection.callingUrlConnection(webAddress,
                                NetworkConnection.GET,
                                ControllerFunctions.getInstance().stringToJson(par));
                    } else if (webAddress != null & par == null) {
                        // Without a parameter, any non-null address is requested; the empty check
                        // used above is not applied here.
                        connection = new NetworkConnection();
                        Response = connection.callingUrlConnection(webAddress,
                                NetworkConnection.GET,null);
                    }
                    break;
            }
        } catch (NullPointerException npe) {
            // Exceptions are only printed, so the task still completes and passes a null Response
            // to onPostExecute.
            npe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Response;
    }

    @Override
    protected void onPostExecute(String response) {
        if (isProgressShown) {
            // pdialog exists only when the flag is set, and it is dismissed only when it reports
            // indeterminate mode.
            if (pdialog.isIndeterminate()) {
                pdialog.dismiss();
            }
        }
        // A failed call (no response) is reported like an answer that is not JSON; an empty
        // response fires no callback.
        if (response == null) {
            onException("Not OK");
        } else if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Codes other than 0 and 1 fire no callback. A missing or non-integer code throws
                // and ends in onException through the outer catch.
                switch (jsonObject.getInt("code")) {

                    case 0:
                        onResponseError(mContext.getResources().getString(R.string.no_data));
                        break;

                    case 1:
                        // An empty data array gives onSuccess the class object itself with the
                        // string Null, rather than a list.
                        if (jsonObject.get("data").toString().equals("[]")) {
                            onSuccess(classs, "Null");
                        } else {

                            // For the insertion text, message is read as an integer and passed as
                            // its decimal string, so 42 becomes "42". A non-numeric or missing
                            // message throws and ends in onException.
                            if (jsonObject.get("data").equals("insertion successful")) {
                                onSuccess(classs, String.valueOf(jsonObject.getInt("message")));

                            } else {
                                try {
                                    // Otherwise data is parsed into a list of classs. If that or
                                    // reading message throws JSONException, the raw data string is
                                    // passed instead.
                                    onSuccess(ControllerFunctions.getInstance()
                                            .parseJsonToList(jsonObject.get("data").toString(),
                                                    classs), jsonObject.getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    try {
                                        onSuccess(jsonObject.get("data").toString(),
                                                jsonObject.getString("message"));
                                    } catch (JSONException e1) {
                                        // This is reached when message is missing, since the
                                        // fallback reads it again.
                                        onResponseError(mContext.getResources().
                                                getString(R.string.no_data));
                                    }

                                }
                            }
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // a response without a "data" field counts as a completed request
                if (e.toString().equals("org.json.JSONException: No value for data")) {
                    onSuccess(classs, "Done");
                } else {
                    onException("Not OK");
                }

            }
        }


    }

    /**
     * The object may be a parsed list, a raw data string, or classs itself paired with Null or
     * Done, so implementations must check its type.
     */
    public abstract void onSuccess(Object totalparsedobjects, String message);

    /**
     * This is called with the no_data string for code 0, and when message cannot be read in the
     * fallback.
     */
    public abstract void onResponseError(String errorMessage);

    /**
     * This is called with Not OK for a null response, a body that is not valid JSON, or a missing
     * code.
     */
    public abstract void onException(String errorMessage);
}
