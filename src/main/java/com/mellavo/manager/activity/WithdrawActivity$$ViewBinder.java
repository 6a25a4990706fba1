/*
 * Binds WithdrawActivity's views by resource id. bind finds each required view in source and casts
 * it into the matching field on target. It also attaches debouncing click listeners that all call
 * target.onViewClicked with the clicked view. withdrawPrice is both a field and a click target,
 * while the back header, the bank selector and the submit button are click targets only. unbind
 * nulls the seven fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_acount, "field 'bankAcount'");
    target.bankAcount = finder.castView(view, R.id.bank_acount, "field 'bankAcount'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    // One lookup serves both the field and the listener. The description names both uses and is
    // the text reported if the view is missing.
    view = finder.findRequiredView(source, R.id.withdraw_price, "field 'withdrawPrice' and method 'onViewClicked'");
    target.withdrawPrice = finder.castView(view, R.id.withdraw_price, "field 'withdrawPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_withdraw_price, "field 'totalWithdrawPrice'");
    target.totalWithdrawPrice = finder.castView(view, R.id.total_withdraw_price, "field 'totalWithdrawPrice'");
    // These three views have no field. onViewClicked tells them apart from withdrawPrice by view
    // id.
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
    view = finder.findRequiredView(source, R.id.select_bank_relative, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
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

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The views keep listeners that still hold the final target
    // reference.
    target.title = null;
    target.bankLogo = null;
    target.bankName = null;
    target.bankAcount = null;
    target.totalPrice = null;
    target.withdrawPrice = null;
    target.totalWithdrawPrice = null;
  }
}
