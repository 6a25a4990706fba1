/*
 * Connects ExpressageActivity's layout to its fields and click handler. bind looks up each id in
 * the source and stores the cast view in the matching field on the target. It also routes clicks
 * on six views to onViewClicked, which tells them apart by view id. bind must run before the
 * activity reads any of those fields. unbind later clears the eight field references but leaves
 * the listeners attached to the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ExpressageActivity$$ViewBinder<T extends ExpressageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. header_back and expressage_code are looked up only to
    // attach a listener, so they get no field on the target.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener suppresses further clicks that arrive in quick succession, so a
    // fast double tap on the finish label reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_by_express_relative, "field 'sendByExpress' and method 'onViewClicked'");
    target.sendByExpress = finder.castView(view, R.id.send_by_express_relative, "field 'sendByExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_by_other_relative, "field 'sendByOther' and method 'onViewClicked'");
    target.sendByOther = finder.castView(view, R.id.send_by_other_relative, "field 'sendByOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields and the spinner get fields only; their input is read later by
    // validateInput and submit rather than through click handling.
    view = finder.findRequiredView(source, R.id.edit_express, "field 'editExpress'");
    target.editExpress = finder.castView(view, R.id.edit_express, "field 'editExpress'");
    view = finder.findRequiredView(source, R.id.edit_logistics, "field 'editLogistics'");
    target.editLogistics = finder.castView(view, R.id.edit_logistics, "field 'editLogistics'");
    view = finder.findRequiredView(source, R.id.spinner_express, "field 'spinnerExpress'");
    target.spinnerExpress = finder.castView(view, R.id.spinner_express, "field 'spinnerExpress'");
    view = finder.findRequiredView(source, R.id.expressage_image, "field 'expressageImage' and method 'onViewClicked'");
    target.expressageImage = finder.castView(view, R.id.expressage_image, "field 'expressageImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expressage_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views and still hold
    // the target.
    target.title = null;
    target.right = null;
    target.sendByExpress = null;
    target.sendByOther = null;
    target.editExpress = null;
    target.editLogistics = null;
    target.spinnerExpress = null;
    target.expressageImage = null;
  }
}
