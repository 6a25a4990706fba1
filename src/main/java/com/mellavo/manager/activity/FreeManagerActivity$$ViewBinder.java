/*
 * Binds the free-goods management screen's header title, rules button and function grid to the
 * activity's fields. Clicks on the rules and back buttons go to the activity's onViewClicked,
 * which tells them apart by view id, and unbind clears the three fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeManagerActivity$$ViewBinder<T extends FreeManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // findRequiredView throws, naming the described field, when the id is missing; the debouncing
    // listener ignores clicks that arrive before the previous one is handled.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free_manager_grid, "field 'fmGrid'");
    target.fmGrid = finder.castView(view, R.id.free_manager_grid, "field 'fmGrid'");
    // The back button is bound only for its click, so unbind leaves nothing of it to clear.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.fmGrid = null;
  }
}
