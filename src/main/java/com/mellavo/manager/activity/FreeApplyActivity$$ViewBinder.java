/*
 * Connects FreeApplyActivity to its layout. bind finds the title, the apply button and two images
 * by ID and stores them in the activity's fields. It sends clicks on the apply button and the back
 * header to onViewClicked, and unbind nulls those four fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeApplyActivity$$ViewBinder<T extends FreeApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        // free_apply is both stored and clickable. The debouncing listener ignores a second tap
        // right after the first, so the handler runs once per quick double tap.
        view = finder.findRequiredView(source, R.id.free_apply, "field 'freeApply' and method 'onViewClicked'");
        target.freeApply = finder.castView(view, R.id.free_apply, "field 'freeApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.free_top, "field 'freeTop'");
        target.freeTop = finder.castView(view, R.id.free_top, "field 'freeTop'");
        view = finder.findRequiredView(source, R.id.free_intro, "field 'freeIntro'");
        target.freeIntro = finder.castView(view, R.id.free_intro, "field 'freeIntro'");
        // header_back gets only a listener, so unbind does not touch it.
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
        target.freeApply = null;
        target.freeTop = null;
        target.freeIntro = null;
    }
}
