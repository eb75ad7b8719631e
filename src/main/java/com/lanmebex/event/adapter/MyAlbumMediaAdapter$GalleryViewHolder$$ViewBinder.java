/*
 * Fills a MyAlbumMediaAdapter.GalleryViewHolder's image and video fields with views found by id
 * under the given source, and sets both back to null on unbind.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class MyAlbumMediaAdapter$GalleryViewHolder$$ViewBinder<T extends MyAlbumMediaAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: if the layout has no view with the id, the error names the field,
    // and castView also checks the view's type.
    view = finder.findRequiredView(source, R.id.myalbumImage, "field 'imageBackground'");
    target.imageBackground = finder.castView(view, R.id.myalbumImage, "field 'imageBackground'");
    view = finder.findRequiredView(source, R.id.surfaceViewVideo, "field 'videoSurfaceView'");
    target.videoSurfaceView = finder.castView(view, R.id.surfaceViewVideo, "field 'videoSurfaceView'");
  }

  @Override public void unbind(T target) {
    target.imageBackground = null;
    target.videoSurfaceView = null;
  }
}
