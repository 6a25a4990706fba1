/*
 * Wires TeamDetailsActivity's annotated fields and click handler to the inflated layout. bind
 * looks up every required view by id, casts it to the field's declared type and assigns it. It
 * also puts debouncing click listeners on three views, and all of them forward to the single
 * onViewClicked method. unbind nulls the same fields afterwards so the activity stops referencing
 * the views.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * T is bounded by TeamDetailsActivity, and the fields are assigned directly, so every bound field
 * there must stay visible to this package and not be private.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class TeamDetailsActivity$$ViewBinder<T extends TeamDetailsActivity> implements ButterKnife.ViewBinder<T> {

  // Each findRequiredView throws if the id is absent from the source, so the activity's content
  // view must already be set before bind runs. The quoted descriptions are used only to build that
  // error message.
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This view carries both a field and a click method, so it is held in the shared view
    // variable: the same lookup serves the cast and the listener.
    View view = finder.findRequiredView(source, R.id.header_share, "field 'headerShare' and method 'onViewClicked'");
    target.headerShare = finder.castView(view, R.id.header_share, "field 'headerShare'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining field-only bindings find and then cast in one expression. If the layout's view
    // type does not match the field's declared type, castView fails here at bind time rather than
    // at first use.
    target.goodsImage = finder.castView(finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'"), R.id.goods_image, "field 'goodsImage'");
    target.teamType = finder.castView(finder.findRequiredView(source, R.id.team_type, "field 'teamType'"), R.id.team_type, "field 'teamType'");
    target.goodsName = finder.castView(finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'"), R.id.goods_name, "field 'goodsName'");
    target.teamSum = finder.castView(finder.findRequiredView(source, R.id.team_sum, "field 'teamSum'"), R.id.team_sum, "field 'teamSum'");
    target.teamPrice = finder.castView(finder.findRequiredView(source, R.id.team_price, "field 'teamPrice'"), R.id.team_price, "field 'teamPrice'");
    target.groupSuccess = finder.castView(finder.findRequiredView(source, R.id.group_success, "field 'groupSuccess'"), R.id.group_success, "field 'groupSuccess'");
    target.shengRenCi = finder.castView(finder.findRequiredView(source, R.id.sheng_ren_ci, "field 'shengRenCi'"), R.id.sheng_ren_ci, "field 'shengRenCi'");
    target.timeDayLinear = finder.castView(finder.findRequiredView(source, R.id.time_day_linear, "field 'timeDayLinear'"), R.id.time_day_linear, "field 'timeDayLinear'");
    target.timeDay = finder.castView(finder.findRequiredView(source, R.id.time_day, "field 'timeDay'"), R.id.time_day, "field 'timeDay'");
    target.timeHour = finder.castView(finder.findRequiredView(source, R.id.time_hour, "field 'timeHour'"), R.id.time_hour, "field 'timeHour'");
    target.timeMinu = finder.castView(finder.findRequiredView(source, R.id.time_minu, "field 'timeMinu'"), R.id.time_minu, "field 'timeMinu'");
    target.timeSecond = finder.castView(finder.findRequiredView(source, R.id.time_second, "field 'timeSecond'"), R.id.time_second, "field 'timeSecond'");
    target.groupUserList = finder.castView(finder.findRequiredView(source, R.id.group_user_list, "field 'groupUserList'"), R.id.group_user_list, "field 'groupUserList'");
    // The sheng_ren_btn view reuses the same variable and the same pattern as header_share: one
    // lookup, then a field and a listener.
    view = finder.findRequiredView(source, R.id.sheng_ren_btn, "field 'shengRenBtn' and method 'onViewClicked'");
    target.shengRenBtn = finder.castView(view, R.id.sheng_ren_btn, "field 'shengRenBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userLogoLinear = finder.castView(finder.findRequiredView(source, R.id.user_logo_linear, "field 'userLogoLinear'"), R.id.user_logo_linear, "field 'userLogoLinear'");
    target.sv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.teamRebateGrid = finder.castView(finder.findRequiredView(source, R.id.team_rebate_grid, "field 'teamRebateGrid'"), R.id.team_rebate_grid, "field 'teamRebateGrid'");
    target.commonLinear = finder.castView(finder.findRequiredView(source, R.id.common_linear, "field 'commonLinear'"), R.id.common_linear, "field 'commonLinear'");
    target.rebateLinear = finder.castView(finder.findRequiredView(source, R.id.rebate_linear, "field 'rebateLinear'"), R.id.rebate_linear, "field 'rebateLinear'");
    target.canRenCi = finder.castView(finder.findRequiredView(source, R.id.can_ren_ci, "field 'canRenCi'"), R.id.can_ren_ci, "field 'canRenCi'");
    target.introFirst = finder.castView(finder.findRequiredView(source, R.id.intro_first, "field 'introFirst'"), R.id.intro_first, "field 'introFirst'");
    target.introText = finder.castView(finder.findRequiredView(source, R.id.intro_text, "field 'introText'"), R.id.intro_text, "field 'introText'");
    // header_back has a click method but no field, which is why it has no entry in unbind.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  // This clears exactly the fields assigned in bind and leaves header_back untouched, since it was
  // never stored on the target.
  @Override
  public void unbind(T target) {
    target.headerShare = null;
    target.goodsImage = null;
    target.teamType = null;
    target.goodsName = null;
    target.teamSum = null;
    target.teamPrice = null;
    target.groupSuccess = null;
    target.shengRenCi = null;
    target.timeDayLinear = null;
    target.timeDay = null;
    target.timeHour = null;
    target.timeMinu = null;
    target.timeSecond = null;
    target.groupUserList = null;
    target.shengRenBtn = null;
    target.userLogoLinear = null;
    target.sv = null;
    target.ll = null;
    target.teamRebateGrid = null;
    target.commonLinear = null;
    target.rebateLinear = null;
    target.canRenCi = null;
    target.introFirst = null;
    target.introText = null;
  }
}
