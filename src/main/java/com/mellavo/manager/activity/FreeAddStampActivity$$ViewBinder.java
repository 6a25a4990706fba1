/*
 * Connects FreeAddStampActivity to its layout. bind finds each required view by ID in source and
 * stores four of them in the activity's package-visible fields. It also routes clicks on four
 * views to the single onViewClicked handler, and unbind clears the stored fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeAddStampActivity$$ViewBinder<T extends FreeAddStampActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call throws if its ID is
        // absent from the layout, and the quoted text names the field or method for that error.
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.stamp_value, "field 'stampValue' and method 'onViewClicked'");
        target.stampValue = finder.castView(view, R.id.stamp_value, "field 'stampValue'");
        // The debouncing wrapper drops a click that arrives right after another, so a quick double
        // tap on stamp_value runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stamp_count, "field 'stampCount'");
        target.stampCount = finder.castView(view, R.id.stamp_count, "field 'stampCount'");
        view = finder.findRequiredView(source, R.id.stamp_due, "field 'stampDue' and method 'onViewClicked'");
        target.stampDue = finder.castView(view, R.id.stamp_due, "field 'stampDue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // header_back and publish_stamp are wired only for clicks, so no field keeps them and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_stamp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are nulled; the click listeners set in bind stay attached to their
        // views.
        target.title = null;
        target.stampValue = null;
        target.stampCount = null;
        target.stampDue = null;
    }
}
