/*
 * Binds ShopTypeActivity's title, done button and three category spinners by resource id. Clicks
 * on the header back and done views are sent to target.onViewClicked, and unbind clears the five
 * fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopTypeActivity$$ViewBinder<T extends ShopTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // header_right is both a field and a click target, so one lookup serves both and the listener
    // goes on the same view that is stored in right.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView casts each view to Spinner, the type of the target fields, so a layout using
    // another widget under these ids fails during binding.
    view = finder.findRequiredView(source, R.id.shop_root_type, "field 'shopRootType'");
    target.shopRootType = finder.castView(view, R.id.shop_root_type, "field 'shopRootType'");
    view = finder.findRequiredView(source, R.id.shop_second_type, "field 'shopSecondType'");
    target.shopSecondType = finder.castView(view, R.id.shop_second_type, "field 'shopSecondType'");
    view = finder.findRequiredView(source, R.id.shop_last_type, "field 'shopLastType'");
    target.shopLastType = finder.castView(view, R.id.shop_last_type, "field 'shopLastType'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.shopRootType = null;
    target.shopSecondType = null;
    target.shopLastType = null;
  }
}
