/*
 * Binds the delivery-list screen's header title, right header button and list view into the
 * activity's fields, and sends clicks on the right and back header views to the activity's one
 * onViewClicked handler. bind looks up each view by id, fails if it is absent, and casts it to the
 * field's type. unbind clears the three fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class DeliveryManagerActitivy$$ViewBinder<T extends DeliveryManagerActitivy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The same view object is both stored in the field and given the click listener, so the right
    // button needs no second lookup.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_list, "field 'deliveryList'");
    target.deliveryList = finder.castView(view, R.id.delivery_list, "field 'deliveryList'");
    // The back view gets only a listener and no field, because the activity declares no field for
    // it.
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
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.deliveryList = null;
  }
}
