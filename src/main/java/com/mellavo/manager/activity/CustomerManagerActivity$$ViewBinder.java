/*
 * Connects CustomerManagerActivity's layout to its fields and click handler. bind looks up the
 * title, the search button, the count text and the list by id and casts them into the target's
 * fields. It also routes clicks on the back, search, message-record and send-to-all views to
 * target.onViewClicked through debouncing listeners. unbind nulls the four fields and leaves the
 * listeners in place.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class CustomerManagerActivity$$ViewBinder<T extends com.mellavo.manager.activity.CustomerManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // header_right is both a field and a click source, so the one looked-up view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_count, "field 'customerCount'");
    target.customerCount = finder.castView(view, R.id.customer_count, "field 'customerCount'");
    view = finder.findRequiredView(source, R.id.customer_list, "field 'customerList'");
    target.customerList = finder.castView(view, R.id.customer_list, "field 'customerList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // msg_record and msg_to_all have no field. They are looked up only to receive listeners, and a
    // missing id still makes the bind fail.
    view = finder.findRequiredView(source, R.id.msg_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_to_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.customerCount = null;
    target.customerList = null;
  }
}
