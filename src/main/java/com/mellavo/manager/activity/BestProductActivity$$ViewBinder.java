/*
 * Binds BestProductActivity's views by id when the screen is created and drops the field
 * references on teardown. bind looks up each required view and stores the cast view in the
 * matching target field. It wires the header buttons and the three filter tabs to the activity's
 * single onViewClicked handler, which branches on the clicked view's id. unbind nulls the same
 * fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class BestProductActivity$$ViewBinder<T extends BestProductActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the quoted field or method when the id is absent
     * from the inflated layout, so every id used here must exist in that layout. castView fails
     * the same way when the view's class doesn't match the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.title =finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
        View view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right =finder.castView( view, R.id.header_right, "field 'right'");
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled. Each listener forwards the clicked view so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                   target.onViewClicked(p0);
                }
        });
        view =finder.findRequiredView(source, R.id.best_pro_all, "field 'proAll' and method 'onViewClicked'");
        target.proAll =finder.castView(view, R.id.best_pro_all, "field 'proAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                   target.onViewClicked(p0);
                }
        });
        view =finder.findRequiredView( source, R.id.best_pro_ing, "field 'proIng' and method 'onViewClicked'");
        target.proIng =finder.castView(view, R.id.best_pro_ing, "field 'proIng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                   target.onViewClicked(p0);
                }
        });
        view =finder.findRequiredView(source, R.id.best_pro_back, "field 'proBack' and method 'onViewClicked'");
        target.proBack =finder.castView(view, R.id.best_pro_back, "field 'proBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                   target.onViewClicked(p0);
                }
        });
        target.productList =finder.castView((View) finder.findRequiredView(source, R.id.product_list, "field 'productList'"), R.id.product_list, "field 'productList'");
        
        
        // header_back gets a click listener but no field, so unbind has nothing to clear for it.
        view =finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.right = null;
        target.proAll = null;
        target.proIng = null;
        target.proBack = null;
        target.productList = null;

    }
}
