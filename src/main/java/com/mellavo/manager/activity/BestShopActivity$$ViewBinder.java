/*
 * Binds BestShopActivity's views when the screen is created and nulls the bound fields on
 * teardown. bind stores the header texts, template list, category spinner, failure-reason text and
 * submit button in the activity's fields. It routes clicks on both header buttons and on submit to
 * onViewClicked, which branches on the clicked view's id.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class BestShopActivity$$ViewBinder<T extends BestShopActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with an error naming the quoted field when the id is
     * missing from the inflated layout. castView fails the same way when the view's class doesn't
     * match the field type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
        View view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right =finder.castView( view, R.id.header_right, "field 'right'");
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, then hands the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.templateList = finder.castView((View) finder.findRequiredView(source, R.id.best_shop_template_list, "field 'templateList'"), R.id.best_shop_template_list, "field 'templateList'");
        target.selectType =  finder.castView((View) finder.findRequiredView(source, R.id.select_type, "field 'selectType'"), R.id.select_type, "field 'selectType'");
        target.shopFailResonse =  finder.castView((View) finder.findRequiredView(source, R.id.shop_fail_resonse, "field 'shopFailResonse'"), R.id.shop_fail_resonse, "field 'shopFailResonse'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit =finder.castView( view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        // header_back is bound for clicks only and has no field, so unbind does not touch it.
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
        target.right = null;
        target.templateList = null;
        target.selectType = null;
        target.shopFailResonse = null;
        target.submit = null;

    }
}
