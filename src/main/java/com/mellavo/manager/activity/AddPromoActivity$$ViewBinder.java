/*
 * Connects AddPromoActivity to its inflated layout. bind looks up each view by id and casts it
 * into the matching field of the target. It also attaches debounced click listeners that all
 * forward to the single onViewClicked handler, which tells the sources apart by view id. unbind
 * only nulls the stored fields, so it must follow a bind on the same target.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The type parameter lets one binder serve AddPromoActivity or any subclass. The listeners capture
 * the final target, so clicks reach that exact instance.
 */
public class AddPromoActivity$$ViewBinder<T extends AddPromoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_money, "field 'backMoney'");
    target.backMoney = finder.castView(view, R.id.back_money, "field 'backMoney'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = finder.castView(view, R.id.start_date, "field 'startDate'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.fail_text, "field 'failText'");
    target.failText = finder.castView(view, R.id.fail_text, "field 'failText'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_back and select_product only get listeners and are never stored in fields, so unbind
    // has nothing of theirs to clear.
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
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.backMoney = null;
    target.startDate = null;
    target.endDate = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.productCount = null;
    target.selectProRelative = null;
    target.failText = null;
    target.sure = null;
  }
}
