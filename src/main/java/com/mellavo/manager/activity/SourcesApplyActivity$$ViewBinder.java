/*
 * Looks up the apply screen's title, apply button, market-type list and category spinner by
 * resource id, casts each one and stores it on the activity's field. It then wires both the apply
 * button and the header back button to the activity's onViewClicked(View). unbind clears only the
 * four view fields and leaves the click listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class SourcesApplyActivity$$ViewBinder<T extends SourcesApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and each quoted string
   * names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
    View view;
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = (TextView) finder.castView(view, R.id.apply, "field 'apply'");
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap on apply does not start the payment flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeList = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.sources_apply_type_list, "field 'typeList'"), R.id.sources_apply_type_list, "field 'typeList'");
    target.selectType = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.select_type, "field 'selectType'"), R.id.select_type, "field 'selectType'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.apply = null;
    target.typeList = null;
    target.selectType = null;
  }
}
