/*
 * Binds StandAloneFragment's three view fields from its layout and clears them again: bind looks
 * each view up by id through the Finder, casting the list and refresh views to their field types
 * and storing the button container as a plain View. unbind sets all three to null.
 */
package com.lanmebex.event.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class StandAloneFragment$$ViewBinder<T extends StandAloneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the field in the error ButterKnife raises when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.recyclerViewMaster, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerViewMaster, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.buttonsMenuRecycler, "field 'buttonLinearLayout'");
    target.buttonLinearLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.buttonLinearLayout = null;
  }
}
