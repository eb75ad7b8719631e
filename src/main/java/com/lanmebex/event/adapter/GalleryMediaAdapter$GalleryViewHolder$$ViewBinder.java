/*
 * Finds each view of a gallery row by its resource id in the source and stores it in the matching
 * field of the view holder, casting it to the field's declared type. bind and unbind act on the
 * same thirteen fields, so the holder's view references exist only between a bind and the next
 * unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class GalleryMediaAdapter$GalleryViewHolder$$ViewBinder<T extends GalleryMediaAdapter.GalleryViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup: find the required view, then cast it to the
   * field's type. The description string names the field in the error raised when a required view
   * is absent from the row.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageBackground, "field 'imageBackground'");
    target.imageBackground = finder.castView(view, R.id.imageBackground, "field 'imageBackground'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.title_text, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.share_icon, "field 'shareIcon'");
    target.shareIcon = finder.castView(view, R.id.share_icon, "field 'shareIcon'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imgProfile, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.image_video_view, "field 'imagePlay'");
    target.imagePlay = finder.castView(view, R.id.image_video_view, "field 'imagePlay'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.title_textVide, "field 'textTitleVideo'");
    target.textTitleVideo = finder.castView(view, R.id.title_textVide, "field 'textTitleVideo'");
    view = finder.findRequiredView(source, R.id.share_iconVide, "field 'shareIconVideo'");
    target.shareIconVideo = finder.castView(view, R.id.share_iconVide, "field 'shareIconVideo'");
    view = finder.findRequiredView(source, R.id.date_textVide, "field 'dateTextVideo'");
    target.dateTextVideo = finder.castView(view, R.id.date_textVide, "field 'dateTextVideo'");
    view = finder.findRequiredView(source, R.id.imgProfileVide, "field 'profileImageVideo'");
    target.profileImageVideo = finder.castView(view, R.id.imgProfileVide, "field 'profileImageVideo'");
    // These two containers are stored as plain View with no cast; the adapter only switches their
    // visibility to choose the image layout or the video layout of the row.
    view = finder.findRequiredView(source, R.id.video_cell, "field 'videoCellView'");
    target.videoCellView = view;
    view = finder.findRequiredView(source, R.id.imageCell, "field 'imageCell'");
    target.imageCell = view;
  }

  /**
   * Sets to null every field that bind assigned, all thirteen, so the holder no longer keeps the
   * row's views; bind must run again before any field is used.
   */
  @Override public void unbind(T target) {
    target.imageBackground = null;
    target.textTitle = null;
    target.shareIcon = null;
    target.dateText = null;
    target.profileImage = null;
    target.imagePlay = null;
    target.videoView = null;
    target.textTitleVideo = null;
    target.shareIconVideo = null;
    target.dateTextVideo = null;
    target.profileImageVideo = null;
    target.videoCellView = null;
    target.imageCell = null;
  }
}
