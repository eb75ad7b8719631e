package com.lanmebex.event.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose list does not scroll itself; the page around it scrolls.
 */
public class UnScrcollLinearLayoutManager extends LinearLayoutManager {

    public UnScrcollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
