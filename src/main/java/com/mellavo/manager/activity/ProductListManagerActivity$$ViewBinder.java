/*
 * Binds ProductListManagerActivity's views for ButterKnife. bind looks up each view by id in
 * source, assigns it to the matching field on the activity, and attaches click listeners. Every
 * listener forwards to the one onViewClicked method, which branches on the clicked view's id. The
 * header_back and bottom_linear views get a listener but no field. unbind nulls the ten fields and
 * leaves the listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class ProductListManagerActivity$$ViewBinder<T extends ProductListManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup: each step finds a view by id in source, failing with the
    // quoted description if the layout lacks it, then casts it to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // The debouncing wrapper ignores rapid repeat taps that arrive before the previous click has
    // been handled, so onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_linear, "field 'productLinear' and method 'onViewClicked'");
    target.productLinear = finder.castView(view, R.id.product_linear, "field 'productLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_linear, "field 'typeLinear' and method 'onViewClicked'");
    target.typeLinear = finder.castView(view, R.id.type_linear, "field 'typeLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on productList or the other lists here; the activity sets its own
    // item-click and scroll listeners on them.
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
    view = finder.findRequiredView(source, R.id.remind_text, "field 'remindText' and method 'onViewClicked'");
    target.remindText = finder.castView(view, R.id.remind_text, "field 'remindText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_relative, "field 'productRelative'");
    target.productRelative = finder.castView(view, R.id.product_relative, "field 'productRelative'");
    view = finder.findRequiredView(source, R.id.type_scroll, "field 'typeScroll'");
    target.typeScroll = finder.castView(view, R.id.type_scroll, "field 'typeScroll'");
    view = finder.findRequiredView(source, R.id.product_type_add, "field 'typeAdd' and method 'onViewClicked'");
    target.typeAdd = finder.castView(view, R.id.product_type_add, "field 'typeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_list, "field 'typeList'");
    target.typeList = finder.castView(view, R.id.type_list, "field 'typeList'");
    // header_back has no field, so only its listener is attached and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the ten fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.productLinear = null;
    target.typeLinear = null;
    target.productList = null;
    target.remindText = null;
    target.productRelative = null;
    target.typeScroll = null;
    target.typeAdd = null;
    target.typeList = null;
  }
}
