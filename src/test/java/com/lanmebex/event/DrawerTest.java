/*
 * Checks the drawer entries shared by MasterActivity, SearchActivity and StandAloneActivity: the
 * terms, contact and about dialogs, logout, and the customer web login. Dialog texts are read from
 * ShadowDialog's latest dialog. Activities started by a click are fetched with Host.next and
 * inspected. emptyResults builds a SearchActivity from a SearchList whose lists are all empty, so
 * the search screen can be opened without running a search.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.lanmebex.event.activities.LoginActivity;
import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.SearchActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.activities.WebViewActivity;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.SearchList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class DrawerTest extends SignedInTest {

    /**
     * The contact dialog is checked through alertTitle, and the text dialogs through
     * android.R.id.message.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * All five result lists are set to empty lists rather than left unset.
     */
    private static SearchActivity emptyResults() {
        Bundle results = new Bundle();
        SearchList nothing = new SearchList();
        nothing.setEvents(new ArrayList<>());
        nothing.setOffers(new ArrayList<>());
        nothing.setActivities(new ArrayList<>());
        nothing.setLocal_event(new ArrayList<>());
        nothing.setCinamaArrayList(new ArrayList<>());
        results.putSerializable(SearchActivity.EXTRA_RECEIVED_ENTITY, nothing);
        return Robolectric.buildActivity(SearchActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra(SearchActivity.EXTRA_BUNDLE, results)).setup().get();
    }

    /**
     * The WebView is taken as the first child of the content root, so WebViewActivity must use it
     * as its top view. The shadow reports the last URL passed to loadUrl.
     */
    private static String loadedUrl(Activity from) {
        WebViewActivity web = Host.next(from, WebViewActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void menuDialogsShowTheirTexts() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.terms));
        assertEquals(master.getString(R.string.terms_and_condition), dialogText(android.R.id.message));
        Host.click(master.findViewById(R.id.phoneCell));
        assertEquals("Contact Us", dialogText(R.id.alertTitle));
        Host.click(master.findViewById(R.id.aboutUs));
        assertEquals(master.getString(R.string.copyright), dialogText(android.R.id.message));
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals(true, last.isShowing());

        SearchActivity search = emptyResults();
        // Dialogs already shown by MasterActivity are counted first, so that each click in
        // SearchActivity must add exactly one more.
        int shown = ShadowDialog.getShownDialogs().size();
        Host.click(search.findViewById(R.id.aboutUs));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(search.getString(R.string.copyright), dialogText(android.R.id.message));
        Host.click(search.findViewById(R.id.phoneCell));
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertEquals("Contact Us", dialogText(R.id.alertTitle));
    }

    @Test
    public void logoutSignsOutAndReturnsToLogin() {
        // A Facebook access token is set before logout so the test can check that logout clears
        // it. Logout must also clear the logged-in flag in SharedPreferencesManager and start
        // LoginActivity.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1", new Bundle()));
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.logout));
        assertFalse(SharedPreferencesManager.getSharedInstance(master).isLoggedIn());
        assertNull(AccessToken.getCurrentAccessToken());
        LoginActivity login = Host.next(master, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void customerLoginOpensTheWebLogin() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.loginCustomer));
        // Each screen's login entry is checked against its own URL. The master and category
        // screens use fixed addresses, while the search screen uses
        // ControllerConstants.WEBLOGIN_CUSTOMER.
        assertEquals("https://app-portal.example/panel/login", loadedUrl(master));

        SearchActivity search = emptyResults();
        Host.click(search.findViewById(R.id.loginCustomer));
        assertEquals(ControllerConstants.WEBLOGIN_CUSTOMER, loadedUrl(search));

        StandAloneActivity category = CategoryScreenTest.open(1, 0);
        Host.click(category.findViewById(R.id.loginCustomer));
        assertEquals("https://panel-host.example/panel/login", loadedUrl(category));
    }
}
