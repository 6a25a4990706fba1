/*
 * Binds SourcesShopSettingActivity's annotated view fields and its single click handler to views
 * in the inflated layout, following ButterKnife's ViewBinder contract. bind runs once per
 * inflation. For each id it finds the required view and casts it into the matching field. For
 * clickable ids it also attaches a debouncing listener that forwards to onViewClicked. unbind
 * later clears the fields, so the ids and field types here must stay in step with the @Bind and
 * @OnClick annotations in the activity.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

/**
 * T is bounded by the activity so the binder can assign its package-private fields directly, which
 * only works while both classes share this package.
 */
public class SourcesShopSettingActivity$$ViewBinder<T extends SourcesShopSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are looked up; ButterKnife.bind(this) passes the activity. Reusing the
   * one local view for every lookup works because each listener gets the clicked view as p0 rather
   * than capturing the local.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout and uses the quoted
    // description in its message. A layout lacking any of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView converts to the field's declared type, here TextView, and fails with the
    // description if the XML widget is of another class.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pur_shop_rebate, "field 'shopRebate' and method 'onViewClicked'");
    target.shopRebate = finder.castView(view, R.id.pur_shop_rebate, "field 'shopRebate'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them after the current one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener in bind forwards to the same onViewClicked, which tells the twelve
        // clickable sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pur_shop_msg, "field 'shopMsg' and method 'onViewClicked'");
    target.shopMsg = finder.castView(view, R.id.pur_shop_msg, "field 'shopMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rebate_layout, "field 'rebateLayout'");
    target.rebateLayout = finder.castView(view, R.id.rebate_layout, "field 'rebateLayout'");
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msgLayout'");
    target.msgLayout = finder.castView(view, R.id.msg_layout, "field 'msgLayout'");
    view = finder.findRequiredView(source, R.id.shop_info_relative, "field 'shopInfoRelative' and method 'onViewClicked'");
    target.shopInfoRelative = finder.castView(view, R.id.shop_info_relative, "field 'shopInfoRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_layout, "field 'shopInfoLayout'");
    target.shopInfoLayout = finder.castView(view, R.id.shop_info_layout, "field 'shopInfoLayout'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wx, "field 'userWX' and method 'onViewClicked'");
    target.userWX = finder.castView(view, R.id.user_wx, "field 'userWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_qq, "field 'userQQ' and method 'onViewClicked'");
    target.userQQ = finder.castView(view, R.id.user_qq, "field 'userQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_addr, "field 'userAddr' and method 'onViewClicked'");
    target.userAddr = finder.castView(view, R.id.user_addr, "field 'userAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_rebate, "field 'rebate'");
    target.rebate = finder.castView(view, R.id.shop_rebate, "field 'rebate'");
    view = finder.findRequiredView(source, R.id.talk_title, "field 'talkTitle'");
    target.talkTitle = finder.castView(view, R.id.talk_title, "field 'talkTitle'");
    view = finder.findRequiredView(source, R.id.talk_content_list, "field 'talkContentList'");
    target.talkContentList = finder.castView(view, R.id.talk_content_list, "field 'talkContentList'");
    // The last four ids have no field and only get a click listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fifteen view fields so the activity drops its view references. Listeners stay
   * attached to the views themselves, and the fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.shopRebate = null;
    target.shopMsg = null;
    target.rebateLayout = null;
    target.msgLayout = null;
    target.shopInfoRelative = null;
    target.shopInfoLayout = null;
    target.userName = null;
    target.userPhone = null;
    target.userWX = null;
    target.userQQ = null;
    target.userAddr = null;
    target.rebate = null;
    target.talkTitle = null;
    target.talkContentList = null;
  }
}
