/*
 * Connects the views of the inflated return-detail layout to the activity's fields and its click
 * handler. bind looks up each id in source with findRequiredView, which fails with the given
 * description if the view is missing. It then casts the view to the field's type and stores it on
 * target. Five ids, reject_agree among them, get a debouncing listener that forwards to
 * target.onViewClicked, so one method handles every button. unbind must run after bind, and it
 * only clears the eight fields, so the listeners stay on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyGridView;

public class TeamOrderBackDetailActivity$$ViewBinder<T extends TeamOrderBackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.reject_type, "field 'rejectType'");
    target.rejectType = finder.castView(view, R.id.reject_type, "field 'rejectType'");
    view = finder.findRequiredView(source, R.id.applay_money, "field 'applayMoney'");
    target.applayMoney = finder.castView(view, R.id.applay_money, "field 'applayMoney'");
    view = finder.findRequiredView(source, R.id.reject_reason, "field 'rejectReason'");
    target.rejectReason = finder.castView(view, R.id.reject_reason, "field 'rejectReason'");
    view = finder.findRequiredView(source, R.id.reject_remark, "field 'rejectRemark'");
    target.rejectRemark = finder.castView(view, R.id.reject_remark, "field 'rejectRemark'");
    view = finder.findRequiredView(source, R.id.reject_pics_grid, "field 'rejectPicsGrid'");
    target.rejectPicsGrid = finder.castView(view, R.id.reject_pics_grid, "field 'rejectPicsGrid'");
    // reject_agree is both stored and clicked, so its lookup description names both uses for the
    // failure message.
    view = finder.findRequiredView(source, R.id.reject_agree, "field 'rejectAgree' and method 'onViewClicked'");
    target.rejectAgree = finder.castView(view, R.id.reject_agree, "field 'rejectAgree'");
    // Debounced so that quick repeated taps don't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pics_linear, "field 'picsLinear'");
    target.picsLinear = finder.castView(view, R.id.pics_linear, "field 'picsLinear'");
    // The next four ids only route clicks, so they get no field and unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_refuse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_reject, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be released, and any field read after this gives null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rejectType = null;
    target.applayMoney = null;
    target.rejectReason = null;
    target.rejectRemark = null;
    target.rejectPicsGrid = null;
    target.rejectAgree = null;
    target.picsLinear = null;
  }
}
