/*
 * Connects the views of the return-shipment layout to the activity's fields and routes four ids to
 * its onViewClicked. Each lookup fails with its description if the view is missing, and each
 * listener is debounced against quick repeated taps. unbind only nulls the four fields and leaves
 * the listeners in place.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyGridView;

public class TeamOrderBackExpressageActivity$$ViewBinder<T extends TeamOrderBackExpressageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.reject_logistics_name, "field 'rejectLogisticsName'");
    target.rejectLogisticsName = finder.castView(view, R.id.reject_logistics_name, "field 'rejectLogisticsName'");
    // The tracking-number view is both a field and a click target, and tapping it triggers the
    // copy action.
    view = finder.findRequiredView(source, R.id.reject_logistics_no, "field 'rejectLogisticsNo' and method 'onViewClicked'");
    target.rejectLogisticsNo = finder.castView(view, R.id.reject_logistics_no, "field 'rejectLogisticsNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_pics_grid, "field 'logisticsPicsGrid'");
    target.logisticsPicsGrid = finder.castView(view, R.id.logistics_pics_grid, "field 'logisticsPicsGrid'");
    // Back, refuse and agree-refund only route clicks, so they have no field.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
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
   * Clears only the fields that bind set, so reading them afterward gives null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rejectLogisticsName = null;
    target.rejectLogisticsNo = null;
    target.logisticsPicsGrid = null;
  }
}
