/*
 * Connects CollectListActivity's title, right header label and collection list to the views found
 * in the given source, and sends clicks on the right label and on the back button to the
 * activity's onViewClicked. bind fills the three fields and attaches both debounced listeners.
 * unbind sets the fields back to null and leaves the listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class CollectListActivity$$ViewBinder<T extends com.mellavo.manager.activity.CollectListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, so the layout must
        // contain every id looked up here. The description string only names the target in that
        // failure message.
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_list, "field 'collectList'");
        target.collectList = finder.castView(view, R.id.collect_list, "field 'collectList'");
        // The back button gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.right = null;
        target.collectList = null;
    }
}
