/*
 * Wires AppManagerActivity's views from a layout source. bind looks up each id, stores six of the
 * views in the activity's fields, and routes clicks on six ids to the single onViewClicked
 * handler, which tells them apart by view id. header_right is both a field and a click target, so
 * one lookup serves both. unbind clears the six fields again, but the click listeners stay on the
 * views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AppManagerActivity$$ViewBinder<T extends AppManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so
    // every id here must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    view = finder.findRequiredView(source, R.id.app_web_text, "field 'appWeb'");
    target.appWeb = finder.castView(view, R.id.app_web_text, "field 'appWeb'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_web_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_qrcode_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_create_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped, which lets the views be released with the layout; the
   * listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.image = null;
    target.appName = null;
    target.appWeb = null;
    target.versionName = null;
  }
}
