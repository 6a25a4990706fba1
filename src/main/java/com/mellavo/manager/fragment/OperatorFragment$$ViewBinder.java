/*
 * Connects OperatorFragment's layout to its view fields and its click handler. bind looks up each
 * view by id in source, casts it into the matching field on target, and gives the three image
 * slots and the next button a debouncing listener that forwards to target.onViewClicked. unbind
 * nulls the nine fields so the fragment no longer holds the views; the click listeners stay
 * attached to the views themselves.
 */
package com.mellavo.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class OperatorFragment$$ViewBinder<T extends OperatorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description string naming the field and method, when the
    // id is absent, so each of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = finder.castView(view, R.id.iv_font, "field 'ivFont'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFont = finder.castView(finder.findRequiredView(source, R.id.tv_font, "field 'tvFont'"), R.id.tv_font, "field 'tvFont'");
    target.btnFontUpload = finder.castView(finder.findRequiredView(source, R.id.btn_font_upload, "field 'btnFontUpload'"), R.id.btn_font_upload, "field 'btnFontUpload'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    target.btnBackUpload = finder.castView(finder.findRequiredView(source, R.id.btn_back_upload, "field 'btnBackUpload'"), R.id.btn_back_upload, "field 'btnBackUpload'");
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onViewClicked'");
    target.ivHand = finder.castView(view, R.id.iv_hand, "field 'ivHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHand = finder.castView(finder.findRequiredView(source, R.id.tv_hand, "field 'tvHand'"), R.id.tv_hand, "field 'tvHand'");
    target.btnHandUpload = finder.castView(finder.findRequiredView(source, R.id.btn_hand_upload, "field 'btnHandUpload'"), R.id.btn_hand_upload, "field 'btnHandUpload'");
    // btn_next is looked up only to attach its listener and has no field in the fragment, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivFont = null;
    target.tvFont = null;
    target.btnFontUpload = null;
    target.ivBack = null;
    target.tvBack = null;
    target.btnBackUpload = null;
    target.ivHand = null;
    target.tvHand = null;
    target.btnHandUpload = null;
  }
}
