/*
 * Binds PurchaseManagerActivity's header title and right button to fields. It also attaches
 * debounced click listeners, all calling onViewClicked, to the right and back headers and to the
 * order, customer and type rows. unbind clears only the two fields, since the other four views are
 * kept just for their listeners.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class PurchaseManagerActivity$$ViewBinder<T extends PurchaseManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row layouts are looked up as required views, so bind throws if the layout lacks
    // any of them.
    view = finder.findRequiredView(source, R.id.sources_order_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sources_customer_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sources_type_layout, "method 'onViewClicked'");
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
  }
}
