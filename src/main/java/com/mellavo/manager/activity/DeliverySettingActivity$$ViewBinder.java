/*
 * Binds the delivery-setting form: the header title and right button, a spinner for the delivery
 * corp, and edit texts for price, order number and mark. Clicks on the right and back header views
 * go to the activity's onViewClicked. Each lookup fails if the id is missing from the layout, and
 * each view is cast to its field's type. unbind clears the six fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class DeliverySettingActivity$$ViewBinder<T extends DeliverySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // One lookup gives both the field value and the view that receives the save-click listener.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.delivery_name, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.delivery_price, "field 'deliveryPrice'");
    target.deliveryPrice = finder.castView(view, R.id.delivery_price, "field 'deliveryPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order, "field 'deliveryOrder'");
    target.deliveryOrder = finder.castView(view, R.id.delivery_order, "field 'deliveryOrder'");
    view = finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryMark'");
    target.deliveryMark = finder.castView(view, R.id.delivery_mark, "field 'deliveryMark'");
    // The back view only gets a listener, because the activity has no field for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on their views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.deliveryName = null;
    target.deliveryPrice = null;
    target.deliveryOrder = null;
    target.deliveryMark = null;
  }
}
