/*
 * Binds the list screen's header title, the right-hand toggle label and the pull-down list to the
 * activity's fields. Clicks on the back view and on the right label both go to the activity's
 * single onViewClicked handler, which tells them apart by view id. unbind clears only the three
 * fields; the click listeners stay on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.DropDownListView;

public class TeamOrderBackActivity$$ViewBinder<T extends com.mellavo.manager.activity.TeamOrderBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_back_list, "field 'orderBackList'");
    target.orderBackList = finder.castView(view, R.id.order_back_list, "field 'orderBackList'");
    // header_back has no field in the activity, so only its click listener is attached.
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
    target.title = null;
    target.right = null;
    target.orderBackList = null;
  }
}
