/*
 * Fills a MoviesRecyclerAdapter.TextViewHolder's image and title fields with views found by id
 * under the given source, and sets both back to null on unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class MoviesRecyclerAdapter$TextViewHolder$$ViewBinder<T extends MoviesRecyclerAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports an error that names this field when no view with the id exists, so
    // a layout lacking the id fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.mainImage, "field 'mainImageView'");
    target.mainImageView = finder.castView(view, R.id.mainImage, "field 'mainImageView'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.mainImageView = null;
    target.titleText = null;
  }
}
