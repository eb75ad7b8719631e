/*
 * Finds the icon and title views of a contact info row by id and stores them on a
 * ContactAdapter.ContactViewHolder, clearing both fields again on unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class ContactAdapter$ContactViewHolder$$ViewBinder<T extends ContactAdapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here with a message naming the field, instead
    // of leaving it null.
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.iconImg = null;
    target.titleText = null;
  }
}
