/*
 * Connects ProxyProductActivity's layout to its fields. bind finds the title, right header,
 * empty-state text and product grid by id and casts them into the target. Clicks on the right and
 * back headers go to onViewClicked through debounced listeners. unbind nulls the four fields; the
 * back header has no field to clear.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ProxyProductActivity$$ViewBinder<T extends ProxyProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noProduct and productGrid are bound as fields only, with no listeners; the activity toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.no_product, "field 'noProduct'");
    target.noProduct = finder.castView(view, R.id.no_product, "field 'noProduct'");
    view = finder.findRequiredView(source, R.id.product_grid, "field 'productGrid'");
    target.productGrid = finder.castView(view, R.id.product_grid, "field 'productGrid'");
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
    target.noProduct = null;
    target.productGrid = null;
  }
}
