/*
 * Shows a group-buy order's view fields and click handler against the activity's inflated layout.
 * bind looks up each view by resource id in source through the finder, casts it to the field's
 * declared type and stores it on target. Three views, red_btn, record_btn and header_back, get
 * click listeners that all forward to target.onViewClicked, which tells them apart by view id.
 * unbind belongs after bind and clears the thirty view fields so the activity stops holding its
 * views; it leaves the listeners set on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The type bound lets one binder serve TeamOrderDetailActivity or any subclass, since it only
 * touches fields and the one method declared there.
 */
public class TeamOrderDetailActivity$$ViewBinder<T extends TeamOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView call replaces it before the
    // cast, and before the listener setup where there is one.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so
    // every field below is non-null once bind returns; castView likewise reports the description
    // if the view's class does not fit the field type.
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_remind, "field 'orderRemind'");
    target.orderRemind = finder.castView(view, R.id.order_remind, "field 'orderRemind'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
    target.customerPhone = finder.castView(view, R.id.customer_phone, "field 'customerPhone'");
    view = finder.findRequiredView(source, R.id.customer_addr, "field 'customerAddr'");
    target.customerAddr = finder.castView(view, R.id.customer_addr, "field 'customerAddr'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.team_price, "field 'teamPrice'");
    target.teamPrice = finder.castView(view, R.id.team_price, "field 'teamPrice'");
    view = finder.findRequiredView(source, R.id.buy_sum, "field 'buySum'");
    target.buySum = finder.castView(view, R.id.buy_sum, "field 'buySum'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'");
    target.payPrice = finder.castView(view, R.id.pay_price, "field 'payPrice'");
    view = finder.findRequiredView(source, R.id.btn_linear, "field 'btnLinear'");
    target.btnLinear = finder.castView(view, R.id.btn_linear, "field 'btnLinear'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.pay_service, "field 'payService'");
    target.payService = finder.castView(view, R.id.pay_service, "field 'payService'");
    view = finder.findRequiredView(source, R.id.pay_id, "field 'payId'");
    target.payId = finder.castView(view, R.id.pay_id, "field 'payId'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.send_time_linear, "field 'sendTimeLinear'");
    target.sendTimeLinear = finder.castView(view, R.id.send_time_linear, "field 'sendTimeLinear'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.send_time, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.finish_time_linear, "field 'finishTimeLinear'");
    target.finishTimeLinear = finder.castView(view, R.id.finish_time_linear, "field 'finishTimeLinear'");
    view = finder.findRequiredView(source, R.id.finish_time, "field 'finishTime'");
    target.finishTime = finder.castView(view, R.id.finish_time, "field 'finishTime'");
    view = finder.findRequiredView(source, R.id.delivery_name_linear, "field 'deliveryNameLinear'");
    target.deliveryNameLinear = finder.castView(view, R.id.delivery_name_linear, "field 'deliveryNameLinear'");
    view = finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.delivery_name, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.delivery_num_linear, "field 'deliveryNumLinear'");
    target.deliveryNumLinear = finder.castView(view, R.id.delivery_num_linear, "field 'deliveryNumLinear'");
    view = finder.findRequiredView(source, R.id.delivery_num, "field 'deliveryNum'");
    target.deliveryNum = finder.castView(view, R.id.delivery_num, "field 'deliveryNum'");
    view = finder.findRequiredView(source, R.id.remark_relative, "field 'remarkRelative'");
    target.remarkRelative = finder.castView(view, R.id.remark_relative, "field 'remarkRelative'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // The description names both the field and the click method because this one view serves both,
    // so a failed lookup reports each use.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onViewClicked'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is handled,
    // so a double tap cannot run onViewClicked twice and open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'onViewClicked'");
    target.recordBtn = finder.castView(view, R.id.record_btn, "field 'recordBtn'");
    // Same forwarding as the red button; onViewClicked separates the two by view id, not by
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_specs_linear, "field 'goodsSpecsLinear'");
    target.goodsSpecsLinear = finder.castView(view, R.id.goods_specs_linear, "field 'goodsSpecsLinear'");
    view = finder.findRequiredView(source, R.id.goods_specs, "field 'goodsSpecs'");
    target.goodsSpecs = finder.castView(view, R.id.goods_specs, "field 'goodsSpecs'");
    // header_back is looked up only for its listener and is stored in no field, which is why
    // unbind has no line for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, in the same order; the click listeners stay on the
    // views and still reference target.
    target.orderStatus = null;
    target.orderRemind = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerAddr = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.priceText = null;
    target.teamPrice = null;
    target.buySum = null;
    target.payPrice = null;
    target.btnLinear = null;
    target.orderNumber = null;
    target.payService = null;
    target.payId = null;
    target.payTime = null;
    target.sendTimeLinear = null;
    target.sendTime = null;
    target.finishTimeLinear = null;
    target.finishTime = null;
    target.deliveryNameLinear = null;
    target.deliveryName = null;
    target.deliveryNumLinear = null;
    target.deliveryNum = null;
    target.remarkRelative = null;
    target.remark = null;
    target.redBtn = null;
    target.recordBtn = null;
    target.goodsSpecsLinear = null;
    target.goodsSpecs = null;
  }
}
