/*
 * Binds the goods-editing screen's views to its fields and routes their clicks. bind looks up each
 * required view in the source by resource id and casts it into the target field of the same name.
 * For seven ids it attaches a debouncing click listener that forwards every click to the target's
 * single onViewClicked method. unbind sets the twelve bound fields back to null. bind must run
 * before the target reads any of these fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeGoodsCreateActivity$$ViewBinder<T extends FreeGoodsCreateActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent, so the layout must
   * contain every id listed here. The description strings only serve that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // This view is both a field and a click source, so its listener is set right after the cast,
    // before the local view variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage' and method 'onViewClicked'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once. Example: two taps on save in one
    // frame send one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.market_price, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.stock_num_relative, "field 'stockNumRelative'");
    target.stockNumRelative = finder.castView(view, R.id.stock_num_relative, "field 'stockNumRelative'");
    view = finder.findRequiredView(source, R.id.stock_num, "field 'stockNum'");
    target.stockNum = finder.castView(view, R.id.stock_num, "field 'stockNum'");
    view = finder.findRequiredView(source, R.id.goods_specs, "field 'goodsSpecs'");
    target.goodsSpecs = finder.castView(view, R.id.goods_specs, "field 'goodsSpecs'");
    view = finder.findRequiredView(source, R.id.goods_intro, "field 'goodsIntro'");
    target.goodsIntro = finder.castView(view, R.id.goods_intro, "field 'goodsIntro'");
    view = finder.findRequiredView(source, R.id.goods_pics_grid, "field 'goodsPicsGrid'");
    target.goodsPicsGrid = finder.castView(view, R.id.goods_pics_grid, "field 'goodsPicsGrid'");
    view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
    target.productType = finder.castView(view, R.id.product_type, "field 'productType'");
    view = finder.findRequiredView(source, R.id.post_price, "field 'postPrice'");
    target.postPrice = finder.castView(view, R.id.post_price, "field 'postPrice'");
    view = finder.findRequiredView(source, R.id.fact_money, "field 'factMoney' and method 'onViewClicked'");
    target.factMoney = finder.castView(view, R.id.fact_money, "field 'factMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_back and the four ids after it have no field. Only their click is bound, to the same
    // onViewClicked as the field views.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_product, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_goods_specs, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve fields are cleared. The listeners set in bind stay on the views and still
   * reference the target through their closures.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.marketPrice = null;
    target.stockNumRelative = null;
    target.stockNum = null;
    target.goodsSpecs = null;
    target.goodsIntro = null;
    target.goodsPicsGrid = null;
    target.productType = null;
    target.postPrice = null;
    target.factMoney = null;
  }
}
