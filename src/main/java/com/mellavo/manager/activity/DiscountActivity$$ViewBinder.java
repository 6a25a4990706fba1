/*
 * Binds the discount screen's header title, right button, list view and empty-state layout into
 * the activity's fields, and sends clicks on the right and back header views to onViewClicked.
 * Each view must exist in the layout and is cast to its field's type. unbind clears the four
 * fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The right view is both stored and given the click listener from this one lookup.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_list, "field 'discountList'");
    target.discountList = finder.castView(view, R.id.discount_list, "field 'discountList'");
    // The no_discount_linear layout is stored in the field discountLinear; the activity shows it
    // in place of the list when there are no entries.
    view = finder.findRequiredView(source, R.id.no_discount_linear, "field 'discountLinear'");
    target.discountLinear = finder.castView(view, R.id.no_discount_linear, "field 'discountLinear'");
    // The back view only gets a listener; the activity declares no field for it.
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
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.discountList = null;
    target.discountLinear = null;
  }
}
