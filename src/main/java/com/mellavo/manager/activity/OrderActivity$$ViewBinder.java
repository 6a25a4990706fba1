/*
 * Connects OrderActivity's view fields and click handler to its inflated layout. bind looks up
 * each required view by id through the Finder and casts it into the matching field on the target.
 * For clickable ids it also attaches a listener that forwards the click to target.onViewClicked.
 * unbind clears the stored fields again. bind must run after the layout has been set, because
 * ButterKnife's findRequiredView throws when an id is missing from the source.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local "view" is reused for each lookup. The description strings only appear in the
   * exception the Finder raises when an id is missing or the view cannot be cast to the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // wholesale_layout is both stored in a field and made clickable, so one lookup serves both
    // purposes. The listener reads the captured target, which is why the parameter is final.
    view = finder.findRequiredView(source, R.id.wholesale_layout, "field 'wholesale' and method 'onViewClicked'");
    target.wholesale = finder.castView(view, R.id.wholesale_layout, "field 'wholesale'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agency_layout, "field 'agency' and method 'onViewClicked'");
    target.agency = finder.castView(view, R.id.agency_layout, "field 'agency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_circle, "field 'circle'");
    target.circle = finder.castView(view, R.id.msg_circle, "field 'circle'");
    view = finder.findRequiredView(source, R.id.my_order_name, "field 'myOrderName'");
    target.myOrderName = finder.castView(view, R.id.my_order_name, "field 'myOrderName'");
    view = finder.findRequiredView(source, R.id.wholesale_name, "field 'wholesaleName'");
    target.wholesaleName = finder.castView(view, R.id.wholesale_name, "field 'wholesaleName'");
    view = finder.findRequiredView(source, R.id.my_order_num, "field 'myOrderNum'");
    target.myOrderNum = finder.castView(view, R.id.my_order_num, "field 'myOrderNum'");
    view = finder.findRequiredView(source, R.id.wholesale_num, "field 'wholesaleNum'");
    target.wholesaleNum = finder.castView(view, R.id.wholesale_num, "field 'wholesaleNum'");
    view = finder.findRequiredView(source, R.id.agency_num, "field 'agencyNum'");
    target.agencyNum = finder.castView(view, R.id.agency_num, "field 'agencyNum'");
    // header_back and the ids after it are only wired for clicks, not stored, so the target has no
    // fields for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.client_manage_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zixun_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.team_order_back_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields bind assigned. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.wholesale = null;
    target.agency = null;
    target.circle = null;
    target.myOrderName = null;
    target.wholesaleName = null;
    target.myOrderNum = null;
    target.wholesaleNum = null;
    target.agencyNum = null;
  }
}
