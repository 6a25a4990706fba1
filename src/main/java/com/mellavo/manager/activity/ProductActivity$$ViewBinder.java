/*
 * Connects ProductActivity to its layout: bind looks up each view by id inside source, stores it
 * in the matching field of target, and gives nine of those views a click listener that passes the
 * clicked view to target.onViewClicked. unbind later sets the 24 view fields back to null. bind
 * must run before the activity reads any of these fields, because until then they are still null.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * T is any ProductActivity or subclass. The binder writes target's package-private fields
 * directly, so it has to stay in the same package as ProductActivity.
 */
public class ProductActivity$$ViewBinder<T extends ProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup calls findRequiredView, then castView. With ButterKnife, a missing id throws at
   * once, and the quoted description goes into the error message. So a layout without one of these
   * ids fails here, not later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached right after its own
    // lookup, while view still refers to that view.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one's handling is released. A fast double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the same call. onViewClicked tells the sources apart by
        // switching on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage' and method 'onViewClicked'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_images_grid, "field 'imagesGrid'");
    target.imagesGrid = finder.castView(view, R.id.product_images_grid, "field 'imagesGrid'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_intro, "field 'productIntro'");
    target.productIntro = finder.castView(view, R.id.product_intro, "field 'productIntro'");
    view = finder.findRequiredView(source, R.id.product_value, "field 'productValue'");
    target.productValue = finder.castView(view, R.id.product_value, "field 'productValue'");
    view = finder.findRequiredView(source, R.id.value_line, "field 'valueLine'");
    target.valueLine = finder.castView(view, R.id.value_line, "field 'valueLine'");
    view = finder.findRequiredView(source, R.id.product_price_relative, "field 'priceRelative'");
    target.priceRelative = finder.castView(view, R.id.product_price_relative, "field 'priceRelative'");
    view = finder.findRequiredView(source, R.id.product_count_relative, "field 'countRelative'");
    target.countRelative = finder.castView(view, R.id.product_count_relative, "field 'countRelative'");
    view = finder.findRequiredView(source, R.id.product_spec_show, "field 'specShow' and method 'onViewClicked'");
    target.specShow = finder.castView(view, R.id.product_spec_show, "field 'specShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
    target.productCount = finder.castView(view, R.id.product_count, "field 'productCount'");
    view = finder.findRequiredView(source, R.id.product_spec_linear, "field 'specLinear'");
    target.specLinear = finder.castView(view, R.id.product_spec_linear, "field 'specLinear'");
    view = finder.findRequiredView(source, R.id.product_spec_value_list, "field 'specValueList'");
    target.specValueList = finder.castView(view, R.id.product_spec_value_list, "field 'specValueList'");
    view = finder.findRequiredView(source, R.id.product_spec_grid, "field 'specGrid'");
    target.specGrid = finder.castView(view, R.id.product_spec_grid, "field 'specGrid'");
    view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
    target.productType = finder.castView(view, R.id.product_type, "field 'productType'");
    view = finder.findRequiredView(source, R.id.product_post_relative, "field 'postRelative' and method 'onViewClicked'");
    target.postRelative = finder.castView(view, R.id.product_post_relative, "field 'postRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_recommend_relative, "field 'recommendRelative' and method 'onViewClicked'");
    target.recommendRelative = finder.castView(view, R.id.product_recommend_relative, "field 'recommendRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_enable_relative, "field 'enableRelative' and method 'onViewClicked'");
    target.enableRelative = finder.castView(view, R.id.product_enable_relative, "field 'enableRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_text, "field 'recommendText'");
    target.recommendText = finder.castView(view, R.id.recommend_text, "field 'recommendText'");
    view = finder.findRequiredView(source, R.id.enable_text, "field 'enableText'");
    target.enableText = finder.castView(view, R.id.enable_text, "field 'enableText'");
    view = finder.findRequiredView(source, R.id.post_text, "field 'postText'");
    target.postText = finder.castView(view, R.id.post_text, "field 'postText'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // header_back, add_pics and product_spec_add are only click sources, so they get a listener
    // but no field. Their descriptions name only the method.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_pics, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_spec_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same 24 fields that bind filled. The click listeners set in bind stay on the views.
   * Activity code that reads one of these fields after this point gets null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.goodsImage = null;
    target.imagesGrid = null;
    target.productName = null;
    target.productIntro = null;
    target.productValue = null;
    target.valueLine = null;
    target.priceRelative = null;
    target.countRelative = null;
    target.specShow = null;
    target.productPrice = null;
    target.productCount = null;
    target.specLinear = null;
    target.specValueList = null;
    target.specGrid = null;
    target.productType = null;
    target.postRelative = null;
    target.recommendRelative = null;
    target.enableRelative = null;
    target.recommendText = null;
    target.enableText = null;
    target.postText = null;
    target.image = null;
  }
}
