/*
 * Wires the views of an AppApplyActivity layout into the activity's fields and routes clicks to
 * its single onViewClicked handler. bind looks up each view by id, casts it to the field's type
 * and, for clickable views, installs a debouncing listener; unbind later clears the fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AppApplyActivity$$ViewBinder<T extends AppApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted string names
   * the field or method in that error. header_back gets only a listener because the activity keeps
   * no field for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.app_top_image, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.android_app, "field 'androidApp' and method 'onViewClicked'");
    target.androidApp = finder.castView(view, R.id.android_app, "field 'androidApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iphone_app, "field 'iphoneApp' and method 'onViewClicked'");
    target.iphoneApp = finder.castView(view, R.id.iphone_app, "field 'iphoneApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.topImage = null;
    target.androidApp = null;
    target.iphoneApp = null;
  }
}
