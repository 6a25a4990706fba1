/*
 * Connects PasswordActivity to its layout. bind finds each required view by id, casts it into the
 * matching field, and sends clicks on the save and back views to onViewClicked, which branches on
 * the view id. unbind nulls the fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // The debouncing listener ignores a click that comes right after a handled one, so a quick
    // double tap on save fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'mNameField'");
    target.mNameField = finder.castView(view, R.id.user_name, "field 'mNameField'");
    view = finder.findRequiredView(source, R.id.password_old, "field 'mOldField'");
    target.mOldField = finder.castView(view, R.id.password_old, "field 'mOldField'");
    view = finder.findRequiredView(source, R.id.password_new, "field 'mNewField'");
    target.mNewField = finder.castView(view, R.id.password_new, "field 'mNewField'");
    view = finder.findRequiredView(source, R.id.password_confirm, "field 'mConfirmField'");
    target.mConfirmField = finder.castView(view, R.id.password_confirm, "field 'mConfirmField'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The click listeners from bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.mNameField = null;
    target.mOldField = null;
    target.mNewField = null;
    target.mConfirmField = null;
  }
}
