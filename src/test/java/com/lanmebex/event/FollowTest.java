/*
 * Checks that the follow and interest buttons on list rows change colour at once when clicked. It
 * then checks that the backend has recorded the change, by polling the viewer's following list or
 * the volunteerings list through Host.get. Reopening the screen proves that the state comes back
 * from the backend.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmebex.event.activities.StandAloneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FollowTest extends SignedInTest {

    /**
     * Only the first row's followBtn is returned, after the list has loaded with the expected
     * first title.
     */
    private static TextView followButton(StandAloneActivity activity, String first) {
        CategoryScreenTest.list(activity, first);
        RecyclerView list = (RecyclerView) CategoryScreenTest.shown(activity).getView().findViewById(R.id.recyclerViewMaster);
        return (TextView) list.getChildAt(0).findViewById(R.id.followBtn);
    }

    @Test
    public void followingAPlaceFromARowFollowsItOnTheBackendAndUnfollowingUndoesIt() {
        TextView follow = followButton(CategoryScreenTest.open(1, 0), "Latte Art Morning");
        assertEquals("Follow", follow.getText().toString());
        assertEquals(Color.BLACK, follow.getCurrentTextColor());
        // The colour changes as soon as the click happens, before the backend answers. The backend
        // change is then waited for separately.
        follow.performClick();
        assertEquals(Color.WHITE, follow.getCurrentTextColor());
        Host.waitFor("the follow", () -> Host.get("viewer/following/list?viewer_id=1").contains("Bean There"));
        assertEquals("You have follow this place", ShadowToast.getTextOfLatestToast());

        // A fresh screen shows the followed place in white, so the followed state comes back from
        // the backend rather than from the old view. Clicking again turns it black and empties the
        // following list.
        TextView reloaded = followButton(CategoryScreenTest.open(1, 0), "Latte Art Morning");
        assertEquals(Color.WHITE, reloaded.getCurrentTextColor());
        reloaded.performClick();
        assertEquals(Color.BLACK, reloaded.getCurrentTextColor());
        Host.waitFor("the unfollow", () -> Host.get("viewer/following/list?viewer_id=1").contains("\"data\":[]"));
    }

    @Test
    public void aCinemaRowFollowsTheCinemaItself() {
        // On cinema list 4 the followed entry is named after the cinema itself.
        followButton(CategoryScreenTest.open(4, 0), "Grand Cinema").performClick();
        Host.waitFor("the follow", () -> Host.get("viewer/following/list?viewer_id=1").contains("Grand Cinema"));
    }

    @Test
    public void interestInAVolunteeringIsKeptOnTheBackend() {
        TextView interested = followButton(CategoryScreenTest.open(5, 0), "Beach Clean-up");
        assertEquals("Interested", interested.getText().toString());
        interested.performClick();
        // The regex needs a counter of "1" and volunteering_interested equal to 1 in the same JSON
        // object. The [^}]* part keeps the match from running into the next object.
        Host.waitFor("the interest", () -> Host.get("volunteerings/list?&viewer_id=1")
                .matches(".*\"counter\":\"1\",[^}]*\"volunteering_interested\":1.*"));
        TextView again = followButton(CategoryScreenTest.open(5, 0), "Beach Clean-up");
        assertEquals(Color.WHITE, again.getCurrentTextColor());
        again.performClick();
        Host.waitFor("the uninterest", () -> !Host.get("volunteerings/list?&viewer_id=1").contains("\"volunteering_interested\":1"));
    }
}
