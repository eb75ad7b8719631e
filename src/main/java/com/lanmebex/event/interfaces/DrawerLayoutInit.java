/*
 * Contract for checking whether the drawer or linear search is open, and for closing each.
 */
package com.lanmebex.event.interfaces;

public interface DrawerLayoutInit {
    boolean isLinearSearchOpen();
    boolean isDrawerOpen();
    void closingDrawer();
    void closingLinearSearch();
}
