/*
 * Binds HomeActivity's views at runtime. bind looks up each required view in source by resource
 * id, casts it to the type of the matching target field and stores it there. It then attaches
 * debounced click listeners to five views, and every one of them forwards to target.onViewClicked.
 * unbind sets the twelve bound fields back to null so the activity stops holding the views; the
 * click listeners are left on the views.
 */
package com.mellavo.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyGridView;

/**
 * The type parameter lets one binder serve HomeActivity or any subclass, because every assignment
 * goes through T's fields.
 */
public class HomeActivity$$ViewBinder<T extends com.mellavo.manager.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused throughout; each lookup overwrites it before the cast or
    // listener setup that reads it.
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView returns the view cast to the field's declared type, inferred from the assignment; a
    // mismatched type fails with the same description.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.home_shop_logo, "field 'shopLogo'");
    target.shopLogo = finder.castView(view, R.id.home_shop_logo, "field 'shopLogo'");
    view = finder.findRequiredView(source, R.id.home_shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.home_shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.home_shop_weixin, "field 'shopWX'");
    target.shopWX = finder.castView(view, R.id.home_shop_weixin, "field 'shopWX'");
    view = finder.findRequiredView(source, R.id.home_shop_price, "field 'shopPrice'");
    target.shopPrice = finder.castView(view, R.id.home_shop_price, "field 'shopPrice'");
    view = finder.findRequiredView(source, R.id.home_shop_frozen, "field 'shopFrozen'");
    target.shopFrozen = finder.castView(view, R.id.home_shop_frozen, "field 'shopFrozen'");
    view = finder.findRequiredView(source, R.id.home_shop_visit, "field 'shopVisit'");
    target.shopVisit = finder.castView(view, R.id.home_shop_visit, "field 'shopVisit'");
    view = finder.findRequiredView(source, R.id.home_function_grid, "field 'funcGrid'");
    target.funcGrid = finder.castView(view, R.id.home_function_grid, "field 'funcGrid'");
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.home_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.home_ads_add_pic, "field 'layout'");
    target.layout = finder.castView(view, R.id.home_ads_add_pic, "field 'layout'");
    view = finder.findRequiredView(source, R.id.home_bottom_grid, "field 'bottomGrid'");
    target.bottomGrid = finder.castView(view, R.id.home_bottom_grid, "field 'bottomGrid'");
    // rule_bg is both a field and a click target, so its description mentions both and the same
    // view is reused for the listener after the cast.
    view = finder.findRequiredView(source, R.id.rule_bg, "field 'ruleBg' and method 'onViewClicked'");
    target.ruleBg = finder.castView(view, R.id.rule_bg, "field 'ruleBg'");
    // The debouncing listener drops a click that arrives while the previous one is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the next three are click targets only, with no field, so they are never cast.
    view = finder.findRequiredView(source, R.id.home_shop_qr_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_shop_price_relative, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_shop_frozen_relative, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_shop_visit_relative, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears only the fields; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.shopLogo = null;
    target.shopName = null;
    target.shopWX = null;
    target.shopPrice = null;
    target.shopFrozen = null;
    target.shopVisit = null;
    target.funcGrid = null;
    target.viewpager = null;
    target.layout = null;
    target.bottomGrid = null;
    target.ruleBg = null;
  }
}
