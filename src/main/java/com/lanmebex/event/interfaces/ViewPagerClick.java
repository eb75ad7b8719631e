package com.lanmebex.event.interfaces;

/**
 * Define a clicking on the {@link android.support.v4.view.ViewPager}
 * elements
 */

public interface ViewPagerClick {
    /**
     * Receives the id of the clicked item, not its position in the pager.
     */
    void onClick(int itemId);
}
