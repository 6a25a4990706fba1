/*
 * Connects AuthenActivity's fourteen view fields and six click targets to a layout source. bind
 * finds each id, casts it to the field's type and assigns it. The four status panels, the name and
 * ID number labels, the company row and label, the failure reason label and the four badge images
 * all become fields that the activity shows or hides. Six ids get click listeners that all call
 * the single onViewClicked, which branches on the clicked view's id. unbind nulls every field but
 * leaves the listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AuthenActivity$$ViewBinder<T extends AuthenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so the layout must
    // contain every one of these ids, including the panels that start hidden.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView casts to the field's declared type, so a layout view of another class fails here at
    // bind time rather than later when the field is used.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.authen_checked_null_linear, "field 'checkNull'");
    target.checkNull = finder.castView(view, R.id.authen_checked_null_linear, "field 'checkNull'");
    view = finder.findRequiredView(source, R.id.authen_checked_0, "field 'checkIng'");
    target.checkIng = finder.castView(view, R.id.authen_checked_0, "field 'checkIng'");
    view = finder.findRequiredView(source, R.id.authen_checked_1, "field 'checkSuccess'");
    target.checkSuccess = finder.castView(view, R.id.authen_checked_1, "field 'checkSuccess'");
    view = finder.findRequiredView(source, R.id.authen_checked_2, "field 'checkFail'");
    target.checkFail = finder.castView(view, R.id.authen_checked_2, "field 'checkFail'");
    view = finder.findRequiredView(source, R.id.authen_real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.authen_real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.authen_identity_number, "field 'identityNumber'");
    target.identityNumber = finder.castView(view, R.id.authen_identity_number, "field 'identityNumber'");
    // companyRelative is the row that wraps the company label; the activity shows it only when a
    // company name is present.
    view = finder.findRequiredView(source, R.id.company_relative, "field 'companyRelative'");
    target.companyRelative = finder.castView(view, R.id.company_relative, "field 'companyRelative'");
    view = finder.findRequiredView(source, R.id.anthen_company, "field 'company'");
    target.company = finder.castView(view, R.id.anthen_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.fail_resonse, "field 'failResonse'");
    target.failResonse = finder.castView(view, R.id.fail_resonse, "field 'failResonse'");
    view = finder.findRequiredView(source, R.id.authen_sincerity, "field 'authenSincerity'");
    target.authenSincerity = finder.castView(view, R.id.authen_sincerity, "field 'authenSincerity'");
    view = finder.findRequiredView(source, R.id.authen_crown, "field 'authenCrown'");
    target.authenCrown = finder.castView(view, R.id.authen_crown, "field 'authenCrown'");
    view = finder.findRequiredView(source, R.id.authen_real_pro, "field 'authenRealPro'");
    target.authenRealPro = finder.castView(view, R.id.authen_real_pro, "field 'authenRealPro'");
    view = finder.findRequiredView(source, R.id.authen_first, "field 'authenFirst'");
    target.authenFirst = finder.castView(view, R.id.authen_first, "field 'authenFirst'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // Each listener calls back into target. The debouncing base class ignores clicks that arrive
    // while an earlier one is still being dispatched, so a double tap does not open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checked_0_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medal_relative, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checked_1_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checked_2_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be released with the layout; the click listeners set in bind
   * remain on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.checkNull = null;
    target.checkIng = null;
    target.checkSuccess = null;
    target.checkFail = null;
    target.realName = null;
    target.identityNumber = null;
    target.companyRelative = null;
    target.company = null;
    target.failResonse = null;
    target.authenSincerity = null;
    target.authenCrown = null;
    target.authenRealPro = null;
    target.authenFirst = null;
  }
}
