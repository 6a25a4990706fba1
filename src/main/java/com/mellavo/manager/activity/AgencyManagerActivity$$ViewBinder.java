/*
 * Connects the fields and click handler of AgencyManagerActivity to its inflated layout. bind
 * finds each required view by id in source, casts the title, right and customer count views into
 * their fields, and gives five clickable views a debouncing listener. Each listener forwards the
 * clicked view to onViewClicked, which tells them apart by id. unbind clears the three stored
 * fields. Each description string names the field or method the view serves, and ButterKnife
 * reports it if the id is missing.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AgencyManagerActivity$$ViewBinder<T extends AgencyManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        // header_right serves as the renewal button, so it is both stored in right and made
        // clickable.
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // customerCount is the only content field. It later receives the count returned by the
        // server.
        view = finder.findRequiredView(source, R.id.agency_customer_count, "field 'customerCount'");
        target.customerCount = finder.castView(view, R.id.agency_customer_count, "field 'customerCount'");
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The order, customer and type layouts are only click targets, so no field is assigned for
        // them.
        view = finder.findRequiredView(source, R.id.agency_order_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.agency_customer_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.agency_type_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Listeners stay on the views. Only the three field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.right = null;
        target.customerCount = null;
    }
}
