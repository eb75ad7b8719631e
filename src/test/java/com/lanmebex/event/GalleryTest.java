/*
 * Opens GalleryActivity from MasterActivity's album and following entries. It checks the header
 * name and email, the viewer's own media list and the list of followed places. setUp prepares the
 * backend before each test.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmebex.event.activities.GalleryActivity;
import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.adapter.FollowAdapter;
import com.lanmebex.event.adapter.MyAlbumMediaAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryTest extends SignedInTest {

    @Before
    public void setUp() throws Exception {
        // Follows place 2 for viewer 1 through the backend, so the following list has exactly one
        // entry.
        Host.get("place/follow?viewer_id=1&place_id=2");
        // The copy keeps every field of the first media item and changes only viewer_id, so
        // exactly one item belongs to viewer 1.
        Map<String, Object> mine = new HashMap<>(backend.list("media").get(0));
        mine.put("viewer_id", 1L);
        backend.list("media").add(mine);
    }

    private static RecyclerView list(GalleryActivity gallery, Class<?> adapter) {
        RecyclerView list = (RecyclerView) gallery.findViewById(R.id.recyclerMediaAlbum);
        // Both views share recyclerMediaAlbum. Waiting for the adapter class and exactly one item
        // tells the media view apart from the following view.
        Host.waitFor(adapter.getSimpleName(), () -> adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void myAlbumAndFollowingFromTheMenu() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        Host.click(master.findViewById(R.id.myalbum));
        GalleryActivity album = Host.next(master, GalleryActivity.class);
        assertEquals("Ada", ((TextView) album.findViewById(R.id.txtName)).getText().toString());
        assertEquals("fb-1@mail.example", ((TextView) album.findViewById(R.id.txtEmail)).getText().toString());
        RecyclerView media = list(album, MyAlbumMediaAdapter.class);
        Host.rows(media);
        // For this item the image view is shown and the video surface is hidden.
        assertEquals(View.VISIBLE, media.getChildAt(0).findViewById(R.id.myalbumImage).getVisibility());
        assertEquals(View.GONE, media.getChildAt(0).findViewById(R.id.surfaceViewVideo).getVisibility());

        Host.click(album.findViewById(R.id.txtFollowing));
        assertEquals(List.of(List.of("Night Owl Bar")), Host.rows(list(album, FollowAdapter.class)));

        Host.click(master.findViewById(R.id.followingTxt));
        GalleryActivity following = Host.next(master, GalleryActivity.class);
        assertEquals(List.of(List.of("Night Owl Bar")), Host.rows(list(following, FollowAdapter.class)));
    }
}
