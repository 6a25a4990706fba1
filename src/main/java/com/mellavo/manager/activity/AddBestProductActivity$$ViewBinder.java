/*
 * Connects an AddBestProductActivity to its layout. bind looks up each required view by id and
 * casts it into the matching field of the target. It routes clicks on the confirm, back and
 * select-product views to the target's one onViewClicked handler, which tells them apart by view
 * id. unbind clears the view fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AddBestProductActivity$$ViewBinder<T extends com.mellavo.manager.activity.AddBestProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The text passed with each id names the field or
    // method, so a failed lookup or cast can say what it was for.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.select_type, "field 'selectType'");
    target.selectType = finder.castView(view, R.id.select_type, "field 'selectType'");
    view = finder.findRequiredView(source, R.id.date_spinner, "field 'dateSpinner'");
    target.dateSpinner = finder.castView(view, R.id.date_spinner, "field 'dateSpinner'");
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
    // The confirm view is both stored in a field and given a click listener, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // which keeps a double tap from starting two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back and select-product views are only wired to the handler and never stored, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_product, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the ten view fields are set to null, so the target stops holding its views. The click
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.selectType = null;
    target.dateSpinner = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.productCount = null;
    target.selectProRelative = null;
    target.failText = null;
    target.sure = null;
  }
}
