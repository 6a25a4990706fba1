/*
 * Wires the views of AddCashDollActivity's layout into its fields and its click handler, and
 * clears those fields again later. bind looks up each required view by id in source and casts it
 * into the matching target field. For the date text, the back button and the confirm button it
 * also attaches a listener that forwards the click to target.onViewClicked. unbind then drops the
 * stored field references.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AddCashDollActivity$$ViewBinder<T extends com.mellavo.manager.activity.AddCashDollActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails with the quoted description if the id is absent from source, so the layout
   * must contain all nine ids used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cash_doll_title, "field 'cashDollTitle'");
    target.cashDollTitle = finder.castView(view, R.id.cash_doll_title, "field 'cashDollTitle'");
    view = finder.findRequiredView(source, R.id.cash_doll_value, "field 'cashDollValue'");
    target.cashDollValue = finder.castView(view, R.id.cash_doll_value, "field 'cashDollValue'");
    view = finder.findRequiredView(source, R.id.cash_doll_min_pay, "field 'cashDollMinPay'");
    target.cashDollMinPay = finder.castView(view, R.id.cash_doll_min_pay, "field 'cashDollMinPay'");
    view = finder.findRequiredView(source, R.id.cash_doll_count, "field 'cashDollCount'");
    target.cashDollCount = finder.castView(view, R.id.cash_doll_count, "field 'cashDollCount'");
    // The date view is both stored as a field and made clickable. DebouncingOnClickListener
    // ignores a repeat tap that arrives before the first one has been handled, so a quick double
    // tap opens only one picker.
    view = finder.findRequiredView(source, R.id.cash_doll_date, "field 'cashDollDate' and method 'onViewClicked'");
    target.cashDollDate = finder.castView(view, R.id.cash_doll_date, "field 'cashDollDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_doll_intro, "field 'cashDollIntro'");
    target.cashDollIntro = finder.castView(view, R.id.cash_doll_intro, "field 'cashDollIntro'");
    // The back and confirm buttons get only a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven field references are nulled here; the click listeners set in bind remain
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.cashDollTitle = null;
    target.cashDollValue = null;
    target.cashDollMinPay = null;
    target.cashDollCount = null;
    target.cashDollDate = null;
    target.cashDollIntro = null;
  }
}
