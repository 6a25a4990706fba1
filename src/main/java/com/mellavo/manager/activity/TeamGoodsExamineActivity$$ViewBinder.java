/*
 * Binds the views of TeamGoodsExamineActivity's layout to its fields and sends clicks to its one
 * click handler. bind looks up each required view by id, casts it into the matching target field,
 * and gives due_hour, header_back, team_rebate_add and save a debouncing listener. Each of those
 * listeners forwards to onViewClicked, which tells the four views apart by id. unbind later clears
 * the eight field references.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class TeamGoodsExamineActivity$$ViewBinder<T extends TeamGoodsExamineActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is absent from the layout. The description string names
     * the field or method that needed the view, so the error says which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.common_team_linear, "field 'commonTeamLinear'");
        target.commonTeamLinear = finder.castView(view, R.id.common_team_linear, "field 'commonTeamLinear'");
        view = finder.findRequiredView(source, R.id.team_price, "field 'teamPrice'");
        target.teamPrice = finder.castView(view, R.id.team_price, "field 'teamPrice'");
        // due_hour is both kept in a field and clickable, so the same looked-up view is cast into
        // the field and then given a listener.
        view = finder.findRequiredView(source, R.id.due_hour, "field 'dueHour' and method 'onViewClicked'");
        target.dueHour = finder.castView(view, R.id.due_hour, "field 'dueHour'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that comes right after another one, so a
            // fast double tap does not run onViewClicked twice.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.team_sum, "field 'teamSum'");
        target.teamSum = finder.castView(view, R.id.team_sum, "field 'teamSum'");
        view = finder.findRequiredView(source, R.id.rebate_team_linear, "field 'rebateTeamLinear'");
        target.rebateTeamLinear = finder.castView(view, R.id.rebate_team_linear, "field 'rebateTeamLinear'");
        view = finder.findRequiredView(source, R.id.person_price, "field 'personPrice'");
        target.personPrice = finder.castView(view, R.id.person_price, "field 'personPrice'");
        view = finder.findRequiredView(source, R.id.rebate_team_list, "field 'rebateTeamList'");
        target.rebateTeamList = finder.castView(view, R.id.rebate_team_list, "field 'rebateTeamList'");
        // These three views are only wired for clicks and get no field, which is why unbind does
        // not touch them.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.team_rebate_add, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind set, so the activity stops holding its views. The click
     * listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.commonTeamLinear = null;
        target.teamPrice = null;
        target.dueHour = null;
        target.teamSum = null;
        target.rebateTeamLinear = null;
        target.personPrice = null;
        target.rebateTeamList = null;
    }
}
