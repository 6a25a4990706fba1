/*
 * Wires an OrderDetailsActivity's view fields and click handlers to the views of its layout, and
 * clears those fields again. bind looks up each view by resource id through the Finder, casts it
 * to the field's declared type and assigns it on the target. Five of the lookups also attach a
 * debouncing listener that forwards the tap to the target's single onViewClicked(View) handler.
 * unbind nulls every field that bind assigned, so bind has to run once the layout is in place and
 * unbind once the views are no longer needed.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

/**
 * The type bound T lets this binder serve OrderDetailsActivity or any subclass; fields are written
 * directly, so they cannot be private in the activity.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in (the activity itself when it calls
   * ButterKnife.bind(this)) and finder decides how. Each lookup passes a description naming the
   * field or method, so a missing or mistyped view is reported by that name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every castView below receives a real view.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.header_title, "field 'title'");
    // The same view both fills the field and gets a click listener, which is why its description
    // names a field and a method together.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.<TextView>castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once rather than sending the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners route into the same handler, which tells the buttons apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.<TextView>castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.order_details_number, "field 'orderNumber'");
    target.orderNumber = finder.<TextView>castView(view, R.id.order_details_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.<TextView>castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.order_details_date, "field 'orderDate'");
    target.orderDate = finder.<TextView>castView(view, R.id.order_details_date, "field 'orderDate'");
    view = finder.findRequiredView(source, R.id.order_details_status, "field 'orderStatus'");
    target.orderStatus = finder.<TextView>castView(view, R.id.order_details_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.date_linear, "field 'dateLinear'");
    target.dateLinear = finder.<LinearLayout>castView(view, R.id.date_linear, "field 'dateLinear'");
    view = finder.findRequiredView(source, R.id.order_due_date, "field 'orderDueDate'");
    target.orderDueDate = finder.<TextView>castView(view, R.id.order_due_date, "field 'orderDueDate'");
    view = finder.findRequiredView(source, R.id.remind_customer, "field 'remindCustomer' and method 'onViewClicked'");
    target.remindCustomer = finder.<TextView>castView(view, R.id.remind_customer, "field 'remindCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_user_name, "field 'orderUserName'");
    target.orderUserName = finder.<TextView>castView(view, R.id.order_details_user_name, "field 'orderUserName'");
    view = finder.findRequiredView(source, R.id.order_details_user_phone, "field 'orderUserPhone'");
    target.orderUserPhone = finder.<TextView>castView(view, R.id.order_details_user_phone, "field 'orderUserPhone'");
    view = finder.findRequiredView(source, R.id.order_details_user_addr, "field 'orderUserAddr'");
    target.orderUserAddr = finder.<TextView>castView(view, R.id.order_details_user_addr, "field 'orderUserAddr'");
    view = finder.findRequiredView(source, R.id.order_details_mark, "field 'orderMark'");
    target.orderMark = finder.<TextView>castView(view, R.id.order_details_mark, "field 'orderMark'");
    // castView checks the found view against MyListView, the declared type of the field, not just
    // any ListView.
    view = finder.findRequiredView(source, R.id.order_pro_list, "field 'orderProList'");
    target.orderProList = finder.<MyListView>castView(view, R.id.order_pro_list, "field 'orderProList'");
    view = finder.findRequiredView(source, R.id.order_details_money, "field 'orderMoney'");
    target.orderMoney = finder.<TextView>castView(view, R.id.order_details_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.order_details_post_pay, "field 'orderPostPay'");
    target.orderPostPay = finder.<TextView>castView(view, R.id.order_details_post_pay, "field 'orderPostPay'");
    view = finder.findRequiredView(source, R.id.order_details_total_money, "field 'orderTotalMoney'");
    target.orderTotalMoney = finder.<TextView>castView(view, R.id.order_details_total_money, "field 'orderTotalMoney'");
    view = finder.findRequiredView(source, R.id.order_details_express_linear, "field 'expressLinear'");
    target.expressLinear = finder.<LinearLayout>castView(view, R.id.order_details_express_linear, "field 'expressLinear'");
    view = finder.findRequiredView(source, R.id.order_details_express, "field 'orderExpress'");
    target.orderExpress = finder.<TextView>castView(view, R.id.order_details_express, "field 'orderExpress'");
    view = finder.findRequiredView(source, R.id.order_check, "field 'orderCheck' and method 'onViewClicked'");
    target.orderCheck = finder.<TextView>castView(view, R.id.order_check, "field 'orderCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_logistics, "field 'orderLogisticsNo'");
    target.orderLogisticsNo = finder.<TextView>castView(view, R.id.order_details_logistics, "field 'orderLogisticsNo'");
    // header_back and the phone row have only a click handler and no field, so they are looked up
    // but not stored, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_user_phone_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls each of the 22 fields that bind assigned so the target no longer holds its views; the
   * click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.orderType = null;
    target.orderNumber = null;
    target.dateText = null;
    target.orderDate = null;
    target.orderStatus = null;
    target.dateLinear = null;
    target.orderDueDate = null;
    target.remindCustomer = null;
    target.orderUserName = null;
    target.orderUserPhone = null;
    target.orderUserAddr = null;
    target.orderMark = null;
    target.orderProList = null;
    target.orderMoney = null;
    target.orderPostPay = null;
    target.orderTotalMoney = null;
    target.expressLinear = null;
    target.orderExpress = null;
    target.orderCheck = null;
    target.orderLogisticsNo = null;
  }
}
