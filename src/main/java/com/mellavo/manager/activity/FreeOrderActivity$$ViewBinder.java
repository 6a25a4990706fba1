/*
 * Connects FreeOrderActivity to its layout: bind looks up each view by resource id in source
 * through the finder, casts it into the matching field of target, and gives the five tab layouts
 * and the back header click listeners that all forward to the target's one onViewClicked handler.
 * unbind clears the same fields so the target stops holding those views. bind must run after the
 * layout is set, because every lookup here is required.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The type bound lets bind assign the package-private fields of FreeOrderActivity, or of any
 * subclass, directly.
 */
public class FreeOrderActivity$$ViewBinder<T extends FreeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // or method in that failure message, so a missing view is reported by the member it was meant
    // for.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wait_pay_linear, "field 'waitPayLinear' and method 'onViewClicked'");
    target.waitPayLinear = finder.castView(view, R.id.wait_pay_linear, "field 'waitPayLinear'");
    // Each tab layout gets its own listener instance, but every one passes the clicked view to the
    // same onViewClicked, which tells the tabs apart by view id. The debouncing base class drops
    // repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_send_linear, "field 'waitSendLinear' and method 'onViewClicked'");
    target.waitSendLinear = finder.castView(view, R.id.wait_send_linear, "field 'waitSendLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_receive_linear, "field 'waitReceiveLinear' and method 'onViewClicked'");
    target.waitReceiveLinear = finder.castView(view, R.id.wait_receive_linear, "field 'waitReceiveLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_evaluate_linear, "field 'waitEvaluateLinear' and method 'onViewClicked'");
    target.waitEvaluateLinear = finder.castView(view, R.id.wait_evaluate_linear, "field 'waitEvaluateLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_linear, "field 'finishLinear' and method 'onViewClicked'");
    target.finishLinear = finder.castView(view, R.id.finish_linear, "field 'finishLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_num, "field 'payNum'");
    target.payNum = finder.castView(view, R.id.pay_num, "field 'payNum'");
    view = finder.findRequiredView(source, R.id.send_num, "field 'sendNum'");
    target.sendNum = finder.castView(view, R.id.send_num, "field 'sendNum'");
    view = finder.findRequiredView(source, R.id.receive_num, "field 'receiveNum'");
    target.receiveNum = finder.castView(view, R.id.receive_num, "field 'receiveNum'");
    view = finder.findRequiredView(source, R.id.evaluate_num, "field 'evaluateNum'");
    target.evaluateNum = finder.castView(view, R.id.evaluate_num, "field 'evaluateNum'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    // The back header is looked up only to attach a listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.waitPayLinear = null;
    target.waitSendLinear = null;
    target.waitReceiveLinear = null;
    target.waitEvaluateLinear = null;
    target.finishLinear = null;
    target.payNum = null;
    target.sendNum = null;
    target.receiveNum = null;
    target.evaluateNum = null;
    target.orderList = null;
  }
}
