/*
 * Copies each required child view of an item layout into the matching field of an
 * InsiderEventOfferViewHolder, and loads the "interested" string resource into it. bind looks up
 * every view by resource id and casts it to the field's type. unbind clears the view fields again.
 * The quoted field names are only descriptions handed to the ButterKnife finder, which uses them
 * when a view is missing or has the wrong type.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

public class InsiderEventOfferAdapter$InsiderEventOfferViewHolder$$ViewBinder<T extends InsiderEventOfferAdapter.InsiderEventOfferViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView, then castView. The cast type comes from the
   * target field through generic inference. A missing id fails here during bind instead of leaving
   * a null field to crash later in onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'dateEndText'");
    target.dateEndText = finder.castView(view, R.id.tv_end_date, "field 'dateEndText'");
    view = finder.findRequiredView(source, R.id.tv_end_date_number, "field 'dateEndNumberText'");
    target.dateEndNumberText = finder.castView(view, R.id.tv_end_date_number, "field 'dateEndNumberText'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'dateStartText'");
    target.dateStartText = finder.castView(view, R.id.tv_start_date, "field 'dateStartText'");
    view = finder.findRequiredView(source, R.id.tv_start_date_number, "field 'dateStartNumberText'");
    target.dateStartNumberText = finder.castView(view, R.id.tv_start_date_number, "field 'dateStartNumberText'");
    view = finder.findRequiredView(source, R.id.rel_end_date, "field 'relativeDate'");
    target.relativeDate = finder.castView(view, R.id.rel_end_date, "field 'relativeDate'");
    // The string is read from the resources of the source's context, so it follows whatever
    // configuration is active when the holder is bound.
    Context context = finder.getContext(source);
    target.interested = context.getResources().getString(R.string.interested);
  }

  /**
   * Only the view references are released; the interested string stays set on the target.
   */
  @Override public void unbind(T target) {
    target.backgroundImage = null;
    target.followButton = null;
    target.infoButton = null;
    target.tv_TitleSubject = null;
    target.tvPlaceName = null;
    target.addressText = null;
    target.tv_details = null;
    target.dateEndText = null;
    target.dateEndNumberText = null;
    target.dateStartText = null;
    target.dateStartNumberText = null;
    target.relativeDate = null;
  }
}
