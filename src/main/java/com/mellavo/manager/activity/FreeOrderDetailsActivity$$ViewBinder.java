/*
 * Connects FreeOrderDetailsActivity's annotated view fields and its back-button handler to the
 * views of an inflated layout, and clears those fields again. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on
 * target, then attaches a click listener that forwards to target.onViewClicked. unbind undoes only
 * the field assignments, so bind must run before the fields are used and unbind after the views
 * are no longer needed.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * Generic over T so the same binder serves the activity or a subclass of it; every field it writes
 * must stay non-private in the activity, because the binder assigns them directly from this
 * package.
 */
public class FreeOrderDetailsActivity$$ViewBinder<T extends com.mellavo.manager.activity.FreeOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so if any listed id is absent from source the Finder throws and the
   * fields after it stay unassigned. The quoted string in each call is only the description used
   * in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; its value matters only between a
    // findRequiredView call and the castView or listener call that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView converts the plain View to the field's declared type, here a TextView; a layout
    // element of another type with this id makes the cast fail instead of storing a wrong object.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_status_linear, "field 'orderStatusLinear'");
    target.orderStatusLinear = finder.castView(view, R.id.order_status_linear, "field 'orderStatusLinear'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.addr_name, "field 'addrName'");
    target.addrName = finder.castView(view, R.id.addr_name, "field 'addrName'");
    view = finder.findRequiredView(source, R.id.addr_phone, "field 'addrPhone'");
    target.addrPhone = finder.castView(view, R.id.addr_phone, "field 'addrPhone'");
    view = finder.findRequiredView(source, R.id.addr_address, "field 'addrAddress'");
    target.addrAddress = finder.castView(view, R.id.addr_address, "field 'addrAddress'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_buy_spec, "field 'goodsBuySpec'");
    target.goodsBuySpec = finder.castView(view, R.id.goods_buy_spec, "field 'goodsBuySpec'");
    view = finder.findRequiredView(source, R.id.goods_buy_num, "field 'goodsBuyNum'");
    target.goodsBuyNum = finder.castView(view, R.id.goods_buy_num, "field 'goodsBuyNum'");
    view = finder.findRequiredView(source, R.id.goods_pay_money, "field 'goodsPayMoney'");
    target.goodsPayMoney = finder.castView(view, R.id.goods_pay_money, "field 'goodsPayMoney'");
    view = finder.findRequiredView(source, R.id.total_num, "field 'totalNum'");
    target.totalNum = finder.castView(view, R.id.total_num, "field 'totalNum'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'");
    target.orderRemark = finder.castView(view, R.id.order_remark, "field 'orderRemark'");
    view = finder.findRequiredView(source, R.id.shop_stamp_relative, "field 'shopStampRelative'");
    target.shopStampRelative = finder.castView(view, R.id.shop_stamp_relative, "field 'shopStampRelative'");
    view = finder.findRequiredView(source, R.id.stamp_price, "field 'stampPrice'");
    target.stampPrice = finder.castView(view, R.id.stamp_price, "field 'stampPrice'");
    view = finder.findRequiredView(source, R.id.order_info_linear, "field 'orderInfoLinear'");
    target.orderInfoLinear = finder.castView(view, R.id.order_info_linear, "field 'orderInfoLinear'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_pay_id, "field 'orderPayId'");
    target.orderPayId = finder.castView(view, R.id.order_pay_id, "field 'orderPayId'");
    view = finder.findRequiredView(source, R.id.order_create_time, "field 'orderCreateTime'");
    target.orderCreateTime = finder.castView(view, R.id.order_create_time, "field 'orderCreateTime'");
    view = finder.findRequiredView(source, R.id.order_pay_time, "field 'orderPayTime'");
    target.orderPayTime = finder.castView(view, R.id.order_pay_time, "field 'orderPayTime'");
    view = finder.findRequiredView(source, R.id.order_send_time, "field 'orderSendTime'");
    target.orderSendTime = finder.castView(view, R.id.order_send_time, "field 'orderSendTime'");
    view = finder.findRequiredView(source, R.id.order_finish_time, "field 'orderFinishTime'");
    target.orderFinishTime = finder.castView(view, R.id.order_finish_time, "field 'orderFinishTime'");
    view = finder.findRequiredView(source, R.id.order_delivery_linear, "field 'orderDeliveryLinear'");
    target.orderDeliveryLinear = finder.castView(view, R.id.order_delivery_linear, "field 'orderDeliveryLinear'");
    view = finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.delivery_name, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.delivery_num, "field 'deliveryNum'");
    target.deliveryNum = finder.castView(view, R.id.delivery_num, "field 'deliveryNum'");
    // The back button has no field; it is looked up only to attach the listener, which is why it
    // does not appear in unbind.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap calls onViewClicked, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view passed in is ignored, because the activity's handler takes no
        // parameters.
        target.onViewClicked();
      }
    });
  }

  /**
   * Sets each field written by bind back to null so the activity no longer holds its views; the
   * click listener on the back button is left attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.orderStatusLinear = null;
    target.statusText = null;
    target.addrName = null;
    target.addrPhone = null;
    target.addrAddress = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsBuySpec = null;
    target.goodsBuyNum = null;
    target.goodsPayMoney = null;
    target.totalNum = null;
    target.totalPrice = null;
    target.orderRemark = null;
    target.shopStampRelative = null;
    target.stampPrice = null;
    target.orderInfoLinear = null;
    target.orderNumber = null;
    target.orderPayId = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.orderSendTime = null;
    target.orderFinishTime = null;
    target.orderDeliveryLinear = null;
    target.deliveryName = null;
    target.deliveryNum = null;
  }
}
