/*
 * Connects OrderListActivity's layout to its view fields and its click handling. bind looks up
 * each view by resource id in the given source, casts it to the field's type and stores it on the
 * target. For the header refresh and back buttons and the four status tabs, it also attaches a
 * click listener that forwards to target.onViewClicked. unbind clears the stored references
 * afterwards, so bind must run before the activity reads any of these fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view in turn; each listener is attached right after
    // its lookup, before the variable moves on to the next view.
    View view;
    // findRequiredView throws, naming the quoted description, if the id is absent from the source,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // The debouncing listener drops further clicks until the current one has been dispatched on
    // the main thread, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wait_customer_pay, "field 'waitPay'");
    target.waitPay = finder.castView(view, R.id.order_wait_customer_pay, "field 'waitPay'");
    view = finder.findRequiredView(source, R.id.order_wait_shop_send, "field 'waitSend'");
    target.waitSend = finder.castView(view, R.id.order_wait_shop_send, "field 'waitSend'");
    view = finder.findRequiredView(source, R.id.order_wait_customer_receive, "field 'waitReceive'");
    target.waitReceive = finder.castView(view, R.id.order_wait_customer_receive, "field 'waitReceive'");
    // The description names both the field and the handler, since this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.order_wait_customer_pay_relative, "field 'waitPayRelative' and method 'onViewClicked'");
    target.waitPayRelative = finder.castView(view, R.id.order_wait_customer_pay_relative, "field 'waitPayRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wait_shop_send_relative, "field 'waitSendRelative' and method 'onViewClicked'");
    target.waitSendRelative = finder.castView(view, R.id.order_wait_shop_send_relative, "field 'waitSendRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_wait_customer_receive_relative, "field 'waitReceiveRelative' and method 'onViewClicked'");
    target.waitReceiveRelative = finder.castView(view, R.id.order_wait_customer_receive_relative, "field 'waitReceiveRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_complete_relative, "field 'completeRelative' and method 'onViewClicked'");
    target.completeRelative = finder.castView(view, R.id.order_complete_relative, "field 'completeRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_not_order, "field 'shopNotOrder'");
    target.shopNotOrder = finder.castView(view, R.id.shop_not_order, "field 'shopNotOrder'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    // The back button only gets a click listener; the activity keeps no field for it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.waitPay = null;
    target.waitSend = null;
    target.waitReceive = null;
    target.waitPayRelative = null;
    target.waitSendRelative = null;
    target.waitReceiveRelative = null;
    target.completeRelative = null;
    target.shopNotOrder = null;
    target.orderList = null;
  }
}
