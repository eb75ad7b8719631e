/*
 * Tests the search form and the results screen with ParcelingInstrumentation active. search opens
 * the form from a given activity, ticks the given checkboxes, types the text, and taps search. It
 * then waits until a SearchActivity has been started and builds it with Host.next. The other
 * helpers read results in two ways: found takes titles from the SearchList in the started intent,
 * while open, titles and section read what the results fragment lays out. Tests cover category
 * filters, sub-tabs, row reuse, cinema results, date and distance filters, accented text, and the
 * no-result toast.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.SearchActivity;
import com.lanmebex.event.adapter.SearchEventOfferActivityFilmsAdapter;
import com.lanmebex.event.fragments.FilmsDetailsFragmentSearcn;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.SearchList;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Config(shadows = ParcelingInstrumentation.class)
public class SearchTest extends SignedInTest {

    /**
     * boxes are checkbox ids on the form, and they are ticked before the text is set. from must be
     * an activity that shows the search form.
     */
    static SearchActivity search(Activity from, String text, int... boxes) {
        Host.click(from.findViewById(R.id.image_btn));
        for (int box : boxes) {
            ((CheckBox) from.findViewById(box)).setChecked(true);
        }
        ((EditText) from.findViewById(R.id.search_editTxt)).setText(text);
        Host.click(from.findViewById(R.id.searchText));
        // Without the location permission a request (an intent with no component) is started too.
        Host.waitFor("the results", () -> {
            // Peeks without consuming, so the started SearchActivity intent stays queued for
            // Host.next, which checks it again and builds the activity from it.
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(SearchActivity.class.getName());
        });
        return Host.next(from, SearchActivity.class);
    }

    /**
     * The results fragment sits in R.id.coordinator and holds one section view per category, each
     * found by its id.
     */
    static View section(SearchActivity results, int id) {
        return results.getSupportFragmentManager().findFragmentById(R.id.coordinator).getView().findViewById(id);
    }

    /**
     * Opens a section by its title and gives the first text of each row it lists.
     */
    static List<String> open(SearchActivity results, int id) {
        // Tapping the section title opens its list. Rows are read after a layout at a tall size,
        // so every row is a child view.
        section(results, id).findViewById(R.id.mainTitle).performClick();
        return titles(section(results, id));
    }

    static List<String> titles(View section) {
        List<String> titles = new ArrayList<>();
        for (List<String> row : Host.rows((RecyclerView) section.findViewById(R.id.recyclerViewSearch))) {
            // A row with no visible text adds an empty string, which keeps one entry per row.
            titles.add(row.isEmpty() ? "" : row.get(0));
        }
        return titles;
    }

    static ArrayList<GlobalEventVariable> events(SearchActivity results) {
        // Reads the results the activity was started with rather than what it shows, so the order
        // and filtering of the search answer can be checked.
        return ((SearchList) results.getIntent().getBundleExtra(SearchActivity.EXTRA_BUNDLE)
                .getSerializable(SearchActivity.EXTRA_RECEIVED_ENTITY)).getEvents();
    }

    static List<String> found(SearchActivity results) {
        List<String> titles = new ArrayList<>();
        for (GlobalEventVariable event : events(results)) {
            titles.add(event.getTitle());
        }
        return titles;
    }

    @Test
    public void coffeeShopSearchFromHomeShowsTheMatchingSections() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        // Empty text with only the coffee shop box ticked.
        SearchActivity results = search(master, "", R.id.ch_coffeeshop);
        assertEquals("Results", ((TextView) results.findViewById(R.id.category_button)).getText().toString());
        assertEquals(List.of("Latte Art Morning"), open(results, R.id.eventBtn));
        assertEquals(List.of("Two Coffees for One"), open(results, R.id.offerBtn));
        assertEquals(View.GONE, section(results, R.id.activityBtn).getVisibility());
        assertEquals(View.GONE, section(results, R.id.cinamaBtn).getVisibility());
        // After the search, master's coffee shop box is unticked again.
        assertFalse(((CheckBox) master.findViewById(R.id.ch_coffeeshop)).isChecked());
    }

    @Test
    public void coffeeShopSearchFromACategoryScreenFindsCoffeeShopItems() {
        SearchActivity results = search(CategoryScreenTest.open(1, 0), "", R.id.ch_coffeeshop);
        // From a category screen the same filter yields only the coffee shop event.
        assertEquals(List.of("Latte Art Morning"), found(results));
        assertEquals(List.of("Two Coffees for One"), open(results, R.id.offerBtn));
    }

    @Test
    public void coffeeBarEventsAndOffersShowUnderTheirOwnTabs() {
        SearchActivity results = search(CategoryScreenTest.open(1, 0), "");
        // With no filter all three events come back, in this order.
        assertEquals(List.of("Latte Art Morning", "Jazz Night", "Harbour Market"), found(results));
        View events = section(results, R.id.eventBtn);
        open(results, R.id.eventBtn);
        // Each sub-tab button narrows the events section to one kind: coffee bar, local, then
        // coffee shop.
        events.findViewById(R.id.coffeBarEventList).performClick();
        assertEquals(List.of("Jazz Night"), titles(events));
        events.findViewById(R.id.localEventsList).performClick();
        assertEquals(List.of("Harbour Market"), titles(events));
        events.findViewById(R.id.coffeShopEvent).performClick();
        assertEquals(List.of("Latte Art Morning"), titles(events));
        View offers = section(results, R.id.offerBtn);
        assertEquals(List.of("Two Coffees for One"), open(results, R.id.offerBtn));
        // The offers section opens on coffee shop offers, and its visible coffee bar tab switches
        // the list to Happy Hour.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.coffeBarOfferList).getVisibility());
        offers.findViewById(R.id.coffeBarOfferList).performClick();
        assertEquals(List.of("Happy Hour"), titles(offers));
    }

    @Test
    public void aReusedResultRowShowsNothingOfItsLastEntry() {
        SearchActivity results = search(CategoryScreenTest.open(1, 0), "");
        ArrayList<GlobalEventVariable> events = events(results);
        open(results, R.id.eventBtn);
        RecyclerView parent = (RecyclerView) section(results, R.id.eventBtn).findViewById(R.id.recyclerViewSearch);
        // Builds adapters by hand on the results' own RecyclerView and binds one holder twice, as
        // a scrolled list reuses a row. With the last argument 1, binding entry 1 after entry 0
        // must leave the row hidden, so visibility is set on each bind rather than kept from
        // before.
        SearchEventOfferActivityFilmsAdapter shops = new SearchEventOfferActivityFilmsAdapter(results, events, 1);
        SearchEventOfferActivityFilmsAdapter.SearchEventOfferActivityFilmViewHolder row = shops.createViewHolder(parent, 0);
        shops.bindViewHolder(row, 0);
        shops.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.getVisibility());

        // An event that has only a title is bound first. Binding the dated event after it must
        // show the end date block again.
        ArrayList<GlobalEventVariable> undatedFirst = new ArrayList<>(List.of(
                new Gson().fromJson("{\"title\":\"Someday\"}", GlobalEventVariable.class), events.get(0)));
        SearchEventOfferActivityFilmsAdapter all = new SearchEventOfferActivityFilmsAdapter(results, undatedFirst, 0);
        row = all.createViewHolder(parent, 0);
        all.bindViewHolder(row, 0);
        all.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rel_end_date).getVisibility());
    }

    @Test
    public void cinemaSearchFromResultsOpensAFilm() {
        // The second search starts from the results screen, not from a category screen.
        SearchActivity first = search(CategoryScreenTest.open(1, 0), "Latte");
        SearchActivity results = search(first, "", R.id.ch_cinama);
        assertEquals(View.GONE, section(results, R.id.eventBtn).getVisibility());
        section(results, R.id.cinamaBtn).findViewById(R.id.mainTitle).performClick();
        RecyclerView films = (RecyclerView) section(results, R.id.cinamaBtn).findViewById(R.id.recyclerViewSearch);
        List<List<String>> rows = Host.rows(films);
        assertEquals(List.of("Grand Cinema", "The Long Voyage"), rows.get(0));
        // Tapping the first film row opens its details in the results' coordinator, and the wait
        // checks the title shown there.
        films.getChildAt(0).performClick();
        Host.waitFor("the film", () -> {
            Fragment shown = results.getSupportFragmentManager().findFragmentById(R.id.coordinator);
            return shown instanceof FilmsDetailsFragmentSearcn && shown.getView() != null
                    && ((TextView) shown.getView().findViewById(R.id.textTitle)).getText().toString().equals("The Long Voyage");
        });
    }

    @Test
    public void aPickedDateKeepsOnlyWhatIsOnThatDay() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.tv_dateSelect));
        DatePickerDialog picker = (DatePickerDialog) master.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so 0 is January and the field shows 2027-01-20.
        picker.onDayOfMonthSelected(2027, 0, 20);
        // notifyOnDateListener passes the picked date to the dialog's listener.
        picker.notifyOnDateListener();
        assertEquals("2027-01-20", ((TextView) master.findViewById(R.id.tv_dateSelect)).getText().toString());
        // Only the event on the picked day remains.
        assertEquals(List.of("Latte Art Morning"), found(search(master, "")));
    }

    /**
     * Nearest first from the device position set below. The unfiltered order is Latte Art Morning,
     * Jazz Night, Harbour Market.
     */
    private static final List<String> BY_DISTANCE = List.of("Harbour Market", "Latte Art Morning", "Jazz Night");

    /**
     * Grants the given permissions, enables GPS and sets its last known fix, so a nearby search
     * has a position to measure from.
     */
    private static void locateTheDevice(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5011);
        here.setLongitude(-0.1201);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void nearbySearchOrdersByDistanceFromTheDeviceAndTheNextSearchWithoutItDoesNot() {
        locateTheDevice(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        // Ticking nearby orders the results by distance.
        assertEquals(BY_DISTANCE, found(search(master, "", R.id.ch_nearby_feild)));

        SearchActivity results = search(master, "");
        // Ticking nearby again from the results screen gives the same order. After it is unticked,
        // the next search returns to the unfiltered order.
        assertEquals(BY_DISTANCE, found(search(results, "", R.id.ch_nearby_feild)));
        ((CheckBox) results.findViewById(R.id.ch_nearby_feild)).setChecked(false);
        assertEquals(List.of("Latte Art Morning", "Jazz Night", "Harbour Market"), found(search(results, "")));
    }

    @Test
    public void nearbySearchFromACategoryScreenNeedsTheFineLocation() {
        // Only coarse location is granted, so from a category screen the nearby tick changes
        // nothing and the order stays unfiltered.
        locateTheDevice(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(List.of("Latte Art Morning", "Jazz Night", "Harbour Market"),
                found(search(CategoryScreenTest.open(1, 0), "", R.id.ch_nearby_feild)));
    }

    @Test
    public void textIsSearchedAsTyped() {
        // Copies event 0 with a new id and an accented title, so only the added event matches. The
        // query differs from the title only in case.
        Map<String, Object> event = new HashMap<>(backend.list("events").get(0));
        event.put("event_id", 15L);
        event.put("title", "Caf\u00e9 Concert");
        backend.list("events").add(event);
        assertEquals(List.of("Caf\u00e9 Concert"), found(search(CategoryScreenTest.open(1, 0), "caf\u00e9 concert")));
    }

    @Test
    public void nothingMatchedSaysSoAndOpensNothing() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.image_btn));
        ((EditText) master.findViewById(R.id.search_editTxt)).setText("nowhere");
        Host.click(master.findViewById(R.id.searchText));
        // The toast is the only sign of an empty result that is waited on.
        Host.waitFor("the answer", () -> "NO RESULTS !".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent. Each one must have no component, so no screen was opened
        // and only requests such as the location permission were started.
        for (Intent started; (started = shadowOf(master).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
        // The search form stays open for another try.
        assertTrue(master.findViewById(R.id.linear_search).getVisibility() == View.VISIBLE);
    }
}
