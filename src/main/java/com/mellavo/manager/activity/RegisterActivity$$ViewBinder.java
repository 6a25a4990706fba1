/*
 * Binds RegisterActivity's views and click handling: bind looks up each required view by id in
 * source, casts it into the matching field on target, and for clickable views attaches a listener
 * that forwards the click to target.onViewClicked. unbind clears every field bind set, so it
 * should run only after bind. Fifteen fields are filled, and seven views get a click listener.
 * Three of those seven views (back, name-clear and agreement link) get a listener but no field.
 * The description string passed with each lookup names the field or method and is used in the
 * error raised when the id is missing or the view has the wrong type.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'mUserNameField'");
    target.mUserNameField = finder.castView(view, R.id.register_name, "field 'mUserNameField'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.register_password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'mMobileField'");
    target.mMobileField = finder.castView(view, R.id.register_phone, "field 'mMobileField'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'mCodeField'");
    target.mCodeField = finder.castView(view, R.id.register_code, "field 'mCodeField'");
    // The SMS-code button is stored in timeBtn and also routed to onViewClicked, where its id
    // selects the branch that validates the phone and captcha and then requests the code.
    view = finder.findRequiredView(source, R.id.phone_code, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = finder.castView(view, R.id.phone_code, "field 'timeBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the button does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox id fills the field named check; its click toggles the selected state that
    // validateInput later requires.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'check' and method 'onViewClicked'");
    target.check = finder.castView(view, R.id.checkbox, "field 'check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_number, "field 'imageNumber'");
    target.imageNumber = finder.castView(view, R.id.image_number, "field 'imageNumber'");
    // Tapping the captcha image goes through onViewClicked and fetches a fresh image.
    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha' and method 'onViewClicked'");
    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_relative, "field 'phoneRelative'");
    target.phoneRelative = finder.castView(view, R.id.phone_relative, "field 'phoneRelative'");
    view = finder.findRequiredView(source, R.id.pass_relative, "field 'passRelative'");
    target.passRelative = finder.castView(view, R.id.pass_relative, "field 'passRelative'");
    view = finder.findRequiredView(source, R.id.code_relative, "field 'codeRelative'");
    target.codeRelative = finder.castView(view, R.id.code_relative, "field 'codeRelative'");
    view = finder.findRequiredView(source, R.id.rule_linear, "field 'ruleLinear'");
    target.ruleLinear = finder.castView(view, R.id.rule_linear, "field 'ruleLinear'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, name-clear and agreement-link views are looked up only to attach listeners, so the
    // activity holds no reference to them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_name_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.mUserNameField = null;
    target.mPasswordField = null;
    target.mMobileField = null;
    target.mCodeField = null;
    target.timeBtn = null;
    target.check = null;
    target.imageNumber = null;
    target.captcha = null;
    target.phoneRelative = null;
    target.passRelative = null;
    target.codeRelative = null;
    target.ruleLinear = null;
    target.line = null;
    target.register = null;
  }
}
