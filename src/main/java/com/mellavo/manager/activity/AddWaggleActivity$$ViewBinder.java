/*
 * Generated ButterKnife binder for AddWaggleActivity: bind looks up each annotated view in source,
 * casts it into the matching activity field, and attaches click listeners, while unbind clears the
 * fields again. The activity calls bind right after setContentView, so every id must already exist
 * in the inflated layout.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AddWaggleActivity$$ViewBinder<T extends com.mellavo.manager.activity.AddWaggleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView throws with the given description if
    // an id is missing, so a layout without any of these ids fails at bind time, not on first use.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ones_money_spinner, "field 'onesMoney'");
    target.onesMoney = finder.castView(view, R.id.ones_money_spinner, "field 'onesMoney'");
    view = finder.findRequiredView(source, R.id.sum_times_spinner, "field 'sumTimes'");
    target.sumTimes = finder.castView(view, R.id.sum_times_spinner, "field 'sumTimes'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.product_logo, "field 'productLogo'");
    target.productLogo = finder.castView(view, R.id.product_logo, "field 'productLogo'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
    target.productCount = finder.castView(view, R.id.product_count, "field 'productCount'");
    view = finder.findRequiredView(source, R.id.select_product_relative, "field 'selectProRelative'");
    target.selectProRelative = finder.castView(view, R.id.select_product_relative, "field 'selectProRelative'");
    // All three clickable ids forward to the same onViewClicked, which tells them apart by view
    // id; DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_product, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.onesMoney = null;
    target.sumTimes = null;
    target.totalMoney = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.productCount = null;
    target.selectProRelative = null;
  }
}
