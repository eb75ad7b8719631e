/*
 * Connects CinamaFragment's list and pull-to-refresh fields to views found in the given source by
 * resource id, and sets both fields back to null on unbind. Each lookup is required, so a layout
 * missing either id fails during bind instead of leaving a null field.
 */
package com.lanmebex.event.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class CinamaFragment$$ViewBinder<T extends CinamaFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerMovies, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerMovies, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    /**
     * Only the field references are cleared; the views and any listeners set on them are left
     * alone.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
