/*
 * Generated binder that ButterKnife.bind(this) uses to fill StandAloneActivity's @Bind fields and
 * attach its @OnClick handlers. bind looks up each view by id in the source and casts it to the
 * field's type. For each annotated method it installs a debouncing click listener that calls back
 * into the activity, and unbind clears the field references afterwards. Every lookup is required,
 * so a layout missing any of these ids fails binding outright.
 */
package com.lanmebex.event.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmebex.event.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StandAloneActivity$$ViewBinder<T extends StandAloneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description naming the field and method tied to the id,
   * and that text appears in the error raised when the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgProfileVide, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.imgProfileVide, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.textName, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.textName, "field 'nameText'");
    // One lookup serves both the field and its click method, so the listener sits on the same view
    // the field holds.
    view = finder.findRequiredView(source, R.id.followingTxt, "field 'followingText' and method 'getFollowing'");
    target.followingText = finder.castView(view, R.id.followingTxt, "field 'followingText'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just delivered, so
    // a double tap does not run getFollowing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFollowing();
      }
    });
    view = finder.findRequiredView(source, R.id.notification, "field 'notfication'");
    target.notfication = finder.castView(view, R.id.notification, "field 'notfication'");
    view = finder.findRequiredView(source, R.id.notificationSwitch, "field 'notificationSwitch'");
    target.notificationSwitch = finder.castView(view, R.id.notificationSwitch, "field 'notificationSwitch'");
    view = finder.findRequiredView(source, R.id.search_editTxt, "field 'searchEdittext' and method 'editTextOperation'");
    target.searchEdittext = finder.castView(view, R.id.search_editTxt, "field 'searchEdittext'");
    // searchRequest later replaces this listener with its own, so editTextOperation runs only
    // until the first search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextOperation();
      }
    });
    view = finder.findRequiredView(source, R.id.autoCompleteSearchAddress, "field 'searchAddressAutoComplete'");
    target.searchAddressAutoComplete = finder.castView(view, R.id.autoCompleteSearchAddress, "field 'searchAddressAutoComplete'");
    view = finder.findRequiredView(source, R.id.tv_dateSelect, "field 'dateSearchText' and method 'selectDate'");
    target.dateSearchText = finder.castView(view, R.id.tv_dateSelect, "field 'dateSearchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.ch_coffeeshop, "field 'box_coffeeshop'");
    target.box_coffeeshop = finder.castView(view, R.id.ch_coffeeshop, "field 'box_coffeeshop'");
    view = finder.findRequiredView(source, R.id.ch_cinama, "field 'box_cinama'");
    target.box_cinama = finder.castView(view, R.id.ch_cinama, "field 'box_cinama'");
    view = finder.findRequiredView(source, R.id.ch_acitivites, "field 'box_activity'");
    target.box_activity = finder.castView(view, R.id.ch_acitivites, "field 'box_activity'");
    view = finder.findRequiredView(source, R.id.ch_localevent, "field 'box_localEvents'");
    target.box_localEvents = finder.castView(view, R.id.ch_localevent, "field 'box_localEvents'");
    view = finder.findRequiredView(source, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    target.ch_nearby_feild = finder.castView(view, R.id.ch_nearby_feild, "field 'ch_nearby_feild'");
    // Views bound only for a click method have no field; they are looked up here and not kept, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.loginCustomer, "method 'goToCustomerProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCustomerProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.terms, "method 'showTermsConditions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsConditions();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logoutFromSystem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutFromSystem();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneCell, "method 'showContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContact();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'showCopyRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCopyRight();
      }
    });
    view = finder.findRequiredView(source, R.id.myalbum, "method 'getMyAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMyAlbum();
      }
    });
    // The search button and the Enter key on the search field both end in searchRequest.
    view = finder.findRequiredView(source, R.id.searchText, "method 'searchRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.image_btn, "method 'showSearchBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchBar();
      }
    });
  }

  /**
   * Only field references are nulled. The click listeners stay on the views and still capture the
   * target, and drawerLayout and linearSearchLayout are left alone because the activity finds them
   * itself.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.profileImage = null;
    target.nameText = null;
    target.followingText = null;
    target.notfication = null;
    target.notificationSwitch = null;
    target.searchEdittext = null;
    target.searchAddressAutoComplete = null;
    target.dateSearchText = null;
    target.box_coffeeshop = null;
    target.box_cinama = null;
    target.box_activity = null;
    target.box_localEvents = null;
    target.ch_nearby_feild = null;
  }
}
