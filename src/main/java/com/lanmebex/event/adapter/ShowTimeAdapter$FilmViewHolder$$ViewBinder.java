/*
 * Sets the holder's two time TextViews from the row by id, requiring both ids to exist and casting
 * each view to its field type, and nulls both fields again on unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class ShowTimeAdapter$FilmViewHolder$$ViewBinder<T extends ShowTimeAdapter.FilmViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTimeFrom, "field 'timeFrom'");
    target.timeFrom = finder.castView(view, R.id.tvTimeFrom, "field 'timeFrom'");
    view = finder.findRequiredView(source, R.id.tvTimeTo, "field 'timeTo'");
    target.timeTo = finder.castView(view, R.id.tvTimeTo, "field 'timeTo'");
  }

  @Override public void unbind(T target) {
    target.timeFrom = null;
    target.timeTo = null;
  }
}
