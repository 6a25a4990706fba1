/*
 * Wires LoginActivity's layout into its fields and click handler. bind looks up each required view
 * under source, assigns the three widget fields, and gives every clickable id its own listener
 * that forwards to target.onViewClicked, which tells the buttons apart by view id. unbind clears
 * only the three fields, and the click listeners stay attached to their views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class LoginActivity$$ViewBinder<T extends com.mellavo.manager.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.login_name, "field 'mUserNameEdit'");
    target.mUserNameEdit = finder.castView(view, R.id.login_name, "field 'mUserNameEdit'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mPassWordEdit'");
    target.mPassWordEdit = finder.castView(view, R.id.login_password, "field 'mPassWordEdit'");
    view = finder.findRequiredView(source, R.id.login_top, "field 'loginTop'");
    target.loginTop = finder.castView(view, R.id.login_top, "field 'loginTop'");
    view = finder.findRequiredView(source, R.id.login_name_clear, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_password_clear, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the widget fields are released here, so target must not touch them after unbind.
    target.mUserNameEdit = null;
    target.mPassWordEdit = null;
    target.loginTop = null;
  }
}
