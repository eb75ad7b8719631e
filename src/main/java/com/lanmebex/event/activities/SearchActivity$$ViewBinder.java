/*
 * Connects SearchActivity's annotated fields and click handlers to the views of its layout, and
 * releases the fields again. bind looks up each id in source, where findRequiredView fails if the
 * id is absent. It casts each found view into the matching field and attaches a debouncing click
 * listener that forwards to the target method. unbind clears only the view fields.
 */
package com.lanmebex.event.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

/**
 * The bound on T lets the same binder serve SearchActivity and any subclass of it.
 */
public class SearchActivity$$ViewBinder<T extends com.lanmebex.event.activities.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error message when the id cannot be found.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgProfileVide, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imgProfileVide, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.textName, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.textName, "field 'nameText'");
    // followingTxt is both a field and a click target, so the same view is cast into the field and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.followingTxt, "field 'followingText' and method 'getFollowing'");
    target.followingText = finder.castView(view, R.id.followingTxt, "field 'followingText'");
    // DebouncingOnClickListener ignores repeat clicks that fire in quick succession, so a double
    // tap starts only one gallery.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getFollowing();
      }
    });
    view = finder.findRequiredView(source, R.id.notification, "field 'notfication'");
    target.notfication = finder.castView(view, R.id.notification, "field 'notfication'");
    view = finder.findRequiredView(source, R.id.search_editTxt, "field 'searchEdittext'");
    target.searchEdittext = finder.castView(view, R.id.search_editTxt, "field 'searchEdittext'");
    view = finder.findRequiredView(source, R.id.tv_dateSelect, "field 'dateSearchText'");
    target.dateSearchText = finder.castView(view, R.id.tv_dateSelect, "field 'dateSearchText'");
    view = finder.findRequiredView(source, R.id.ch_coffeeshop, "field 'box_coffeeshop'");
    target.box_coffeeshop = finder.castView(view, R.id.ch_coffeeshop, "field 'box_coffeeshop'");
    view = finder.findRequiredView(source, R.id.ch_cinama, "field 'box_cinama'");
    target.box_cinama = finder.castView(view, R.id.ch_cinama, "field 'box_cinama'");
    view = finder.findRequiredView(source, R.id.ch_acitivites, "field 'box_activity'");
    target.box_activity = finder.castView(view, R.id.ch_acitivites, "field 'box_activity'");
    view = finder.findRequiredView(source, R.id.ch_localevent, "field 'box_localEvents'");
    target.box_localEvents = finder.castView(view, R.id.ch_localevent, "field 'box_localEvents'");
    view = finder.findRequiredView(source, R.id.autoCompleteSearchAddress, "field 'searchAddressAutoComplete'");
    target.searchAddressAutoComplete = finder.castView(view, R.id.autoCompleteSearchAddress, "field 'searchAddressAutoComplete'");
    view = finder.findRequiredView(source, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    target.ch_nearby_feild = finder.castView(view, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    // Views bound only for a method are not stored in a field; the local variable is reused for
    // the next lookup.
    view = finder.findRequiredView(source, R.id.terms, "method 'showTermsConditions'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showTermsConditions();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logoutFromSystem'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.logoutFromSystem();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'showCopyRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showCopyRight();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneCell, "method 'showContact'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showContact();
      }
    });
    view = finder.findRequiredView(source, R.id.myalbum, "method 'getMyAlbum'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getMyAlbum();
      }
    });
    view = finder.findRequiredView(source, R.id.loginCustomer, "method 'goToCustomerProfile'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goToCustomerProfile();
      }
    });
    // Both a click on searchText and the Enter key listener set in SearchActivity lead to
    // searchRequest.
    view = finder.findRequiredView(source, R.id.searchText, "method 'searchRequest'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.searchRequest();
      }
    });
  }

  /**
   * Click listeners attached in bind are not removed here; after this call the target's view
   * fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.profileImage = null;
    target.nameText = null;
    target.followingText = null;
    target.notfication = null;
    target.searchEdittext = null;
    target.dateSearchText = null;
    target.box_coffeeshop = null;
    target.box_cinama = null;
    target.box_activity = null;
    target.box_localEvents = null;
    target.searchAddressAutoComplete = null;
    target.ch_nearby_feild = null;
  }
}
