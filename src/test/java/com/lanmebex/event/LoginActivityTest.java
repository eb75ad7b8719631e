/*
 * Drives LoginActivity through Robolectric against a backend that is started before each test and
 * stopped after it. Each test signs in by tapping the fab, taking the request that LoginActivity
 * starts for a result, and handing back a chosen result code and account intent. It then idles the
 * main looper until the activity finishes. The checks read the stored user from
 * SharedPreferencesManager, query the backend over HTTP, and follow the chain of started
 * activities with Host.next.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lanmebex.event.activities.LoginActivity;
import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.SplashScreen;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Created in setUp through Host.startBackend, which also points NetworkConnection at it and
     * clears the stored user, so each test starts from an empty backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Plays the sign-in round trip: it sets up a LoginActivity, taps the fab, pulls the request
     * that was started for a result, and returns that same intent with resultCode and account, as
     * the system would. account may be null, as in the cancelled case. The activity that is
     * returned may still be waiting on the backend, so callers wait on isFinishing.
     */
    private LoginActivity signInWith(Intent account, int resultCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, resultCode, account);
        return login;
    }

    @Test
    public void newUserSignsInThroughTheBackendAndReturningUserGoesStraightOn() {
        // The extras are what the sign-in screen reports, and the test expects the name and email
        // to reach the stored user unchanged.
        Intent account = new Intent().putExtra("id", "fb-100").putExtra("name", "Ada Byron")
                .putExtra("email", "ada@mail.example").putExtra("gender", "female");
        final LoginActivity login = signInWith(account, Activity.RESULT_OK);
        // Finishing marks that the login answer has been handled. waitFor idles the main looper
        // for up to 15 seconds until that happens.
        Host.waitFor("the login answer", login::isFinishing);

        User saved = SharedPreferencesManager.getSharedInstance(login).getCurrentUser();
        // The expected id is 1, the id the fresh backend gives this first viewer, and not the
        // account id fb-100.
        assertEquals("1", saved.getUser_id());
        assertEquals("Ada Byron", saved.getFirst_name());
        assertEquals("ada@mail.example", saved.getEmail());
        assertTrue(SharedPreferencesManager.getSharedInstance(login).isLoggedIn());
        // Checks the server side too: viewer 1 now exists with the given name.
        assertTrue(Host.get("viewer/details?id=1").contains("\"first_name\":\"Ada Byron\""));

        // Host.next fails unless the last activity started was SplashScreen, and then builds that
        // activity from the started intent.
        SplashScreen splash = Host.next(login, SplashScreen.class);
        // Moves the main looper's clock on by the splash delay, so the splash's timed step runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        assertTrue(splash.isFinishing());
        Host.next(splash, MasterActivity.class);

        // A stored user is present now, so a second LoginActivity finishes at once and starts
        // SplashScreen without any sign-in step.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        Host.next(again, SplashScreen.class);
    }

    @Test
    public void sameAccountGetsTheSameViewerAndMissingEmailFallsBackToTheAccountId() {
        Intent account = new Intent().putExtra("id", "fb-7").putExtra("name", "Bo");
        Host.waitFor("the first login", signInWith(account, Activity.RESULT_OK)::isFinishing);
        // Clearing the stored user makes the second LoginActivity sign in again instead of going
        // straight on.
        SharedPreferencesManager.getSharedInstance(RuntimeEnvironment.getApplication()).deleteUser();
        Host.waitFor("the second login", signInWith(account, Activity.RESULT_OK)::isFinishing);

        User saved = SharedPreferencesManager.getSharedInstance(RuntimeEnvironment.getApplication()).getCurrentUser();
        // The id is still 1 after the second login, so the same account is expected to map to the
        // same viewer rather than a new one.
        assertEquals("1", saved.getUser_id());
        assertEquals("fb-7@gmail.com", saved.getEmail());
    }

    @Test
    public void anotherAccountSignedInAfterALogoutActsForItself() {
        Host.waitFor("Ada's login", signInWith(new Intent().putExtra("id", "fb-1").putExtra("name", "Ada"), Activity.RESULT_OK)::isFinishing);
        // With Ada signed in, MasterActivity is opened and its first page loaded before the logout
        // tap.
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        HomeTest.loadedPage(master, 0);
        Host.click(master.findViewById(R.id.logout));
        // Bo is the second account in this backend, so the follow check below queries viewer 2.
        Host.waitFor("Bo's login", signInWith(new Intent().putExtra("id", "fb-2").putExtra("name", "Bo"), Activity.RESULT_OK)::isFinishing);

        StandAloneActivity events = CategoryScreenTest.open(1, 0);
        CategoryScreenTest.list(events, "Latte Art Morning");
        ((RecyclerView) CategoryScreenTest.shown(events).getView().findViewById(R.id.recyclerViewMaster))
                .getChildAt(0).findViewById(R.id.followBtn).performClick();
        // The follow request is answered in the background, so the test polls viewer 2's following
        // list until the place appears, which shows the follow was not recorded for Ada.
        Host.waitFor("Bo's follow", () -> Host.get("viewer/following/list?viewer_id=2").contains("Bean There"));
    }

    @Test
    public void cancelledOrFailedSignInStaysOnLogin() {
        // RESULT_CANCELED with no data must leave the login screen open.
        LoginActivity cancelled = signInWith(null, Activity.RESULT_CANCELED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cancelled.isFinishing());
        // The first started intent is the sign-in request from the fab tap. Nothing queued after
        // it means no next screen was opened.
        assertEquals(com.facebook.login.widget.LoginButton.ACTION_SIGN_IN, shadowOf(cancelled).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());

        // A RESULT_OK answer that carries an error extra counts as a failure: login stays open and
        // a toast shows the error text.
        LoginActivity failed = signInWith(new Intent().putExtra("error", "network down"), Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!failed.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("network down"));
    }
}
