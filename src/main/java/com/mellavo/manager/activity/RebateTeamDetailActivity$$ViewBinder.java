/*
 * Wires the detail screen's views into its activity and back out again, as ButterKnife's generated
 * binder. bind looks up each layout id on the source, casts it to the field's widget type and
 * stores it on the target, then attaches a click listener to the back button that calls the
 * activity's onViewClicked. unbind clears the same widget fields, so it must only run after bind
 * and leaves the target with null views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The generic bound lets bind and unbind reach the package-private view fields of the activity
 * directly, without reflection.
 */
public class RebateTeamDetailActivity$$ViewBinder<T extends RebateTeamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that names the quoted field when the id is
        // absent from the inflated layout, so every id here must exist in the layout the activity
        // set before binding.
        view = (View) finder.findRequiredView(source, R.id.goods_category, "field 'goodsCategory'");
        // castView performs the typed cast and reports the quoted field name if the found view is
        // not the expected widget class, e.g. a TextView where an ImageView is declared.
        target.goodsCategory = (TextView) finder.castView(view, R.id.goods_category, "field 'goodsCategory'");
        view = (View) finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
        target.goodsStatus = (TextView) finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
        view = (View) finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
        target.goodsImage = (ImageView) finder.castView(view, R.id.goods_image, "field 'goodsImage'");
        view = (View) finder.findRequiredView(source, R.id.team_type, "field 'teamType'");
        target.teamType = (ImageView) finder.castView(view, R.id.team_type, "field 'teamType'");
        view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");
        view = (View) finder.findRequiredView(source, R.id.remind, "field 'remind'");
        target.remind = (TextView) finder.castView(view, R.id.remind, "field 'remind'");
        view = (View) finder.findRequiredView(source, R.id.team_linear, "field 'teamLinear'");
        target.teamLinear = (LinearLayout) finder.castView(view, R.id.team_linear, "field 'teamLinear'");
        view = (View) finder.findRequiredView(source, R.id.team_price, "field 'teamPrice'");
        target.teamPrice = (TextView) finder.castView(view, R.id.team_price, "field 'teamPrice'");
        view = (View) finder.findRequiredView(source, R.id.team_sum, "field 'teamSum'");
        target.teamSum = (TextView) finder.castView(view, R.id.team_sum, "field 'teamSum'");
        view = (View) finder.findRequiredView(source, R.id.person_relative, "field 'personRelative'");
        target.personRelative = (RelativeLayout) finder.castView(view, R.id.person_relative, "field 'personRelative'");
        view = (View) finder.findRequiredView(source, R.id.person_price, "field 'personPrice'");
        target.personPrice = (TextView) finder.castView(view, R.id.person_price, "field 'personPrice'");
        view = (View) finder.findRequiredView(source, R.id.sales_num, "field 'salesNum'");
        target.salesNum = (TextView) finder.castView(view, R.id.sales_num, "field 'salesNum'");
        view = (View) finder.findRequiredView(source, R.id.team_rebate_grid, "field 'teamRebateGrid'");
        target.teamRebateGrid = (GridView) finder.castView(view, R.id.team_rebate_grid, "field 'teamRebateGrid'");
        // The header back view is looked up only to attach a listener; no field stores it, which
        // is why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        // DebouncingOnClickListener swallows rapid repeat taps so onViewClicked, and its finish
        // call, runs once per burst.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the thirteen bound widget fields are nulled; the back listener stays on its view.
        target.goodsCategory = null;
        target.goodsStatus = null;
        target.goodsImage = null;
        target.teamType = null;
        target.goodsName = null;
        target.remind = null;
        target.teamLinear = null;
        target.teamPrice = null;
        target.teamSum = null;
        target.personRelative = null;
        target.personPrice = null;
        target.salesNum = null;
        target.teamRebateGrid = null;
    }
}
