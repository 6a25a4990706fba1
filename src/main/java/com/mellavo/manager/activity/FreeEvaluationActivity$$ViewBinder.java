/*
 * Binds FreeEvaluationActivity's title, its two tab layouts and its list view, and sends clicks on
 * the two tabs and on header_back to target.onViewClicked. unbind nulls the four fields.
 * findRequiredView raises an error naming the quoted field when an id is missing, so binding stops
 * at the first absent view.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeEvaluationActivity$$ViewBinder<T extends FreeEvaluationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        // Each tab is stored as a field and also wired for clicks, so onViewClicked can change
        // which tab is shown as selected.
        view = (View) finder.findRequiredView(source, R.id.not_reply_linear, "field 'notReplyLinear' and method 'onViewClicked'");
        target.notReplyLinear = finder.castView(view, R.id.not_reply_linear, "field 'notReplyLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.is_reply_linear, "field 'isReplyLinear' and method 'onViewClicked'");
        target.isReplyLinear = finder.castView(view, R.id.is_reply_linear, "field 'isReplyLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.evaluation_list, "field 'evaluationList'");
        target.evaluationList = finder.castView(view, R.id.evaluation_list, "field 'evaluationList'");
        // header_back only gets a click listener, so unbind has no field of its to clear.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.notReplyLinear = null;
        target.isReplyLinear = null;
        target.evaluationList = null;
    }
}
