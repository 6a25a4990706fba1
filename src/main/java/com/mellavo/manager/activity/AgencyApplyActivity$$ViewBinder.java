/*
 * Connects the agency apply screen's views to an AgencyApplyActivity. bind finds each required
 * view by id, casts it into the matching target field, and sends clicks on the apply button and
 * the header back button to the target's onViewClicked through debouncing listeners. unbind clears
 * the five view fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AgencyApplyActivity$$ViewBinder<T extends AgencyApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit_brokerage, "field 'brokerage'");
    target.brokerage = finder.castView(view, R.id.edit_brokerage, "field 'brokerage'");
    view = finder.findRequiredView(source, R.id.agency_apply_type_list, "field 'typeList'");
    target.typeList = finder.castView(view, R.id.agency_apply_type_list, "field 'typeList'");
    view = finder.findRequiredView(source, R.id.select_type, "field 'selectType'");
    target.selectType = finder.castView(view, R.id.select_type, "field 'selectType'");
    // The apply view is both stored in a field and given a click listener, so the text reported
    // for a missing view names both uses.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.brokerage = null;
    target.typeList = null;
    target.selectType = null;
    target.apply = null;
  }
}
