/*
 * Binds the views of the gathering-account layout into the fragment's fields by resource id. bind
 * finds each required view in source, casts it to its field's type and assigns it; for the card
 * image it also installs a click listener that forwards to the fragment's onViewClicked. unbind
 * clears the same twelve fields, so it should run only after bind.
 */
package com.mellavo.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class GatheringAccountFragment$$ViewBinder<T extends com.mellavo.manager.fragment.GatheringAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is missing from
    // source, so each of these ids must exist in the layout being bound.
    target.etAlipay = finder.castView((View) finder.findRequiredView(source, R.id.et_alipay, "field 'etAlipay'"), R.id.et_alipay, "field 'etAlipay'");
    target.etAlipayPersonName = finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_person_name, "field 'etAlipayPersonName'"), R.id.et_alipay_person_name, "field 'etAlipayPersonName'");
    target.etCardNum = finder.castView((View) finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'"), R.id.et_card_num, "field 'etCardNum'");
    // The card image view is held in a local because it is used twice: once to fill the field and
    // once to attach the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_card_image, "field 'etCardImage' and method 'onViewClicked'");
    target.etCardImage = finder.castView(view, R.id.et_card_image, "field 'etCardImage'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onViewClicked
    // only once and cannot open the album twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etBankName = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'"), R.id.et_bank_name, "field 'etBankName'");
    target.etAccountName = finder.castView((View) finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'"), R.id.et_account_name, "field 'etAccountName'");
    target.etOpenBankSite = finder.castView((View) finder.findRequiredView(source, R.id.et_open_bank_site, "field 'etOpenBankSite'"), R.id.et_open_bank_site, "field 'etOpenBankSite'");
    target.etBusinessSimpleName = finder.castView((View) finder.findRequiredView(source, R.id.et_business_simple_name, "field 'etBusinessSimpleName'"), R.id.et_business_simple_name, "field 'etBusinessSimpleName'");
    target.etContactPersonName = finder.castView((View) finder.findRequiredView(source, R.id.et_contact_person_name, "field 'etContactPersonName'"), R.id.et_contact_person_name, "field 'etContactPersonName'");
    target.etEmail = finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'");
    target.etContactPhoneNum = finder.castView((View) finder.findRequiredView(source, R.id.et_contact_phone_num, "field 'etContactPhoneNum'"), R.id.et_contact_phone_num, "field 'etContactPhoneNum'");
    target.btnNext = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
  }

  @Override
  public void unbind(T target) {
    target.etAlipay = null;
    target.etAlipayPersonName = null;
    target.etCardNum = null;
    target.etCardImage = null;
    target.etBankName = null;
    target.etAccountName = null;
    target.etOpenBankSite = null;
    target.etBusinessSimpleName = null;
    target.etContactPersonName = null;
    target.etEmail = null;
    target.etContactPhoneNum = null;
    target.btnNext = null;
  }
}
