/*
 * Goes from category list 4 into a cinema's films in CinamaFragment, then into
 * FilmsDetailsFragment, and checks the rating, run time, details, show times and the link intent.
 * It then backs out one level at a time. The second test checks that the film list's refresh stops
 * its spinner both when the backend returns no shows for the place and when the backend is down.
 * Both tests lean on the CategoryScreenTest helpers and Host.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.fragments.CinamaFragment;
import com.lanmebex.event.fragments.FilmsDetailsFragment;
import com.lanmebex.event.fragments.StandAloneFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class CinemaTest extends SignedInTest {

    /**
     * The view is cast to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aCinemaListsItsFilmsAndAFilmShowsDetailsShowTimesAndItsLink() {
        StandAloneActivity cinemas = CategoryScreenTest.open(4, 0);
        CategoryScreenTest.list(cinemas, "Grand Cinema");
        RecyclerView places = (RecyclerView) CategoryScreenTest.shown(cinemas).getView().findViewById(R.id.recyclerViewMaster);
        // Clicking the first row, Grand Cinema, replaces the shown fragment with CinamaFragment.
        // The list call then waits on recyclerMovies through its fallback.
        places.getChildAt(0).performClick();
        List<List<String>> films = CategoryScreenTest.list(cinemas, "The Long Voyage");
        assertTrue(CategoryScreenTest.shown(cinemas) instanceof CinamaFragment);
        // Each row is the list of its texts, and a film row holds only its title.
        assertEquals(List.of(List.of("The Long Voyage"), List.of("Midnight Garden")), films);

        ((RecyclerView) CategoryScreenTest.shown(cinemas).getView().findViewById(R.id.recyclerMovies)).getChildAt(0).performClick();
        // The wait checks both the fragment type and the bound title, so the assertions below
        // cannot read the film-list fragment or a view that is not yet filled in.
        Host.waitFor("the film", () -> CategoryScreenTest.shown(cinemas) instanceof FilmsDetailsFragment
                && text(CategoryScreenTest.shown(cinemas), R.id.textTitle).equals("The Long Voyage"));
        Fragment film = CategoryScreenTest.shown(cinemas);
        assertEquals("7.5 / 10", text(film, R.id.rateNumber));
        assertEquals("Run Time : 2h 05m", text(film, R.id.filmDuration));
        assertEquals("A crew crosses the ocean", text(film, R.id.textDetails));

        // btnShowTime makes recyclerMovies inside the detail fragment visible. It must hold three
        // shows, and each row holds a date text and a time text.
        Host.click(film.getView().findViewById(R.id.btnShowTime));
        RecyclerView times = (RecyclerView) film.getView().findViewById(R.id.recyclerMovies);
        assertEquals(View.VISIBLE, times.getVisibility());
        List<List<String>> shows = Host.rows(times);
        assertEquals(List.of("20 Dec 2026", "6:00 PM"), shows.get(0));
        assertEquals(3, shows.size());

        // btnDetails is clicked before the link. The link then starts an ACTION_VIEW intent, which
        // the activity shadow records instead of launching.
        Host.click(film.getView().findViewById(R.id.btnDetails));
        Host.click(film.getView().findViewById(R.id.linkTxt));
        Intent link = shadowOf(cinemas).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://films.example/long-voyage", link.getDataString());

        // Each back press pops one level: from the details to the film list, then from the film
        // list to the cinema list, which is a StandAloneFragment again.
        cinemas.onBackPressed();
        CategoryScreenTest.list(cinemas, "The Long Voyage");
        cinemas.onBackPressed();
        CategoryScreenTest.list(cinemas, "Grand Cinema");
        assertTrue(CategoryScreenTest.shown(cinemas) instanceof StandAloneFragment);
    }

    @Test
    public void refreshStopsOnAnEmptyOrAFailedAnswer() {
        StandAloneActivity cinemas = CategoryScreenTest.open(4, 0);
        CategoryScreenTest.list(cinemas, "Grand Cinema");
        ((RecyclerView) CategoryScreenTest.shown(cinemas).getView().findViewById(R.id.recyclerViewMaster)).getChildAt(0).performClick();
        CategoryScreenTest.list(cinemas, "The Long Voyage");
        CinamaFragment films = (CinamaFragment) CategoryScreenTest.shown(cinemas);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) films.getView().findViewById(R.id.swipeRefreshLayout);

        // Every show at place id 3 is removed from every film, so the refresh gets an empty
        // answer. The cast is unchecked because the fixture stores shows as plain Objects.
        for (Map<String, Object> film : backend.list("films")) {
            ((List<Map<String, Object>>) film.get("shows")).removeIf(show -> show.get("place_id").equals(3L));
        }
        swipe.setRefreshing(true);
        films.onRefresh();
        // In the empty case only the spinner turning off is checked; no toast is asserted.
        Host.waitFor("the empty answer", () -> !swipe.isRefreshing());

        backend.stop();
        swipe.setRefreshing(true);
        films.onRefresh();
        Host.waitFor("the failure", () -> "Not OK".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!swipe.isRefreshing());
    }
}
