/*
 * Assigns the header title and the four input fields of the return-address form to the activity's
 * fields. Clicks on the back view and on reject_goods are sent to the activity's onViewClicked,
 * which tells them apart by id. Neither clickable view is kept in a field, so unbind only nulls
 * the five bound fields and leaves the listeners attached to the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class TeamOrderBackAddrActivity$$ViewBinder<T extends com.mellavo.manager.activity.TeamOrderBackAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.reject_name, "field 'rejectName'");
    target.rejectName = finder.castView(view, R.id.reject_name, "field 'rejectName'");
    view = finder.findRequiredView(source, R.id.reject_phone, "field 'rejectPhone'");
    target.rejectPhone = finder.castView(view, R.id.reject_phone, "field 'rejectPhone'");
    view = finder.findRequiredView(source, R.id.reject_addr, "field 'rejectAddr'");
    target.rejectAddr = finder.castView(view, R.id.reject_addr, "field 'rejectAddr'");
    view = finder.findRequiredView(source, R.id.reject_remark, "field 'rejectRemark'");
    target.rejectRemark = finder.castView(view, R.id.reject_remark, "field 'rejectRemark'");
    // Both clickable views share one handler method; the view passed as p0 carries the id that
    // decides the action.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_goods, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rejectName = null;
    target.rejectPhone = null;
    target.rejectAddr = null;
    target.rejectRemark = null;
  }
}
