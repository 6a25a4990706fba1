/*
 * Wires the add or edit spec screen's views to SpecAddEditActivity. bind looks up each view by id
 * in the source and stores the title, save button, name field and value list in the activity's
 * fields. Clicks on the back, save and add-value views all go to the one onViewClicked handler,
 * which tells them apart by view id. unbind clears the four view fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class SpecAddEditActivity$$ViewBinder<T extends SpecAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The save button needs both a field and a click handler, so one lookup serves both, and the
    // description names both for the lookup's error message.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_name, "field 'specName'");
    target.specName = finder.castView(view, R.id.spec_name, "field 'specName'");
    view = finder.findRequiredView(source, R.id.spec_value_list, "field 'valueList'");
    target.valueList = finder.castView(view, R.id.spec_value_list, "field 'valueList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_value_add, "method 'onViewClicked'");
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
    target.specName = null;
    target.valueList = null;
  }
}
