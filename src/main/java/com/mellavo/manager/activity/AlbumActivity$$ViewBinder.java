/*
 * Wires AlbumActivity's views for ButterKnife: bind stores the header title, the header right text
 * and the photo RecyclerView on the target. Clicks on header_right and header_back go through
 * debouncing listeners to onClick, and unbind clears the three fields.
 */
package com.mellavo.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        // header_right is both a bound field and a click source, so the view is looked up once and
        // used for both.
        View view = (View) finder.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = (TextView) finder.castView(view, R.id.header_right, "field 'headerRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.photoList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.photo_list, "field 'photoList'"), R.id.photo_list, "field 'photoList'");
        ((View) finder.findRequiredView(source, R.id.header_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are dropped; the listeners stay on the views.
     */
    public void unbind(T target) {
        target.headerTitle = null;
        target.headerRight = null;
        target.photoList = null;
    }
}
