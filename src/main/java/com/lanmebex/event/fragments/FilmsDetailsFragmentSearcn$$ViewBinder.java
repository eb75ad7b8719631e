/*
 * Attaches the views of a FilmsDetailsFragmentSearcn layout to the fragment's fields and wires its
 * two tab buttons to click handlers, following ButterKnife's ViewBinder contract. bind looks up
 * each view by resource id in the source, casts it to the field's type and stores it on the
 * target. unbind clears the same seven fields. bind must run after the layout is inflated, and
 * unbind once that view is destroyed, so the fragment keeps no stale views.
 */
package com.lanmebex.event.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmebex.event.R;

public class FilmsDetailsFragmentSearcn$$ViewBinder<T extends FilmsDetailsFragmentSearcn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, rather than returning null when the id is
    // absent, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.filmImage, "field 'filmImage'");
    target.filmImage = finder.castView(view, R.id.filmImage, "field 'filmImage'");
    // The one view found here serves both the field and the click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.btnDetails, "field 'btnDetails' and method 'showDetails'");
    target.btnDetails = finder.castView(view, R.id.btnDetails, "field 'btnDetails'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap runs showDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowTime, "field 'showTime' and method 'showTimes'");
    target.showTime = finder.castView(view, R.id.btnShowTime, "field 'showTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimes();
      }
    });
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textArticle'");
    target.textArticle = finder.castView(view, R.id.textTitle, "field 'textArticle'");
    view = finder.findRequiredView(source, R.id.textDetails, "field 'textDescription'");
    target.textDescription = finder.castView(view, R.id.textDetails, "field 'textDescription'");
    view = finder.findRequiredView(source, R.id.recyclerMovies, "field 'recyclerMovies'");
    target.recyclerMovies = finder.castView(view, R.id.recyclerMovies, "field 'recyclerMovies'");
  }

  /**
   * Clears only the fields; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.ratingBar = null;
    target.filmImage = null;
    target.btnDetails = null;
    target.showTime = null;
    target.textArticle = null;
    target.textDescription = null;
    target.recyclerMovies = null;
  }
}
