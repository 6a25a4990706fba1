/*
 * Wires the wallet screen's views into a MyPurseActivity instance. bind looks up each view by id
 * in the given source and stores five of them in the activity's TextView fields. It routes clicks
 * on six views to the single onViewClicked method, which tells them apart by view id. unbind later
 * clears the five fields, so bind must run before the activity touches them.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class MyPurseActivity$$ViewBinder<T extends MyPurseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing
        // from the layout, so the layout must contain every id looked up here. castView then casts
        // the view to the field's declared TextView type.
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.purse_total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.purse_total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.purse_withdraw_price, "field 'withdrawPrice'");
        target.withdrawPrice = finder.castView(view, R.id.purse_withdraw_price, "field 'withdrawPrice'");
        view = finder.findRequiredView(source, R.id.purse_frozen_price, "field 'frozenPrice'");
        target.frozenPrice = finder.castView(view, R.id.purse_frozen_price, "field 'frozenPrice'");
        // From here on the views are looked up only to receive the click handler. No field keeps
        // them, which is why unbind has nothing to clear for these five.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.purse_bank_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.purse_withdraw_price_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.purse_frozen_price_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay attached to the views.
        target.title = null;
        target.right = null;
        target.totalPrice = null;
        target.withdrawPrice = null;
        target.frozenPrice = null;
    }
}
