/*
 * Connects SincerityActivity to its layout: bind looks up five views by id, casts each to its
 * field's type and stores it on the target. It then attaches click listeners on the back and agree
 * views, and both forward to onViewClicked with the tapped view. The views must already exist in
 * the layout set on the activity, since every lookup is a required one. unbind clears only the
 * five field references, and the click listeners set in bind stay on their views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class SincerityActivity$$ViewBinder<T extends com.mellavo.manager.activity.SincerityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each required lookup fails with the quoted field
    // or method name if its id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sincerity_text, "field 'sincerity'");
    target.sincerity = finder.castView(view, R.id.sincerity_text, "field 'sincerity'");
    view = finder.findRequiredView(source, R.id.sinceerity_info_linear, "field 'infoLinear'");
    target.infoLinear = finder.castView(view, R.id.sinceerity_info_linear, "field 'infoLinear'");
    view = finder.findRequiredView(source, R.id.success_linear, "field 'successLinear'");
    target.successLinear = finder.castView(view, R.id.success_linear, "field 'successLinear'");
    view = finder.findRequiredView(source, R.id.success_image, "field 'successImage'");
    target.successImage = finder.castView(view, R.id.success_image, "field 'successImage'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.sincerity = null;
    target.infoLinear = null;
    target.successLinear = null;
    target.successImage = null;
  }
}
