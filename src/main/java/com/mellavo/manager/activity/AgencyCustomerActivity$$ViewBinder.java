/*
 * Connects the customer list screen's views to an AgencyCustomerActivity. bind finds and casts the
 * title and list fields by id. It also attaches debouncing click listeners on the back, message
 * record and message-to-all views, all routed to the target's single onViewClicked, which chooses
 * the action by view id. unbind clears the two fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AgencyCustomerActivity$$ViewBinder<T extends AgencyCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.agency_customer_list, "field 'customerList'");
    target.customerList = finder.castView(view, R.id.agency_customer_list, "field 'customerList'");
    // The three clickable views have no fields; each only forwards its click to onViewClicked.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_to_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the title and list fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.customerList = null;
  }
}
