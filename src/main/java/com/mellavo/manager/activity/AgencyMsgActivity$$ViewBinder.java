/*
 * Binds the AgencyMsgActivity layout to the activity's title, right, talkTitle and talkContentList
 * fields. It also routes clicks on the header-right, header-back and bottom views to the
 * activity's single onViewClicked handler. unbind clears the four fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class AgencyMsgActivity$$ViewBinder<T extends AgencyMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field or method that needed it in that error.
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        // The debouncing listener collapses rapid repeat taps, so a double tap on "send" calls
        // onViewClicked once rather than starting two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.talk_title, "field 'talkTitle'");
        target.talkTitle = finder.castView(view, R.id.talk_title, "field 'talkTitle'");
        view = finder.findRequiredView(source, R.id.talk_content_list, "field 'talkContentList'");
        target.talkContentList = finder.castView(view, R.id.talk_content_list, "field 'talkContentList'");
        // header_back and bottom_linear are looked up only to attach the shared click handler, so
        // they get no field on the activity.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the four field references are nulled; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.right = null;
        target.talkTitle = null;
        target.talkContentList = null;
    }
}
