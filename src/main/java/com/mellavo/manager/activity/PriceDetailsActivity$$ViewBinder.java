/*
 * Binds the price details screen's views: bind looks up the header title and list by id and casts
 * them into the activity's fields. It also hooks the back header to onViewClicked, and unbind
 * clears both fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class PriceDetailsActivity$$ViewBinder<T extends PriceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price_details_list, "field 'priceList'");
    target.priceList = finder.castView(view, R.id.price_details_list, "field 'priceList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so repeated taps on
    // back call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.priceList = null;
  }
}
