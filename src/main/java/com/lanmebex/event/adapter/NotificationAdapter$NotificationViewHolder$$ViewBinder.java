/*
 * Fills a NotificationAdapter.NotificationViewHolder's profile image, name and detail fields with
 * views found by id under the given source, and sets all three back to null on unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports an error that names this field if the id is absent, and castView
    // assigns the view to the CircleImageView field.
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
