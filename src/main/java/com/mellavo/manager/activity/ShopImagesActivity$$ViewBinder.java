/*
 * Connects the shop-sign screen's views to the fields of a ShopImagesActivity and routes clicks
 * from the header's right text, the back header and the photo layout to onViewClicked. bind finds
 * each required id, casts it to the field's type and stores it, and attaches debouncing listeners
 * that drop rapid repeated taps. unbind clears the stored field references afterwards.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyGridView;

public class ShopImagesActivity$$ViewBinder<T extends ShopImagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the inflated layout, so each of these views
        // must exist in ac_shop_images.
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        // The right header view is stored and clickable, because onViewClicked changes its text
        // when toggling edit mode.
        view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_images_grid, "field 'shopImagesGrid'");
        target.shopImagesGrid = finder.castView(view, R.id.shop_images_grid, "field 'shopImagesGrid'");
        view = finder.findRequiredView(source, R.id.system_images_grid, "field 'systemImagesGrid'");
        target.systemImagesGrid = finder.castView(view, R.id.system_images_grid, "field 'systemImagesGrid'");
        view = finder.findRequiredView(source, R.id.add_images_linear, "field 'addLinear'");
        target.addLinear = finder.castView(view, R.id.add_images_linear, "field 'addLinear'");
        // The back header and the photo layout get listeners only; no fields hold them, so unbind
        // skips them.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_images_photo_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five field references are cleared; listeners remain on their views.
        target.title = null;
        target.right = null;
        target.shopImagesGrid = null;
        target.systemImagesGrid = null;
        target.addLinear = null;
    }
}
