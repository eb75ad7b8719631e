/*
 * Connects MasterActivity's @Bind fields and @OnClick methods to the views in its layout. bind
 * looks up each id with findRequiredView, which fails if the layout lacks the view, casts it into
 * the matching field, and for ids with a click method attaches a DebouncingOnClickListener that
 * calls that method on the target. unbind sets every bound field to null so the activity stops
 * holding those views. The click listeners stay on the views.
 */
package com.lanmebex.event.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmebex.event.R;

/**
 * Typed on T so the same binder can serve MasterActivity and its subclasses.
 */
public class MasterActivity$$ViewBinder<T extends MasterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A layout missing any of these ids stops binding, and the
   * description string names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgProfileVide, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imgProfileVide, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.textName, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.textName, "field 'nameText'");
    // followingTxt is both a bound field and a click target, so a single lookup serves both and
    // its description names both.
    view = finder.findRequiredView(source, R.id.followingTxt, "field 'followingText' and method 'getFollowing'");
    target.followingText = finder.castView(view, R.id.followingTxt, "field 'followingText'");
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not open GalleryActivity twice.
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
    // tv_dateSelect is also both field and click target; tapping it runs selectDate.
    view = finder.findRequiredView(source, R.id.tv_dateSelect, "field 'dateSearchText' and method 'selectDate'");
    target.dateSearchText = finder.castView(view, R.id.tv_dateSelect, "field 'dateSearchText'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectDate();
      }
    });
    // The checkbox and input views are only stored. Their state is read later by searchRequest and
    // reset by clearParameters.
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
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    target.ch_nearby_feild = finder.castView(view, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    // Views with only a click method are found but not kept in any field.
    view = finder.findRequiredView(source, R.id.loginCustomer, "method 'goToCustomerProfile'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goToCustomerProfile();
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
    view = finder.findRequiredView(source, R.id.image_btn, "method 'showSearchBar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showSearchBar();
      }
    });
    // Tapping searchText runs the same searchRequest that the Enter key runs from the search
    // field.
    view = finder.findRequiredView(source, R.id.searchText, "method 'searchRequest'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.searchRequest();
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
    view = finder.findRequiredView(source, R.id.myalbum, "method 'getMyAlbum'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getMyAlbum();
      }
    });
  }

  /**
   * Clears only the fields set by bind. The static masterViewPager and linearSearchLayout and the
   * toolbarBtn field are not handled here.
   */
  @Override public void unbind(T target) {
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
    target.tabLayout = null;
    target.toolbar = null;
    target.ch_nearby_feild = null;
  }
}
