/*
 * Connects WangPayCheckActivity to its layout: bind stores the title, status layout, status icon,
 * remark text and next button in the target's fields. It sends clicks on the next and back buttons
 * to target.onViewClicked, and unbind nulls those five fields.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class WangPayCheckActivity$$ViewBinder<T extends WangPayCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_status, "field 'mLayoutStatus'");
    target.mLayoutStatus = finder.castView(view, R.id.layout_status, "field 'mLayoutStatus'");
    view = finder.findRequiredView(source, R.id.icon_status, "field 'mIconStatus'");
    target.mIconStatus = finder.castView(view, R.id.icon_status, "field 'mIconStatus'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message. Here one view serves both as a field and as a
    // click source.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners attached in bind are left on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mLayoutStatus = null;
    target.mIconStatus = null;
    target.tvRemark = null;
    target.mBtnNext = null;
  }
}
