/*
 * Binds WeiTalkListActivity's views by resource id. bind looks up each required view in source and
 * casts it into the matching field on target. Clicks on the back header and the bottom bar go to
 * target.onViewClicked through debouncing listeners. unbind clears the four view fields and leaves
 * the listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class WeiTalkListActivity$$ViewBinder<T extends WeiTalkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wei_talk_list, "field 'weiTalkList'");
    target.weiTalkList = finder.castView(view, R.id.wei_talk_list, "field 'weiTalkList'");
    view = finder.findRequiredView(source, R.id.list_linear, "field 'listLinear'");
    target.listLinear = finder.castView(view, R.id.list_linear, "field 'listLinear'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // The back header and the bottom bar get no field. Each only forwards its click with the
    // clicked view, so onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_linear, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners still hold the final target reference.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.weiTalkList = null;
    target.listLinear = null;
    target.noData = null;
  }
}
