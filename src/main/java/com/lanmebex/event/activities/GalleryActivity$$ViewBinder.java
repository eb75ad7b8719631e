/*
 * Connects GalleryActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target, failing with the quoted description if a required view is missing. The two tab labels
 * also get click listeners that call showFollowings and showAlbum. unbind clears the view fields
 * again.
 */
package com.lanmebex.event.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmebex.event.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GalleryActivity$$ViewBinder<T extends com.lanmebex.event.activities.GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.txtName, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.txtEmail, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.txtFollowing, "field 'followingText' and method 'showFollowings'");
    target.followingText = finder.castView(view, R.id.txtFollowing, "field 'followingText'");
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap on a
    // tab starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFollowings();
      }
    });
    view = finder.findRequiredView(source, R.id.txtAlbum, "field 'myAlbum' and method 'showAlbum'");
    target.myAlbum = finder.castView(view, R.id.txtAlbum, "field 'myAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlbum();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerMediaAlbum, "field 'recyclerViewMaster'");
    target.recyclerViewMaster = finder.castView(view, R.id.recyclerMediaAlbum, "field 'recyclerViewMaster'");
    view = finder.findRequiredView(source, R.id.imgProfileVide, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imgProfileVide, "field 'profileImage'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on their views.
    target.nameText = null;
    target.emailText = null;
    target.followingText = null;
    target.myAlbum = null;
    target.recyclerViewMaster = null;
    target.profileImage = null;
  }
}
