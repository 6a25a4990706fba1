/*
 * Connects the spec list screen's views to SpecManagerActivity. bind finds the title, add button
 * and list by id and stores them in the activity's fields. Clicks on the add and back views go to
 * onViewClicked, which switches on the view id. unbind clears the three fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class SpecManagerActivity$$ViewBinder<T extends SpecManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // One lookup serves both the field and the click handler of the add button.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_manager_list, "field 'specList'");
    target.specList = finder.castView(view, R.id.spec_manager_list, "field 'specList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
    target.specList = null;
  }
}
