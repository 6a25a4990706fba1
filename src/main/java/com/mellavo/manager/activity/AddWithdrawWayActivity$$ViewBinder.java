/*
 * Binds AddWithdrawWayActivity's annotated view fields and click handling to its inflated layout,
 * and releases those fields again. bind looks up every view by resource id from source, casts it
 * to the field's type and assigns it. Three views (header_right, header_back,
 * add_bank_name_linear) get listeners that forward to the single target.onViewClicked, which
 * branches on the view id. unbind nulls the same fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * T is bounded by the activity type, so this binder also accepts its subclasses.
 */
public class AddWithdrawWayActivity$$ViewBinder<T extends AddWithdrawWayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is absent from the layout; the quoted text
   * names the field or method in that error. So every id bound here must exist in every layout
   * this activity inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
    // header_right is both a field and a click target, so the looked-up view is kept in view and
    // reused for the listener.
    view = (View) finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener ignores further clicks until a posted main-thread task re-enables
    // them. A fast double tap on the submit button therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bankName = finder.castView((View) finder.findRequiredView(source, R.id.add_bank_name, "field 'bankName'"), R.id.add_bank_name, "field 'bankName'");
    target.realName = finder.castView((View) finder.findRequiredView(source, R.id.add_real_name, "field 'realName'"), R.id.add_real_name, "field 'realName'");
    target.bankNumber = finder.castView((View) finder.findRequiredView(source, R.id.add_bank_number, "field 'bankNumber'"), R.id.add_bank_number, "field 'bankNumber'");
    target.bankProvince = finder.castView((View) finder.findRequiredView(source, R.id.bank_province, "field 'bankProvince'"), R.id.bank_province, "field 'bankProvince'");
    target.bankCity = finder.castView((View) finder.findRequiredView(source, R.id.bank_city, "field 'bankCity'"), R.id.bank_city, "field 'bankCity'");
    target.bankAddr = finder.castView((View) finder.findRequiredView(source, R.id.add_bank_addr, "field 'bankAddr'"), R.id.add_bank_addr, "field 'bankAddr'");
    target.addBank = finder.castView((View) finder.findRequiredView(source, R.id.add_bank_linear, "field 'addBank'"), R.id.add_bank_linear, "field 'addBank'");
    target.alipayName = finder.castView((View) finder.findRequiredView(source, R.id.add_alipay_name, "field 'alipayName'"), R.id.add_alipay_name, "field 'alipayName'");
    target.alipayAccoount = finder.castView((View) finder.findRequiredView(source, R.id.add_alipay_account, "field 'alipayAccoount'"), R.id.add_alipay_account, "field 'alipayAccoount'");
    target.addAlipay = finder.castView((View) finder.findRequiredView(source, R.id.add_alipay_linear, "field 'addAlipay'"), R.id.add_alipay_linear, "field 'addAlipay'");
    // header_back and add_bank_name_linear have no field, only a click listener.
    view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_bank_name_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the twelve fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.bankName = null;
    target.realName = null;
    target.bankNumber = null;
    target.bankProvince = null;
    target.bankCity = null;
    target.bankAddr = null;
    target.addBank = null;
    target.alipayName = null;
    target.alipayAccoount = null;
    target.addAlipay = null;
  }
}
