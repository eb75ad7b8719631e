/*
 * Shows a web page: the address passed in the bundle under "web", or the customer login page.
 */
package com.lanmebex.event.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.helpers.ControllerConstants;

public class WebViewActivity extends BaseActivity {

    public static final String WEB_KEY = "web";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links load inside this view instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // The bundle stored under "web" holds the address under the same key. Without the bundle,
        // the customer login page loads instead.
        Bundle bundle = getIntent().getBundleExtra(WEB_KEY);
        webView.loadUrl(bundle != null ? bundle.getString(WEB_KEY) : ControllerConstants.WEBLOGIN_CUSTOMER);
    }
}
