/*
 * Connects FactoryResultActivity to its layout: bind finds each required view by id, casts it into
 * the matching field, and sends clicks on the header back button and the three status-panel
 * buttons to the activity's onViewClicked through debounced listeners. unbind sets every bound
 * field back to null. The quoted descriptions name the field or method when a required view is
 * missing from the layout.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FactoryResultActivity$$ViewBinder<T extends FactoryResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.authen_checked_0, "field 'checkIng'");
        target.checkIng = finder.castView(view, R.id.authen_checked_0, "field 'checkIng'");
        view = finder.findRequiredView(source, R.id.authen_checked_2, "field 'checkFail'");
        target.checkFail = finder.castView(view, R.id.authen_checked_2, "field 'checkFail'");
        view = finder.findRequiredView(source, R.id.authen_checked_1, "field 'checkSuccess'");
        target.checkSuccess = finder.castView(view, R.id.authen_checked_1, "field 'checkSuccess'");
        view = finder.findRequiredView(source, R.id.fail_text, "field 'failText'");
        target.failText = finder.castView(view, R.id.fail_text, "field 'failText'");
        view = finder.findRequiredView(source, R.id.fail_resonse, "field 'failResonse'");
        target.failResonse = finder.castView(view, R.id.fail_resonse, "field 'failResonse'");
        // checked2Back is both a field and a click target; the activity may later replace this
        // listener on the same view, so its binding here is only the default.
        view = finder.findRequiredView(source, R.id.checked_2_back, "field 'checked2Back' and method 'onViewClicked'");
        target.checked2Back = finder.castView(view, R.id.checked_2_back, "field 'checked2Back'");
        // Debouncing suppresses rapid repeated taps so one press starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The header back button and the pending and success panel buttons have no fields; only
        // their listeners are attached, all forwarding to the same handler that switches on view
        // id.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.checked_0_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.checked_1_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the fields; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.checkIng = null;
        target.checkFail = null;
        target.checkSuccess = null;
        target.failText = null;
        target.failResonse = null;
        target.checked2Back = null;
    }
}
