/*
 * Drives the StandAloneActivity category screens under Robolectric against the backend fixture
 * that SignedInTest provides, and checks sub-tab switching, pull-to-refresh and back navigation.
 * open builds the activity for a list id and tab, shown finds the fragment in the coordinator
 * container, list waits until the first row's first text matches and then returns every row, and
 * tap clicks a view inside the shown fragment. CinemaTest, FollowTest and DrawerTest call these
 * package-visible static helpers, so changing their signatures breaks those tests too.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.fragments.StandAloneFragment;
import com.lanmebex.event.networking.NetworkConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryScreenTest extends SignedInTest {

    /**
     * The list id and the tab go into an inner Bundle stored under EXTRA_INSIDERACTIVITY, not
     * directly on the intent. setup() takes the activity through create, start and resume before
     * it is returned.
     */
    static StandAloneActivity open(int list, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(StandAloneActivity.EXTRA_FRAGMENT_ID, list);
        bundle.putInt(StandAloneActivity.FRAGMENT_TAB, tab);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandAloneActivity.class)
                .putExtra(StandAloneActivity.EXTRA_INSIDERACTIVITY, bundle);
        return Robolectric.buildActivity(StandAloneActivity.class, intent).setup().get();
    }

    static Fragment shown(StandAloneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
    }

    /**
     * The titles of the list shown once it holds the expected first title.
     */
    static List<List<String>> list(StandAloneActivity activity, String first) {
        // The check returns false while no fragment or view is attached, or while the list is
        // empty, so waiting goes on. It falls back from recyclerViewMaster to recyclerMovies, so
        // the same helper reads both a category list and a cinema's film list.
        Host.waitFor(first, () -> {
            Fragment fragment = shown(activity);
            if (fragment == null || fragment.getView() == null) {
                return false;
            }
            RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerViewMaster);
            if (list == null) {
                list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerMovies);
            }
            List<List<String>> rows = Host.rows(list);
            return !rows.isEmpty() && rows.get(0).get(0).equals(first);
        });
        // The view lookup is repeated after waiting because the lambda's local variable is out of
        // scope here. It uses the same fallback to recyclerMovies.
        RecyclerView list = (RecyclerView) shown(activity).getView().findViewById(R.id.recyclerViewMaster);
        return Host.rows(list != null ? list : (RecyclerView) shown(activity).getView().findViewById(R.id.recyclerMovies));
    }

    static void tap(StandAloneActivity activity, int id) {
        // If the id is not inside the shown fragment's view, findViewById returns null and the
        // click throws NullPointerException.
        shown(activity).getView().findViewById(id).performClick();
    }

    @Test
    public void eventAndOfferSubTabsSwitchTheList() {
        // List id 1 with tab 0 opens on one row whose texts include the title, the place and the
        // month. Tapping the coffee-bar and local sub-tabs swaps it for other one-row lists.
        StandAloneActivity events = open(1, 0);
        List<List<String>> rows = list(events, "Latte Art Morning");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("Bean There"));
        assertTrue(rows.get(0).contains("Dec"));
        tap(events, R.id.coffeBarEventList);
        assertEquals(1, list(events, "Jazz Night").size());
        tap(events, R.id.localEventsList);
        assertEquals(1, list(events, "Harbour Market").size());

        // Tab 5 opens straight on the local-events list and tab 2 on the coffee-bar list, with no
        // tapping needed.
        list(open(1, 5), "Harbour Market");
        list(open(1, 2), "Jazz Night");

        StandAloneActivity offers = open(2, 0);
        list(offers, "Two Coffees for One");
        // After the coffee-bar offer sub-tab is tapped, its label must take colorAccent once the
        // list has switched.
        tap(offers, R.id.coffeBarOfferList);
        TextView coffeeBars = (TextView) shown(offers).getView().findViewById(R.id.coffeBarOfferList);
        list(offers, "Happy Hour");
        assertEquals(offers.getResources().getColor(R.color.colorAccent), coffeeBars.getCurrentTextColor());
        list(open(3, 0), "Bouldering for Beginners");
    }

    @Test
    public void pullToRefreshReloadsTheSelectedSubTab() {
        StandAloneActivity events = open(1, 0);
        tap(events, R.id.coffeBarEventList);
        list(events, "Jazz Night");
        // The new event copies the second stored event so it keeps that event's other fields, with
        // a fresh id and title. It is inserted at index 0. Two rows with Blues Night first show
        // that only the selected coffee-bar sub-tab was reloaded.
        Map<String, Object> event = new HashMap<>(backend.list("events").get(1));
        event.put("event_id", 14L);
        event.put("title", "Blues Night");
        backend.list("events").add(0, event);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) shown(events).getView().findViewById(R.id.swipeRefreshLayout);
        // onRefresh is called directly rather than through a swipe gesture, so the spinner is
        // turned on by hand. The later assertion checks that the fragment turns it off.
        swipe.setRefreshing(true);
        ((StandAloneFragment) shown(events)).onRefresh();
        assertEquals(2, list(events, "Blues Night").size());
        assertTrue(!swipe.isRefreshing());

        backend.stop();
        // A direct GET must now throw IOException. The refresh that follows therefore takes the
        // failure path, which shows the "Not OK" toast and must still stop the spinner.
        assertThrows(IOException.class, () -> new NetworkConnection().callingUrlConnection("events/list", NetworkConnection.GET, null));
        swipe.setRefreshing(true);
        ((StandAloneFragment) shown(events)).onRefresh();
        Host.waitFor("the failure", () -> "Not OK".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void backFromTheListClosesTheSearchPanelThenTheScreen() {
        StandAloneActivity events = open(1, 0);
        list(events, "Latte Art Morning");
        // image_btn opens the search panel. The first back press only hides linear_search and
        // leaves the activity running; the second back press finishes it.
        events.findViewById(R.id.image_btn).performClick();
        events.onBackPressed();
        assertEquals(android.view.View.GONE, events.findViewById(R.id.linear_search).getVisibility());
        assertTrue(!events.isFinishing());
        events.onBackPressed();
        assertTrue(events.isFinishing());
    }
}
