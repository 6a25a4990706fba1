/*
 * Binds the free-goods screen's header title, add button, three status tabs and goods list to the
 * activity's fields. Clicks on the back button, add button and three tabs all go to the activity's
 * single onViewClicked handler, which tells them apart by view id, and unbind clears the fields
 * again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeGoodsActivity$$ViewBinder<T extends FreeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the described field when the layout lacks this
    // id, so every bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap opens one screen or starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_examine_linear, "field 'waitExamineLinear' and method 'onViewClicked'");
    target.waitExamineLinear = finder.castView(view, R.id.wait_examine_linear, "field 'waitExamineLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examine_success_linear, "field 'examineSuccessLinear' and method 'onViewClicked'");
    target.examineSuccessLinear = finder.castView(view, R.id.examine_success_linear, "field 'examineSuccessLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examine_fail_linear, "field 'examineFailLinear' and method 'onViewClicked'");
    target.examineFailLinear = finder.castView(view, R.id.examine_fail_linear, "field 'examineFailLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free_goods_list, "field 'freeGoodsList'");
    target.freeGoodsList = finder.castView(view, R.id.free_goods_list, "field 'freeGoodsList'");
    // The back button gets only a click listener and no field, so unbind has nothing to clear for
    // it.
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
    // Only the fields are nulled; the click listeners stay attached to the views and still call
    // into the target.
    target.title = null;
    target.right = null;
    target.waitExamineLinear = null;
    target.examineSuccessLinear = null;
    target.examineFailLinear = null;
    target.freeGoodsList = null;
  }
}
