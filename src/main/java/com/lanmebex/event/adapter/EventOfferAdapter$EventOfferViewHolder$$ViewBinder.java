/*
 * Fills an EventOfferAdapter.EventOfferViewHolder from an event_cell row. Each of its twelve view
 * fields is looked up by id, checked to be present and cast to the field's type. The interested
 * label is read from string resources through the source's context. unbind nulls the twelve view
 * fields but leaves the string, which holds no view.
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

public class EventOfferAdapter$EventOfferViewHolder$$ViewBinder<T extends EventOfferAdapter.EventOfferViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id in the source view or binding fails with a message naming the
    // field; the cast fails in the same way if the view's class does not fit the field, e.g. a
    // view under followBtn that is not a TextView.
    view = finder.findRequiredView(source, R.id.bg_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.bg_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.followBtn, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.info_btn, "field 'infoButton'");
    target.infoButton = finder.castView(view, R.id.info_btn, "field 'infoButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_TitleSubject'");
    target.tv_TitleSubject = finder.castView(view, R.id.tv_title, "field 'tv_TitleSubject'");
    view = finder.findRequiredView(source, R.id.tv_placeName, "field 'tvPlaceName'");
    target.tvPlaceName = finder.castView(view, R.id.tv_placeName, "field 'tvPlaceName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.tv_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tv_details'");
    target.tv_details = finder.castView(view, R.id.tv_details, "field 'tv_details'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'");
    target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
    view = finder.findRequiredView(source, R.id.tv_end_date_number, "field 'dateNumberText'");
    target.dateNumberText = finder.castView(view, R.id.tv_end_date_number, "field 'dateNumberText'");
    view = finder.findRequiredView(source, R.id.logopic, "field 'logoPic'");
    target.logoPic = finder.castView(view, R.id.logopic, "field 'logoPic'");
    view = finder.findRequiredView(source, R.id.rel_end_date, "field 'relativeDate'");
    target.relativeDate = finder.castView(view, R.id.rel_end_date, "field 'relativeDate'");
    view = finder.findRequiredView(source, R.id.advertismentImg, "field 'advertismentImg'");
    target.advertismentImg = finder.castView(view, R.id.advertismentImg, "field 'advertismentImg'");
    // The label comes from the resources of the context that owns the row view, so it is resolved
    // once per holder, not on every bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.interested = res.getString(R.string.interested);
  }

  /**
   * Only view fields are cleared; interested is a plain String and keeping it holds no part of the
   * layout alive.
   */
  @Override public void unbind(T target) {
    target.backgroundImage = null;
    target.followButton = null;
    target.infoButton = null;
    target.tv_TitleSubject = null;
    target.tvPlaceName = null;
    target.addressText = null;
    target.tv_details = null;
    target.tv_end_date = null;
    target.dateNumberText = null;
    target.logoPic = null;
    target.relativeDate = null;
    target.advertismentImg = null;
  }
}
