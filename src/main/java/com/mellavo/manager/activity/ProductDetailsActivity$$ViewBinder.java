/*
 * Binds the product details screen's views to the matching fields of a ProductDetailsActivity and
 * routes its clicks back to that activity. bind looks up each view by id in the source, casts it
 * to the field's declared type and stores it on the target. Twelve views also get a debounced
 * click listener, and every listener calls the one target.onViewClicked, which tells the views
 * apart by id. unbind clears only the fields. The click listeners stay on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The fields are package-private on the activity, so this binder must stay in the same package to
 * assign them directly.
 */
public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is first found, then cast and stored, and
    // the listener is attached to that same local before the next lookup replaces it.
    View view;
    // findRequiredView fails at once when the id is missing from the source. It uses the quoted
    // description in the error, so a layout without header_title stops binding here instead of
    // causing a later null dereference.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView checks the view against the field's type, TextView here. A layout that uses another
    // widget class for this id fails with the id and description in the message.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // The description names both the field and the handler, because this id is used for both. A
    // lookup failure then reports every use of the id.
    view = finder.findRequiredView(source, R.id.header_car, "field 'car' and method 'onViewClicked'");
    target.car = finder.castView(view, R.id.header_car, "field 'car'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself. A
    // fast double tap on the cart icon therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can switch on its id to
        // pick the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_image, "field 'proImage'");
    target.proImage = finder.castView(view, R.id.product_image, "field 'proImage'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'proName'");
    target.proName = finder.castView(view, R.id.product_name, "field 'proName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'proPrice'");
    target.proPrice = finder.castView(view, R.id.product_price, "field 'proPrice'");
    view = finder.findRequiredView(source, R.id.product_value, "field 'proValue'");
    target.proValue = finder.castView(view, R.id.product_value, "field 'proValue'");
    view = finder.findRequiredView(source, R.id.product_post_free, "field 'proPostFree'");
    target.proPostFree = finder.castView(view, R.id.product_post_free, "field 'proPostFree'");
    view = finder.findRequiredView(source, R.id.product_city, "field 'proCity'");
    target.proCity = finder.castView(view, R.id.product_city, "field 'proCity'");
    view = finder.findRequiredView(source, R.id.spec_list, "field 'specList'");
    target.specList = finder.castView(view, R.id.spec_list, "field 'specList'");
    // The quantity text doubles as a button. Its click opens the number editor in the activity.
    view = finder.findRequiredView(source, R.id.count_number, "field 'countNumber' and method 'onViewClicked'");
    target.countNumber = finder.castView(view, R.id.count_number, "field 'countNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_count, "field 'proCount'");
    target.proCount = finder.castView(view, R.id.product_count, "field 'proCount'");
    // The whole delivery row is bound as a layout, so a tap anywhere in it reaches the delivery
    // picker.
    view = finder.findRequiredView(source, R.id.post_free_relative, "field 'postFreeRelative' and method 'onViewClicked'");
    target.postFreeRelative = finder.castView(view, R.id.post_free_relative, "field 'postFreeRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_free_text, "field 'postFreeText'");
    target.postFreeText = finder.castView(view, R.id.post_free_text, "field 'postFreeText'");
    view = finder.findRequiredView(source, R.id.product_images_list, "field 'imagesList'");
    target.imagesList = finder.castView(view, R.id.product_images_list, "field 'imagesList'");
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage' and method 'onViewClicked'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_weixin, "field 'shopWX'");
    target.shopWX = finder.castView(view, R.id.shop_weixin, "field 'shopWX'");
    view = finder.findRequiredView(source, R.id.purchase_intro, "field 'purchaseIntro' and method 'onViewClicked'");
    target.purchaseIntro = finder.castView(view, R.id.purchase_intro, "field 'purchaseIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_car, "field 'purchaseCar' and method 'onViewClicked'");
    target.purchaseCar = finder.castView(view, R.id.purchase_car, "field 'purchaseCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_buy, "field 'purchaseBuy' and method 'onViewClicked'");
    target.purchaseBuy = finder.castView(view, R.id.purchase_buy, "field 'purchaseBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks. No field holds them, so unbind has nothing
    // to clear for header_back, count_down, count_up, entry_shop or shop_info_linear.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the 21 fields that bind assigned, so the activity no longer holds the views. Calling
   * onViewClicked after this would find these fields null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.car = null;
    target.proImage = null;
    target.proName = null;
    target.proPrice = null;
    target.proValue = null;
    target.proPostFree = null;
    target.proCity = null;
    target.specList = null;
    target.countNumber = null;
    target.proCount = null;
    target.postFreeRelative = null;
    target.postFreeText = null;
    target.imagesList = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopWX = null;
    target.purchaseIntro = null;
    target.purchaseCar = null;
    target.purchaseBuy = null;
  }
}
