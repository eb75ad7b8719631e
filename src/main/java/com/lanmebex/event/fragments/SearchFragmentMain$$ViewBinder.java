/*
 * Generated-style ButterKnife binder that copies five required child views of the inflated search
 * layout into the matching fields of a SearchFragmentMain, and nulls them again on unbind.
 */
package com.lanmebex.event.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class SearchFragmentMain$$ViewBinder<T extends SearchFragmentMain> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, with the quoted field name in its
   * message, so a layout change surfaces here and not as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eventBtn, "field 'eventBtn'");
    target.eventBtn = view;
    view = finder.findRequiredView(source, R.id.offerBtn, "field 'offerBtn'");
    target.offerBtn = view;
    view = finder.findRequiredView(source, R.id.activityBtn, "field 'activityBtn'");
    target.activityBtn = view;
    view = finder.findRequiredView(source, R.id.cinamaBtn, "field 'cinamaButton'");
    target.cinamaButton = view;
    view = finder.findRequiredView(source, R.id.localEventButton, "field 'localEventButton'");
    target.localEventButton = view;
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.eventBtn = null;
    target.offerBtn = null;
    target.activityBtn = null;
    target.cinamaButton = null;
    target.localEventButton = null;
  }
}
