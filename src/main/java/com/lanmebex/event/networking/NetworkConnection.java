/*
 * Performs one blocking HTTP request and returns the whole response body as a string.
 * callingUrlConnection builds the URL from the system property, or the fixed default, plus the
 * given path. It then sets timeouts and a JSON content type, writes the body for POST, and reads
 * the answer through readStream. Failures are printed and rethrown, and the connection is
 * disconnected in every case.
 */
package com.lanmebex.event.networking;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkConnection {

    public static final int POST = 1;
    public static final int GET = 2;
    /**
     * System property that sets the api base address; without it the fixed address is used.
     */
    public static final String BASE_URL_PROPERTY = "event.api.base";
    /**
     * Both timeouts are in milliseconds: 100000 is 100 seconds for reads and 150000 is 150 seconds
     * for connecting.
     */
    public static final int READTIMEOUT = 100000;
    public static final int CONNECTIONTIMEOUT = 150000;
    private HttpURLConnection urlConnection;
    private URL httpurl;
    private String TheResponse;


    public String callingUrlConnection(String urlAddress, int MethodType, String Params)
            throws IOException {
        try {
            // urlAddress is a path appended after the api base, so it must not carry its own
            // scheme or host.
            httpurl = new URL(System.getProperty(BASE_URL_PROPERTY, "https://api.backend.example/api/") + urlAddress);

            urlConnection = (HttpURLConnection) httpurl.openConnection();
            urlConnection.setReadTimeout(READTIMEOUT);
            urlConnection.setConnectTimeout(CONNECTIONTIMEOUT);
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Content-type", "application/json");
            // Any method code other than POST or GET falls back to GET. GET never writes Params,
            // so a GET request carries only the address.
            switch (MethodType) {

                case POST:
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    // With null Params the POST is sent with no body.
                    if (Params != null) {
                        OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream()
                                , "UTF-8");
                        wr.write(Params);
                        wr.flush();
                    }
                    break;
                case GET:
                    urlConnection.setRequestMethod("GET");
                    break;
                default:
                    urlConnection.setRequestMethod("GET");
                    break;
            }
            // Reading the input stream sends the request, and HttpURLConnection throws IOException
            // here for error statuses such as 404 or 500.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            TheResponse = readStream(in);
            return TheResponse;
        } catch (MalformedURLException m) {
            m.printStackTrace();
            // A failed call reaches the caller as the exception, never as an answer.
            throw m;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closes the connection and its streams on the error paths too.
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    /**
     * Lines are joined without their terminators, so a body of "a" and "b" on two lines comes back
     * as "ab".
     */
    public String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is), 1000);
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line);
        }
        is.close();
        return sb.toString();
    }
}
