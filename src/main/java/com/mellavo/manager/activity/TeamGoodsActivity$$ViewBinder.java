/*
 * Attaches TeamGoodsActivity to its layout. bind looks up each view by resource id and stores
 * sixteen of them in the activity's package-visible fields. It also hooks nine clickable views to
 * the single onViewClicked method, which tells them apart by view id. unbind clears the same
 * sixteen fields. The ids and field names here must match the @Bind and @OnClick annotations
 * declared on the activity.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class TeamGoodsActivity$$ViewBinder<T extends com.mellavo.manager.activity.TeamGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding; source is what the Finder searches in, here the activity itself. Every
   * lookup is required, so a layout lacking any of these ids makes findRequiredView throw, and the
   * error message names the field or method from the description string.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below applies to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    // castView converts to the declared field type (TextView, ImageView, LinearLayout or
    // RelativeLayout), so a widget whose type does not match its field fails here during binding
    // rather than later inside the activity.
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.team_type, "field 'teamType'");
    target.teamType = finder.castView(view, R.id.team_type, "field 'teamType'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.remind, "field 'remind'");
    target.remind = finder.castView(view, R.id.remind, "field 'remind'");
    view = finder.findRequiredView(source, R.id.team_linear, "field 'teamLinear'");
    target.teamLinear = finder.castView(view, R.id.team_linear, "field 'teamLinear'");
    view = finder.findRequiredView(source, R.id.team_price, "field 'teamPrice'");
    target.teamPrice = finder.castView(view, R.id.team_price, "field 'teamPrice'");
    view = finder.findRequiredView(source, R.id.team_sum, "field 'teamSum'");
    target.teamSum = finder.castView(view, R.id.team_sum, "field 'teamSum'");
    view = finder.findRequiredView(source, R.id.person_relative, "field 'personRelative'");
    target.personRelative = finder.castView(view, R.id.person_relative, "field 'personRelative'");
    view = finder.findRequiredView(source, R.id.person_price, "field 'personPrice'");
    target.personPrice = finder.castView(view, R.id.person_price, "field 'personPrice'");
    // The description names both the field and the method because this view is stored and also
    // wired for clicks; the text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.common_team_exit, "field 'commonTeamExit' and method 'onViewClicked'");
    target.commonTeamExit = finder.castView(view, R.id.common_team_exit, "field 'commonTeamExit'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a fast double tap on, for example, a close toggle sends one request rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_team_status, "field 'commonTeamStatus'");
    target.commonTeamStatus = finder.castView(view, R.id.common_team_status, "field 'commonTeamStatus'");
    view = finder.findRequiredView(source, R.id.common_team_select, "field 'commonTeamSelect' and method 'onViewClicked'");
    target.commonTeamSelect = finder.castView(view, R.id.common_team_select, "field 'commonTeamSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rebate_team_exit, "field 'rebateTeamExit' and method 'onViewClicked'");
    target.rebateTeamExit = finder.castView(view, R.id.rebate_team_exit, "field 'rebateTeamExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rebate_team_status, "field 'rebateTeamStatus'");
    target.rebateTeamStatus = finder.castView(view, R.id.rebate_team_status, "field 'rebateTeamStatus'");
    view = finder.findRequiredView(source, R.id.rebate_team_select, "field 'rebateTeamSelect' and method 'onViewClicked'");
    target.rebateTeamSelect = finder.castView(view, R.id.rebate_team_select, "field 'rebateTeamSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Back, edit-again, the two row layouts and save only need click handling, so no field is
    // assigned and the looked-up view is used just to attach the listener.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_again, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_team_relative, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rebate_team_relative, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the sixteen view fields so the target no longer references the views; the listeners
   * attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.goodsImage = null;
    target.teamType = null;
    target.goodsName = null;
    target.remind = null;
    target.teamLinear = null;
    target.teamPrice = null;
    target.teamSum = null;
    target.personRelative = null;
    target.personPrice = null;
    target.commonTeamExit = null;
    target.commonTeamStatus = null;
    target.commonTeamSelect = null;
    target.rebateTeamExit = null;
    target.rebateTeamStatus = null;
    target.rebateTeamSelect = null;
  }
}
