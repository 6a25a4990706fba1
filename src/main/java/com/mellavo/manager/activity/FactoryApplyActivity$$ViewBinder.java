/*
 * Connects FactoryApplyActivity to its layout: bind looks up each required view by id, casts it
 * into the matching target field, and hooks the agree and back buttons to the activity's
 * onViewClicked; unbind clears the fields again so the activity holds no stale views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FactoryApplyActivity$$ViewBinder<T extends FactoryApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.select_type, "field 'selectType'");
        target.selectType = finder.castView(view, R.id.select_type, "field 'selectType'");
        view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
        target.agree = finder.castView(view, R.id.agree, "field 'agree'");
        // The debounced listener suppresses rapid repeated taps, so one press of agree sends a
        // single submit or update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field, so only its click listener is attached.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.selectType = null;
        target.agree = null;
    }
}
