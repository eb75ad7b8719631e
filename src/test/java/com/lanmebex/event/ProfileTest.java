/*
 * Exercises the place profile that opens from a list row, both on category screens and in search.
 * ParcelingInstrumentation makes the extras of each started activity copies, as on a device.
 * firstRows waits for a list and returns its RecyclerView. profile waits until the profile shows
 * the expected place name and row count, then returns each row's texts, so every check reads a
 * settled screen. The tests tap a row or its info button, compare rows, press back, and check that
 * the list is shown again.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmebex.event.activities.SearchActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.adapter.CheckinAdapter;
import com.lanmebex.event.fragments.ProfileFragment;
import com.lanmebex.event.fragments.ProfileFragmentSearch;
import com.lanmebex.event.fragments.StandAloneFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Config(shadows = ParcelingInstrumentation.class)
public class ProfileTest extends SignedInTest {

    /**
     * Waits via CategoryScreenTest.list for the list whose first title is given, then returns the
     * master RecyclerView of the fragment now shown.
     */
    static RecyclerView firstRows(StandAloneActivity activity, String first) {
        CategoryScreenTest.list(activity, first);
        return (RecyclerView) CategoryScreenTest.shown(activity).getView().findViewById(R.id.recyclerViewMaster);
    }

    /**
     * The profile shown once its place has loaded, with the rows of its current tab.
     */
    static List<List<String>> profile(Fragment profile, String place, int rows) {
        // All four conditions must hold together: the view exists, the place name matches, the
        // profile list has an adapter, and it holds exactly rows items. A profile still showing an
        // earlier place or tab therefore does not pass. The rows are then laid out and read.
        Host.waitFor(place, () -> profile.getView() != null
                && ((TextView) profile.getView().findViewById(R.id.placeName)).getText().toString().equals(place)
                && ((RecyclerView) profile.getView().findViewById(R.id.recyclerProfile)).getAdapter() != null
                && ((RecyclerView) profile.getView().findViewById(R.id.recyclerProfile)).getAdapter().getItemCount() == rows);
        return Host.rows((RecyclerView) profile.getView().findViewById(R.id.recyclerProfile));
    }

    @Test
    public void aRowOpensTheGalleryTheInfoButtonTheInformationAndBackReturnsToTheList() {
        StandAloneActivity events = CategoryScreenTest.open(1, 0);
        // Tapping the row itself opens the profile on its gallery, here 2 rows. The info button
        // below opens it on the information tab, which has 9 rows.
        firstRows(events, "Latte Art Morning").getChildAt(0).performClick();
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(events) instanceof ProfileFragment);
        Fragment profile = CategoryScreenTest.shown(events);
        List<List<String>> gallery = profile(profile, "Bean There", 2);
        assertEquals(List.of("Ana Lopes", "2 Dec 2026"), gallery.get(0));

        // Host.click idles the looper after the tap, which the next tap needs before it is taken.
        Host.click(profile.getView().findViewById(R.id.txtCheckin));
        RecyclerView checkins = (RecyclerView) profile.getView().findViewById(R.id.recyclerProfile);
        // The wait is on the adapter type, not a row count, because the check-ins replace the
        // gallery's adapter on the same RecyclerView.
        Host.waitFor("the check-ins", () -> checkins.getAdapter() instanceof CheckinAdapter);
        assertEquals(List.of(List.of("Dara Kim", "checked in here with others"),
                List.of("Eli Novak", "checked in here with others")), Host.rows(checkins));
        // The chosen tab's label takes the accent colour.
        assertEquals(events.getResources().getColor(R.color.colorAccent),
                ((TextView) profile.getView().findViewById(R.id.txtCheckin)).getCurrentTextColor());

        // Back leaves the profile, and the events list must show again before its info button is
        // used.
        events.onBackPressed();
        CategoryScreenTest.list(events, "Latte Art Morning");
        firstRows(events, "Latte Art Morning").getChildAt(0).findViewById(R.id.info_btn).performClick();
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(events) instanceof ProfileFragment);
        // Rows 0, 2, 3, 4 and 8 of the information tab hold the name, description, start date, end
        // date and phone.
        List<List<String>> info = profile(CategoryScreenTest.shown(events), "Bean There", 9);
        assertEquals(List.of("Bean There"), info.get(0));
        assertEquals(List.of("Learn to pour a heart"), info.get(2));
        assertEquals(List.of("From: 2026-12-01"), info.get(3));
        assertEquals(List.of("To: 2027-01-31"), info.get(4));
        assertEquals(List.of("+15550100001"), info.get(8));
    }

    @Test
    public void aVideoShowsInTheGalleryWithItsUploaderAndDate() {
        // Copies media entry 3 into a new map, points the copy at place 2 and appends it, so place
        // 2 gains a video without changing the original entry.
        Map<String, Object> video = new HashMap<>(backend.list("media").get(3));
        video.put("place_id", 2L);
        backend.list("media").add(video);
        StandAloneActivity events = CategoryScreenTest.open(1, 2);
        firstRows(events, "Jazz Night").getChildAt(0).performClick();
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(events) instanceof ProfileFragment);
        // One gallery row holds the video's uploader and date.
        assertEquals(List.of(List.of("Chen Li", "7 Dec 2026")), profile(CategoryScreenTest.shown(events), "Night Owl Bar", 1));
    }

    @Test
    public void backReturnsToTheSameSubTab() {
        // Back must return to the same list, here the one starting with Jazz Night, and must leave
        // the activity running rather than finish it.
        StandAloneActivity events = CategoryScreenTest.open(1, 2);
        firstRows(events, "Jazz Night").getChildAt(0).performClick();
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(events) instanceof ProfileFragment);
        // This place has no gallery rows, so the wait is for 0.
        profile(CategoryScreenTest.shown(events), "Night Owl Bar", 0);
        events.onBackPressed();
        CategoryScreenTest.list(events, "Jazz Night");
        assertTrue(CategoryScreenTest.shown(events) instanceof StandAloneFragment);
        assertTrue(!events.isFinishing());

        // The same rule is checked on a second screen, this time entered through the info button.
        StandAloneActivity offers = CategoryScreenTest.open(2, 2);
        firstRows(offers, "Happy Hour").getChildAt(0).findViewById(R.id.info_btn).performClick();
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(offers) instanceof ProfileFragment);
        profile(CategoryScreenTest.shown(offers), "Night Owl Bar", 9);
        offers.onBackPressed();
        CategoryScreenTest.list(offers, "Happy Hour");
    }

    @Test
    public void aSearchResultOpensTheSameScreenInSearch() {
        // Searches for Latte from a category screen and gets the SearchActivity that was started
        // with the results.
        SearchActivity results = SearchTest.search(CategoryScreenTest.open(1, 0), "Latte");
        SearchTest.open(results, R.id.eventBtn);
        RecyclerView found = (RecyclerView) SearchTest.section(results, R.id.eventBtn).findViewById(R.id.recyclerViewSearch);
        found.getChildAt(0).findViewById(R.id.info_btn).performClick();
        // In search the profile is a ProfileFragmentSearch placed in the results' coordinator.
        Host.waitFor("the profile", () -> results.getSupportFragmentManager().findFragmentById(R.id.coordinator) instanceof ProfileFragmentSearch);
        List<List<String>> info = profile(results.getSupportFragmentManager().findFragmentById(R.id.coordinator), "Bean There", 9);
        assertEquals(List.of("Workshop"), info.get(5));
        // Back restores the results, and the events section still lists only the one match.
        results.onBackPressed();
        assertEquals(List.of("Latte Art Morning"), SearchTest.open(results, R.id.eventBtn));
    }
}
