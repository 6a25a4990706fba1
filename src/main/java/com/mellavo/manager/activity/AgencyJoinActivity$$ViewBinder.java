/*
 * Connects the fields and click handler of AgencyJoinActivity to its inflated layout. bind looks
 * up each required view by id in source and casts it into the matching field. For the back, help
 * and join views, bind installs a debouncing listener that forwards the click to onViewClicked.
 * unbind later clears the four view fields. Each findRequiredView call carries a description
 * naming the field or method, which ButterKnife reports if that id is absent from the layout.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AgencyJoinActivity$$ViewBinder<T extends AgencyJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        // header_right is looked up once and used twice: it is stored in right and also given the
        // click listener.
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.agency_shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.agency_shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.agency_shop_brokerage, "field 'shopBrokerage'");
        target.shopBrokerage = finder.castView(view, R.id.agency_shop_brokerage, "field 'shopBrokerage'");
        // header_back and join_agency get only a listener, because the activity keeps no field for
        // them.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.join_agency, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the fields are reset. The listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.right = null;
        target.shopName = null;
        target.shopBrokerage = null;
    }
}
