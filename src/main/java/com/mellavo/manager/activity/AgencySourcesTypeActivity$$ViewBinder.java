/*
 * Wires AgencySourcesTypeActivity's views for ButterKnife: bind finds the header title and the
 * category spinner in the source and stores them on the target. It also routes clicks on the back
 * and modify buttons through debouncing listeners to the target's onViewClicked, and unbind clears
 * the two view fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AgencySourcesTypeActivity$$ViewBinder<T extends AgencySourcesTypeActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
        target.selectType = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.select_type, "field 'selectType'"), R.id.select_type, "field 'selectType'");
        ((View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Both buttons share one handler, which tells them apart by view id.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.modify_type, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are dropped here; the click listeners stay set on the views.
     */
    public void unbind(T target) {
        target.title = null;
        target.selectType = null;
    }
}
