/*
 * Connects SubmitOrderActivity to its order form layout. bind looks up the header title, shop
 * name, three recipient inputs, product list, delivery row, fee and payment labels, order note
 * input and discount label, and stores each in the activity's matching field. Clicks on the
 * delivery row, back button and submit button all go to onViewClicked, which tells them apart by
 * view id. unbind drops the field references afterwards.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field description, rather than leaving a null field for onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_addr, "field 'userAddr'");
    target.userAddr = finder.castView(view, R.id.user_addr, "field 'userAddr'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
    // The delivery row is both stored as deliveryLinear and given a click listener. The view the
    // activity makes visible is therefore the same one that opens the delivery picker.
    view = finder.findRequiredView(source, R.id.delivery_linear, "field 'deliveryLinear' and method 'onViewClicked'");
    target.deliveryLinear = finder.castView(view, R.id.delivery_linear, "field 'deliveryLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_free_text, "field 'postFreeText'");
    target.postFreeText = finder.castView(view, R.id.post_free_text, "field 'postFreeText'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.order_mark, "field 'orderMarkET'");
    target.orderMarkET = finder.castView(view, R.id.order_mark, "field 'orderMarkET'");
    view = finder.findRequiredView(source, R.id.rebate_text, "field 'rebateText'");
    target.rebateText = finder.castView(view, R.id.rebate_text, "field 'rebateText'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // Debouncing keeps a fast double tap on submit from sending the order request twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners remain on the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.shopName = null;
    target.userName = null;
    target.userPhone = null;
    target.userAddr = null;
    target.productList = null;
    target.deliveryLinear = null;
    target.postFreeText = null;
    target.payMoney = null;
    target.orderMarkET = null;
    target.rebateText = null;
  }
}
