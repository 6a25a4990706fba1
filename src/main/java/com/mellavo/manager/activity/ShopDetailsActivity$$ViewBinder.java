/*
 * Connects ShopDetailsActivity to its layout for ButterKnife. bind looks up eleven views by
 * resource id and stores them in the activity's package-visible fields. It then attaches a click
 * listener to nine more ids, and each listener passes the tapped view to onViewClicked, which
 * tells them apart by id. unbind clears the eleven view fields but leaves the listeners on the
 * views. bind must run after the layout has been set, because every lookup is required.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView throws when the id is absent from source,
    // so a layout missing any of these ids fails here. castView checks the found view against the
    // field's type, and the description string is what appears in the error.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shop_images_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.shop_images_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shop_image_bg, "field 'shopImageBg'");
    target.shopImageBg = finder.castView(view, R.id.shop_image_bg, "field 'shopImageBg'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.authen_ico, "field 'authenIco'");
    target.authenIco = finder.castView(view, R.id.authen_ico, "field 'authenIco'");
    view = finder.findRequiredView(source, R.id.real_ico, "field 'realIco'");
    target.realIco = finder.castView(view, R.id.real_ico, "field 'realIco'");
    view = finder.findRequiredView(source, R.id.crown_ico, "field 'crownIco'");
    target.crownIco = finder.castView(view, R.id.crown_ico, "field 'crownIco'");
    view = finder.findRequiredView(source, R.id.shop_pro_grid, "field 'shopProGrid'");
    target.shopProGrid = finder.castView(view, R.id.shop_pro_grid, "field 'shopProGrid'");
    // sv and ll are bound like the other fields; the activity compares their heights to detect
    // when scrolling has reached the bottom.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // From here on the views are not stored in fields. Each one gets a DebouncingOnClickListener,
    // so taps arriving in quick succession after the first are ignored until it has been handled.
    // All nine call the same onViewClicked with the clicked view.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_pro_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.link_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_app, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ico_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_intro, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.link_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the eleven fields that bind set, and nothing else. The click listeners stay
    // attached, and any code reading these fields after unbind sees null.
    target.title = null;
    target.viewpager = null;
    target.shopImage = null;
    target.shopImageBg = null;
    target.shopName = null;
    target.authenIco = null;
    target.realIco = null;
    target.crownIco = null;
    target.shopProGrid = null;
    target.sv = null;
    target.ll = null;
  }
}
