/*
 * Binds six views of AgencyMarketActivity by resource id into its package-visible fields and
 * routes clicks on the header-right text, the join button and the header back button to the
 * activity's single onViewClicked handler. Each view lookup is required, so a layout missing one
 * of these ids fails at bind time with the quoted field description. unbind clears the stored
 * fields but leaves the click listeners in place.
 */
package com.mellavo.manager.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.HorizontialListView;

public class AgencyMarketActivity$$ViewBinder<T extends AgencyMarketActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
        // One lookup serves both the field and its click listener, so the description names both
        // uses.
        View view = (View)finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = (TextView)finder.castView(view, R.id.header_right, "field 'right'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap starts one screen or request instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topType = (HorizontialListView)finder.castView((View)finder.findRequiredView(source, R.id.top_type, "field 'topType'"), R.id.top_type, "field 'topType'");
        target.agencyList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.agency_list, "field 'agencyList'"), R.id.agency_list, "field 'agencyList'");
        view = (View)finder.findRequiredView(source, R.id.join_agency, "field 'joinAgency' and method 'onViewClicked'");
        target.joinAgency = (TextView)finder.castView(view, R.id.join_agency, "field 'joinAgency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.swipeRefreshWidget = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        // The back button is looked up only for its click handler and is never stored on the
        // target.
        view = (View)finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored view fields are nulled, releasing the views; the header back view needs
        // no clearing because no field holds it.
        target.title = null;
        target.right = null;
        target.topType = null;
        target.agencyList = null;
        target.joinAgency = null;
        target.swipeRefreshWidget = null;
    }
}
