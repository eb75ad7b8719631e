/*
 * Checks that a volunteering picked from a category list opens VolunteersActivity with its title,
 * info rows and album, that an album image leads to GalleryActivity, and that going back from the
 * gallery brings up that volunteering again. Each step moves from one screen to the next with
 * Host.next and waits on the screen's lists through loaded. The rows come from the fresh backend
 * that SignedInTest starts before each test.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmebex.event.activities.GalleryActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.activities.VolunteersActivity;

import org.junit.Test;

import java.util.List;

public class VolunteersTest extends SignedInTest {

    /**
     * Waits until the list's adapter is set and reports exactly rows items. The lambda reads list
     * on each poll, so an adapter attached after this call is still seen.
     */
    private static RecyclerView loaded(VolunteersActivity volunteers, int id, int rows) {
        RecyclerView list = (RecyclerView) volunteers.findViewById(id);
        Host.waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        Host.rows(list);
        return list;
    }

    @Test
    public void aVolunteeringOpensItsDetailsAndAlbumAndBackFromAnAlbumImageReturnsToIt() {
        StandAloneActivity list = CategoryScreenTest.open(5, 0);
        RecyclerView rows = ProfileTest.firstRows(list, "Beach Clean-up");
        rows.getChildAt(0).performClick();
        // Opening a volunteering must also close the list screen that opened it.
        assertTrue(list.isFinishing());
        VolunteersActivity volunteers = Host.next(list, VolunteersActivity.class);
        List<List<String>> info = Host.rows(loaded(volunteers, R.id.recyclerInfo, 9));
        assertEquals("Beach Clean-up", ((TextView) volunteers.findViewById(R.id.titleVolunteer)).getText().toString());
        assertEquals(List.of("Green Hands"), info.get(0));
        assertEquals(List.of("Gloves and bags provided"), info.get(2));

        RecyclerView album = loaded(volunteers, R.id.recyclerMedia, 2);
        // One holder is bound first to the video at position 1 and then to the image at position
        // 0, as recycling would do. This shows that binding an image hides the video surface that
        // the earlier bind left visible.
        RecyclerView.ViewHolder reused = album.getAdapter().createViewHolder(album, 0);
        album.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.surfaceViewVideo).getVisibility());
        album.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.myalbumImage).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.surfaceViewVideo).getVisibility());
        album.getChildAt(0).findViewById(R.id.myalbumImage).performClick();
        // The album click closes this screen, so the gallery's back press has to start a new
        // VolunteersActivity rather than return to this one.
        assertTrue(volunteers.isFinishing());
        GalleryActivity gallery = Host.next(volunteers, GalleryActivity.class);
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        VolunteersActivity again = Host.next(gallery, VolunteersActivity.class);
        loaded(again, R.id.recyclerInfo, 9);
        // The reopened screen must show the same volunteering, so the gallery has to hand back
        // which volunteering it came from.
        assertEquals("Beach Clean-up", ((TextView) again.findViewById(R.id.titleVolunteer)).getText().toString());
    }

    @Test
    public void theInfoButtonOpensTheOtherVolunteering() {
        StandAloneActivity list = CategoryScreenTest.open(5, 0);
        // The info button of the second row opens that row's volunteering, not the first row's.
        ProfileTest.firstRows(list, "Beach Clean-up").getChildAt(1).findViewById(R.id.info_btn).performClick();
        VolunteersActivity volunteers = Host.next(list, VolunteersActivity.class);
        loaded(volunteers, R.id.recyclerInfo, 9);
        assertEquals("Food Bank Helpers", ((TextView) volunteers.findViewById(R.id.titleVolunteer)).getText().toString());
    }
}
