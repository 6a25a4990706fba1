/*
 * Binds TeamCreateActivity's view fields and click handling to the inflated layout. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target.
 * For six clickable views it attaches a listener that forwards clicks to target.onViewClicked.
 * unbind clears only the ten view fields; the click listeners stay on the views. bind must run
 * before the activity reads any of these fields.
 */
package com.mellavo.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * T is bounded by TeamCreateActivity so the package-private view fields and onViewClicked can be
 * reached on the target.
 */
public class TeamCreateActivity$$ViewBinder<T extends TeamCreateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the layout lacks the id, so a
        // renamed or removed view is caught at bind time rather than as a later null field.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
        // Reused for each view that needs a listener after its lookup.
        View view;
        // goods_image is both a field and a click source, so the looked-up view is kept to attach
        // the listener after the cast.
        view = (View) finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage' and method 'onViewClicked'");
        target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.goodsName = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'"), R.id.goods_name, "field 'goodsName'");
        target.marketPrice = finder.castView((View) finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'"), R.id.market_price, "field 'marketPrice'");
        target.personPrice = finder.castView((View) finder.findRequiredView(source, R.id.person_price, "field 'personPrice'"), R.id.person_price, "field 'personPrice'");
        target.stockNum = finder.castView((View) finder.findRequiredView(source, R.id.stock_num, "field 'stockNum'"), R.id.stock_num, "field 'stockNum'");
        target.goodsSpecs = finder.castView((View) finder.findRequiredView(source, R.id.goods_specs, "field 'goodsSpecs'"), R.id.goods_specs, "field 'goodsSpecs'");
        target.goodsIntro = finder.castView((View) finder.findRequiredView(source, R.id.goods_intro, "field 'goodsIntro'"), R.id.goods_intro, "field 'goodsIntro'");
        target.goodsPicsGrid = finder.castView((View) finder.findRequiredView(source, R.id.goods_pics_grid, "field 'goodsPicsGrid'"), R.id.goods_pics_grid, "field 'goodsPicsGrid'");
        target.productType = finder.castView((View) finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
        // From here on the views have no field, only a click listener, so nothing is stored on the
        // target.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_product, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_goods_specs, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_pics, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the target stop holding views; unbind must not be followed
        // by field access without a new bind.
        target.title = null;
        target.goodsImage = null;
        target.goodsName = null;
        target.marketPrice = null;
        target.personPrice = null;
        target.stockNum = null;
        target.goodsSpecs = null;
        target.goodsIntro = null;
        target.goodsPicsGrid = null;
        target.productType = null;
    }
}
