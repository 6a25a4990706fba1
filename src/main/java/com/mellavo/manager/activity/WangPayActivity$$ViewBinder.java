/*
 * Connects WangPayActivity to its layout: bind finds each view by id in source and stores the
 * header title, header right button, tab layout and pager in the target's fields. It sends clicks
 * on the right button and the back button to target.onViewClicked, and unbind clears the same four
 * fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class WangPayActivity$$ViewBinder<T extends WangPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // One view is both stored in a field and given a click listener, so the lookup message names
    // both uses.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_tab_layout, "field 'recyclerTabLayout'");
    target.recyclerTabLayout = finder.castView(view, R.id.recycler_tab_layout, "field 'recyclerTabLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The back button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.recyclerTabLayout = null;
    target.container = null;
  }
}
