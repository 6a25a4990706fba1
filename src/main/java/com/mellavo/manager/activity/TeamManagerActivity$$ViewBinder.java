/*
 * Connects the views of the team manager screen to TeamManagerActivity's fields and routes their
 * taps to its single onViewClicked handler. bind runs once against a view source. For each id it
 * looks up the view, casts it to the field's declared type and, where the activity handles taps
 * for that id, attaches a debouncing click listener. unbind clears only the field references, and
 * the listeners stay on the views. The activity's view fields stay null until bind has run, so
 * bind must come before any use of them.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * Accepts TeamManagerActivity or any subclass as T. It writes the activity's package-visible
 * fields directly, so it has to live in the same package.
 */
public class TeamManagerActivity$$ViewBinder<T extends com.mellavo.manager.activity.TeamManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step follows one pattern: find the view by id, cast it into the field, and for tappable
   * views attach a listener. The description string names the field or method for the error that
   * findRequiredView raises when the id is absent from the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries the found view from the finder to
    // the cast and the listener.
    View view;
    view = finder.findRequiredView(source, R.id.due_time, "field 'dueTime'");
    // castView casts the found view to the field's declared type, here TextView, so a layout
    // holding a different view type fails during bind rather than later.
    target.dueTime = finder.castView(view, R.id.due_time, "field 'dueTime'");
    view = finder.findRequiredView(source, R.id.finish_linear, "field 'finishLinear' and method 'onViewClicked'");
    target.finishLinear = finder.castView(view, R.id.finish_linear, "field 'finishLinear'");
    // The debouncing listener drops a tap that arrives while an earlier tap on any such listener
    // is still being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onViewClicked, which tells the
        // views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_text, "field 'finishText'");
    target.finishText = finder.castView(view, R.id.finish_text, "field 'finishText'");
    view = finder.findRequiredView(source, R.id.finish_second_linear, "field 'finishSecondLinear'");
    target.finishSecondLinear = finder.castView(view, R.id.finish_second_linear, "field 'finishSecondLinear'");
    // Assigned to the activity's DropDownListView field, not to a plain ListView.
    view = finder.findRequiredView(source, R.id.finish_goods_list, "field 'finishGoodsList'");
    target.finishGoodsList = finder.castView(view, R.id.finish_goods_list, "field 'finishGoodsList'");
    // Where a view has both a field and a listener, the field is assigned first and the listener
    // then goes on the same found view.
    view = finder.findRequiredView(source, R.id.manager_linear, "field 'managerLinear' and method 'onViewClicked'");
    target.managerLinear = finder.castView(view, R.id.manager_linear, "field 'managerLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manager_text, "field 'managerText'");
    target.managerText = finder.castView(view, R.id.manager_text, "field 'managerText'");
    view = finder.findRequiredView(source, R.id.manager_second_linear, "field 'managerSecondLinear'");
    target.managerSecondLinear = finder.castView(view, R.id.manager_second_linear, "field 'managerSecondLinear'");
    view = finder.findRequiredView(source, R.id.new_linear, "field 'newLinear' and method 'onViewClicked'");
    target.newLinear = finder.castView(view, R.id.new_linear, "field 'newLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.review_linear, "field 'reviewLinear' and method 'onViewClicked'");
    target.reviewLinear = finder.castView(view, R.id.review_linear, "field 'reviewLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_linear, "field 'passLinear' and method 'onViewClicked'");
    target.passLinear = finder.castView(view, R.id.pass_linear, "field 'passLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fail_linear, "field 'failLinear' and method 'onViewClicked'");
    target.failLinear = finder.castView(view, R.id.fail_linear, "field 'failLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // managerGoodsList is a plain ListView, unlike the two DropDownListView fields.
    view = finder.findRequiredView(source, R.id.manager_goods_list, "field 'managerGoodsList'");
    target.managerGoodsList = finder.castView(view, R.id.manager_goods_list, "field 'managerGoodsList'");
    view = finder.findRequiredView(source, R.id.my_team_linear, "field 'myTeamLinear' and method 'onViewClicked'");
    target.myTeamLinear = finder.castView(view, R.id.my_team_linear, "field 'myTeamLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_team_text, "field 'myTeamText'");
    target.myTeamText = finder.castView(view, R.id.my_team_text, "field 'myTeamText'");
    view = finder.findRequiredView(source, R.id.team_second_linear, "field 'teamSecondLinear'");
    target.teamSecondLinear = finder.castView(view, R.id.team_second_linear, "field 'teamSecondLinear'");
    view = finder.findRequiredView(source, R.id.my_team_list, "field 'myTeamList'");
    target.myTeamList = finder.castView(view, R.id.my_team_list, "field 'myTeamList'");
    view = finder.findRequiredView(source, R.id.my_order_linear, "field 'myOrderLinear' and method 'onViewClicked'");
    target.myOrderLinear = finder.castView(view, R.id.my_order_linear, "field 'myOrderLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_text, "field 'myOrderText'");
    target.myOrderText = finder.castView(view, R.id.my_order_text, "field 'myOrderText'");
    view = finder.findRequiredView(source, R.id.order_second_linear, "field 'orderSecondLinear'");
    target.orderSecondLinear = finder.castView(view, R.id.order_second_linear, "field 'orderSecondLinear'");
    view = finder.findRequiredView(source, R.id.teaming_linear, "field 'teamingLinear' and method 'onViewClicked'");
    target.teamingLinear = finder.castView(view, R.id.teaming_linear, "field 'teamingLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badge text views such as this one are only stored; their visibility and numbers are set by
    // the activity.
    view = finder.findRequiredView(source, R.id.teaming_num, "field 'teamingNum'");
    target.teamingNum = finder.castView(view, R.id.teaming_num, "field 'teamingNum'");
    view = finder.findRequiredView(source, R.id.wait_send_linear, "field 'waitSendLinear' and method 'onViewClicked'");
    target.waitSendLinear = finder.castView(view, R.id.wait_send_linear, "field 'waitSendLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_send_num, "field 'waitSendNum'");
    target.waitSendNum = finder.castView(view, R.id.wait_send_num, "field 'waitSendNum'");
    view = finder.findRequiredView(source, R.id.wait_recive_linear, "field 'waitReciveLinear' and method 'onViewClicked'");
    target.waitReciveLinear = finder.castView(view, R.id.wait_recive_linear, "field 'waitReciveLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_recive_num, "field 'waitReciveNum'");
    target.waitReciveNum = finder.castView(view, R.id.wait_recive_num, "field 'waitReciveNum'");
    view = finder.findRequiredView(source, R.id.order_finish_linear, "field 'orderFinishLinear' and method 'onViewClicked'");
    target.orderFinishLinear = finder.castView(view, R.id.order_finish_linear, "field 'orderFinishLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_finish_num, "field 'orderFinishNum'");
    target.orderFinishNum = finder.castView(view, R.id.order_finish_num, "field 'orderFinishNum'");
    view = finder.findRequiredView(source, R.id.goods_order_list, "field 'goodsOrderList'");
    target.goodsOrderList = finder.castView(view, R.id.goods_order_list, "field 'goodsOrderList'");
    view = finder.findRequiredView(source, R.id.my_order_num, "field 'myOrderNum'");
    target.myOrderNum = finder.castView(view, R.id.my_order_num, "field 'myOrderNum'");
    // buyService is the only TextView here that also receives taps.
    view = finder.findRequiredView(source, R.id.buy_service, "field 'buyService' and method 'onViewClicked'");
    target.buyService = finder.castView(view, R.id.buy_service, "field 'buyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_back, add_team_goods and share_service are looked up only to attach listeners. They
    // have no field and nothing about them is cleared by unbind.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_team_goods, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets all 31 view fields assigned in bind back to null, so the target stops holding its views.
   * The click listeners attached in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.dueTime = null;
    target.finishLinear = null;
    target.finishText = null;
    target.finishSecondLinear = null;
    target.finishGoodsList = null;
    target.managerLinear = null;
    target.managerText = null;
    target.managerSecondLinear = null;
    target.newLinear = null;
    target.reviewLinear = null;
    target.passLinear = null;
    target.failLinear = null;
    target.managerGoodsList = null;
    target.myTeamLinear = null;
    target.myTeamText = null;
    target.teamSecondLinear = null;
    target.myTeamList = null;
    target.myOrderLinear = null;
    target.myOrderText = null;
    target.orderSecondLinear = null;
    target.teamingLinear = null;
    target.teamingNum = null;
    target.waitSendLinear = null;
    target.waitSendNum = null;
    target.waitReciveLinear = null;
    target.waitReciveNum = null;
    target.orderFinishLinear = null;
    target.orderFinishNum = null;
    target.goodsOrderList = null;
    target.myOrderNum = null;
    target.buyService = null;
  }
}
