/*
 * Wires StatisticManagerActivity to its layout. bind finds the title and six statistic TextViews
 * by resource id and stores each in the activity's matching field. It then attaches click
 * listeners to the back button and the three summary rows, and all of them forward to the single
 * onViewClicked method. unbind clears the field references. bind must run after the content view
 * is set, because every lookup is required.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class StatisticManagerActivity$$ViewBinder<T extends StatisticManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so a layout missing any of these ids stops binding at that point. castView then converts the
   * found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.visitor_today, "field 'visitorToday'");
    target.visitorToday = finder.castView(view, R.id.visitor_today, "field 'visitorToday'");
    view = finder.findRequiredView(source, R.id.visitor_total, "field 'visitorTotal'");
    target.visitorTotal = finder.castView(view, R.id.visitor_total, "field 'visitorTotal'");
    view = finder.findRequiredView(source, R.id.order_today, "field 'orderToday'");
    target.orderToday = finder.castView(view, R.id.order_today, "field 'orderToday'");
    view = finder.findRequiredView(source, R.id.order_total, "field 'orderTotal'");
    target.orderTotal = finder.castView(view, R.id.order_total, "field 'orderTotal'");
    view = finder.findRequiredView(source, R.id.money_today, "field 'moneyToday'");
    target.moneyToday = finder.castView(view, R.id.money_today, "field 'moneyToday'");
    view = finder.findRequiredView(source, R.id.money_total, "field 'moneyTotal'");
    target.moneyTotal = finder.castView(view, R.id.money_total, "field 'moneyTotal'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on a row is
    // handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.visitorToday = null;
    target.visitorTotal = null;
    target.orderToday = null;
    target.orderTotal = null;
    target.moneyToday = null;
    target.moneyTotal = null;
  }
}
