/*
 * Connects a ChangeWithdrawWayActivity's title, right header button and list to its layout, and
 * sends clicks on the right, back, add-bank and add-Alipay views to onViewClicked. Each lookup
 * uses findRequiredView, so the layout must hold every id. unbind clears the three stored fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ChangeWithdrawWayActivity$$ViewBinder<T extends ChangeWithdrawWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // header_right is both kept as a field, whose text the activity changes, and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_way_list, "field 'wayList'");
    target.wayList = finder.castView(view, R.id.withdraw_way_list, "field 'wayList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two add buttons need only click handling. Both call the same onViewClicked, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.add_way_bank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_way_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Views bound only for clicks have no field, so just three references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.wayList = null;
  }
}
