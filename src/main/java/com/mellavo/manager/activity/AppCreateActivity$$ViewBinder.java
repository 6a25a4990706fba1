/*
 * Binds the views of an AppCreateActivity layout to its fields and sends their clicks to
 * onViewClicked. bind looks up each required view by id and casts it into the target field. Four
 * views, app_logo, no_shop_images, header_back and submit, get a click listener that calls
 * target.onViewClicked. unbind later clears the six bound fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AppCreateActivity$$ViewBinder<T extends AppCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The same view object is both cast into the appLogo field and given the click listener below.
    view = finder.findRequiredView(source, R.id.app_logo, "field 'appLogo' and method 'onViewClicked'");
    target.appLogo = finder.castView(view, R.id.app_logo, "field 'appLogo'");
    // Butter Knife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_images_grid, "field 'imagesGrid'");
    target.imagesGrid = finder.castView(view, R.id.shop_images_grid, "field 'imagesGrid'");
    view = finder.findRequiredView(source, R.id.no_shop_images, "field 'noShopImages' and method 'onViewClicked'");
    target.noShopImages = finder.castView(view, R.id.no_shop_images, "field 'noShopImages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    view = finder.findRequiredView(source, R.id.app_price, "field 'appPrice'");
    target.appPrice = finder.castView(view, R.id.app_price, "field 'appPrice'");
    // header_back and submit are bound only for clicks and have no field on the activity.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.appLogo = null;
    target.imagesGrid = null;
    target.noShopImages = null;
    target.appName = null;
    target.appPrice = null;
  }
}
