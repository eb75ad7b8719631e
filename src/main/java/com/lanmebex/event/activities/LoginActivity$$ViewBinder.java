/*
 * Attaches LoginActivity's slider pager and Facebook button fields to their views and routes
 * clicks on the fab view to performclicking. The fab is looked up only to get its listener, so
 * unbind clears just the two fields.
 */
package com.lanmebex.event.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanmebex.event.R;
import com.facebook.login.widget.LoginButton;

public class LoginActivity$$ViewBinder<T extends com.lanmebex.event.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_viewpager, "field 'sliderViewPager'");
    target.sliderViewPager = finder.castView(view, R.id.slider_viewpager, "field 'sliderViewPager'");
    view = finder.findRequiredView(source, R.id.facebook_login_btn, "field 'facebook_login_btn'");
    target.facebook_login_btn = finder.castView(view, R.id.facebook_login_btn, "field 'facebook_login_btn'");
    // No field keeps this view; it is looked up only to attach a debounced listener.
    view = finder.findRequiredView(source, R.id.fab, "method 'performclicking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performclicking();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sliderViewPager = null;
    target.facebook_login_btn = null;
  }
}
