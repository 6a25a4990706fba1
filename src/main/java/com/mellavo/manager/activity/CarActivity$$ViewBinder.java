/*
 * Connects a CarActivity's views and click handlers to its layout. bind looks up each id in
 * source, casts it into the matching target field, and sends clicks on the header's right and back
 * views to onViewClicked. unbind clears the fields again. Every lookup uses findRequiredView, so
 * the layout must contain all five ids.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class CarActivity$$ViewBinder<T extends CarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // One lookup of header_right fills the right field and also receives the click listener.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_product, "field 'noProduct'");
    target.noProduct = finder.castView(view, R.id.no_product, "field 'noProduct'");
    view = finder.findRequiredView(source, R.id.car_list, "field 'carList'");
    target.carList = finder.castView(view, R.id.car_list, "field 'carList'");
    // header_back is needed only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are set to null; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.noProduct = null;
    target.carList = null;
  }
}
