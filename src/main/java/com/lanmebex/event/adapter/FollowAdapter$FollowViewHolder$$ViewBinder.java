/*
 * Looks up the background image, logo image, name and location views of a followed-place row by id
 * and stores them on a FollowAdapter.FollowViewHolder. unbind clears all four fields.
 */
package com.lanmebex.event.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class FollowAdapter$FollowViewHolder$$ViewBinder<T extends FollowAdapter.FollowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.bg_image, "field 'backgroundImage'");
    // The logopic view goes into the field named logicPic. The lookup fails with that field name
    // in its message if the id is missing or the view does not fit the field type.
    view = finder.findRequiredView(source, R.id.logopic, "field 'logicPic'");
    target.logicPic = finder.castView(view, R.id.logopic, "field 'logicPic'");
    view = finder.findRequiredView(source, R.id.hotel_name_text, "field 'placeName'");
    target.placeName = finder.castView(view, R.id.hotel_name_text, "field 'placeName'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'locationName'");
    target.locationName = finder.castView(view, R.id.text_location, "field 'locationName'");
  }

  @Override public void unbind(T target) {
    target.backgroundImage = null;
    target.logicPic = null;
    target.placeName = null;
    target.locationName = null;
  }
}
