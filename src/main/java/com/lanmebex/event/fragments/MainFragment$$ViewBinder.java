/*
 * Attaches the single RecyclerView of a MainFragment layout to its recyclerView field in bind and
 * clears that field in unbind, following ButterKnife's ViewBinder contract.
 */
package com.lanmebex.event.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewMaster, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerViewMaster, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
