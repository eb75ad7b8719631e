/*
 * Checks MasterActivity's home screen: five pager pages filled from the backend, the tab titles,
 * the header name and counters, and the category button opening StandAloneActivity for the current
 * page. The other tests remove category-1 events or offers and check which list each page falls
 * back to. page reads recyclerViewMaster from the fragment at an index in the support fragment
 * manager. loadedPage waits for that page to have rows.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.StandAloneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeTest extends SignedInTest {

    static RecyclerView page(MasterActivity master, int index) {
        // This relies on the fragment manager listing the fragments in page order.
        return (RecyclerView) master.getSupportFragmentManager().getFragments().get(index).getView()
                .findViewById(R.id.recyclerViewMaster);
    }

    static List<List<String>> loadedPage(MasterActivity master, int index) {
        // All five fragments must exist before indexing, so get(index) is never called on a list
        // that is still being filled.
        Host.waitFor("page " + index, () -> master.getSupportFragmentManager().getFragments().size() >= 5
                && page(master, index).getAdapter() != null && page(master, index).getAdapter().getItemCount() > 0);
        return Host.rows(page(master, index));
    }

    @Test
    public void homeShowsFivePagesTheirTabsAndTheHeaderAndOpensTheCurrentCategory() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("Latte Art Morning", loadedPage(master, 0).get(0).get(0));
        assertEquals("Two Coffees for One", loadedPage(master, 1).get(0).get(0));
        assertEquals("Bouldering for Beginners", loadedPage(master, 2).get(0).get(0));
        assertEquals("Grand Cinema", loadedPage(master, 3).get(0).get(0));
        // The cinema page lists two cinemas, in this order.
        assertEquals("Star Cinema", loadedPage(master, 3).get(1).get(0));
        List<List<String>> volunteering = loadedPage(master, 4);
        assertEquals("Beach Clean-up", volunteering.get(0).get(0));
        assertTrue(volunteering.get(0).contains("Interested"));

        TabLayout tabs = (TabLayout) master.findViewById(R.id.tablayout);
        String[] titles = master.getResources().getStringArray(R.array.tabs);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        Host.waitFor("the header", () -> ((TextView) master.findViewById(R.id.followingTxt)).length() > 0);
        assertEquals("Ada", ((TextView) master.findViewById(R.id.textName)).getText().toString().trim());
        // With nothing followed, the counts are zero. The following text has a space before the
        // number and the notifications text has none.
        assertEquals("following 0", ((TextView) master.findViewById(R.id.followingTxt)).getText().toString());
        assertEquals("notifications0", ((TextView) master.findViewById(R.id.notification)).getText().toString());

        // masterViewPager is a static field. Moving to page 1 sets category_button to "Offers",
        // and clicking it passes list id 2.
        MasterActivity.masterViewPager.setCurrentItem(1);
        TextView category = (TextView) master.findViewById(R.id.category_button);
        assertEquals("Offers", category.getText().toString());
        category.performClick();
        Intent started = shadowOf(master).getNextStartedActivity();
        assertEquals(StandAloneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getBundleExtra(StandAloneActivity.EXTRA_INSIDERACTIVITY).getInt(StandAloneActivity.EXTRA_FRAGMENT_ID));
    }

    @Test
    public void eventsFallBackToCoffeeBarsThenLocalEvents() {
        // Without category-1 events, page 0 falls back to coffee-bar events. A fresh activity is
        // built after category 2 is removed as well, so the fallback chain runs again from the
        // start and ends on local events.
        backend.list("events").removeIf(event -> event.get("category_id").equals(1L));
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("Jazz Night", loadedPage(master, 0).get(0).get(0));

        backend.list("events").removeIf(event -> event.get("category_id").equals(2L));
        master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("Harbour Market", loadedPage(master, 0).get(0).get(0));
    }

    @Test
    public void withNoEventsAtAllTheFallbacksStopAfterLocalEvents() {
        // With every event removed, both fallbacks run and both get empty answers.
        backend.list("events").clear();
        Robolectric.buildActivity(MasterActivity.class).setup();
        // The header, the five pages and the two fallbacks each show a loading dialog, and none is
        // left showing once the last one has been answered.
        Host.waitFor("the last fallback", () -> ShadowDialog.getShownDialogs().size() == 8
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void offersFallBackToCoffeeBarOffersShownAsOffers() {
        // Without category-1 offers, page 1 shows coffee-bar offers. Clicking such a row opens the
        // category screen on tab 1.
        backend.list("offers").removeIf(offer -> offer.get("category_id").equals(1L));
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("Happy Hour", loadedPage(master, 1).get(0).get(0));
        MasterActivity.masterViewPager.setCurrentItem(1);
        page(master, 1).getChildAt(0).performClick();
        Intent started = shadowOf(master).getNextStartedActivity();
        assertEquals(1, started.getBundleExtra(StandAloneActivity.EXTRA_INSIDERACTIVITY).getInt(StandAloneActivity.FRAGMENT_TAB));
    }
}
