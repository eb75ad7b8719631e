/*
 * Fills the row view holder's widget fields from a row view by resource id, reads the "interested"
 * string from resources, and clears the widget fields again on unbind. bind looks up each view
 * with findRequiredView and then casts it to the field's declared type. The string comes from the
 * Context that the finder derives from the same source. unbind nulls the twelve widget fields but
 * leaves the string field set.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class SearchEventOfferActivityFilmsAdapter$SearchEventOfferActivityFilmViewHolder$$ViewBinder<T extends SearchEventOfferActivityFilmsAdapter.SearchEventOfferActivityFilmViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids makes bind throw instead of
   * leaving a field null. The description string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.bg_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.followBtn, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.info_btn, "field 'infoButton'");
    target.infoButton = finder.castView(view, R.id.info_btn, "field 'infoButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tv_title, "field 'titleText'");
    // timeText is bound to tv_placeName, and the adapter writes the entity's details text into it.
    view = finder.findRequiredView(source, R.id.tv_placeName, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.tv_placeName, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.tv_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.tv_details, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.tv_end_date, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.tv_end_date_number, "field 'dateNumberText'");
    target.dateNumberText = finder.castView(view, R.id.tv_end_date_number, "field 'dateNumberText'");
    view = finder.findRequiredView(source, R.id.logopic, "field 'logoPic'");
    target.logoPic = finder.castView(view, R.id.logopic, "field 'logoPic'");
    view = finder.findRequiredView(source, R.id.rel_end_date, "field 'relativeDate'");
    target.relativeDate = finder.castView(view, R.id.rel_end_date, "field 'relativeDate'");
    view = finder.findRequiredView(source, R.id.advertismentImg, "field 'advertismentImg'");
    target.advertismentImg = finder.castView(view, R.id.advertismentImg, "field 'advertismentImg'");
    // The string is resolved once per bind, so adapter code can read target.interested without
    // needing its own Context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.interested = res.getString(R.string.interested);
  }

  /**
   * Drops the view references so the holder no longer points at the row's views. interested keeps
   * its value.
   */
  @Override public void unbind(T target) {
    target.backgroundImage = null;
    target.followButton = null;
    target.infoButton = null;
    target.titleText = null;
    target.timeText = null;
    target.addressText = null;
    target.typeText = null;
    target.dateText = null;
    target.dateNumberText = null;
    target.logoPic = null;
    target.relativeDate = null;
    target.advertismentImg = null;
  }
}
