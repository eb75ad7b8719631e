/*
 * Looks up the three views of a check-in row by id and stores them, cast to their field types, on
 * a CheckinAdapter.GalleryViewHolder. unbind clears the same fields so the holder no longer refers
 * to those views.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckinAdapter$GalleryViewHolder$$ViewBinder<T extends CheckinAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source view, and the quoted text names the
    // field in the error, so a layout change shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.imageProfile, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imageProfile, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.txtName, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.detailText, "field 'detailText'");
    target.detailText = finder.castView(view, R.id.detailText, "field 'detailText'");
  }

  @Override public void unbind(T target) {
    target.profileImage = null;
    target.nameText = null;
    target.detailText = null;
  }
}
