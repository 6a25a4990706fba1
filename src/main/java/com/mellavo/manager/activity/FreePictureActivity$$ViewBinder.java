/*
 * Binds FreePictureActivity's views. bind looks up each of eight required ids in the source and
 * casts it into the matching target field. It also hooks the back and create buttons to the
 * target's onViewClicked, and unbind clears the same eight fields. The activity calls
 * ButterKnife.bind(this) after setContentView, so every id must exist in the inflated layout.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreePictureActivity$$ViewBinder<T extends FreePictureActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, and the quoted text names
		// the field so the failure points at it.
		view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
		target.logo = finder.castView(view, R.id.logo, "field 'logo'");
		view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
		target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
		view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
		target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
		view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
		target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
		view = finder.findRequiredView(source, R.id.goods_code, "field 'goodsCode'");
		target.goodsCode = finder.castView(view, R.id.goods_code, "field 'goodsCode'");
		view = finder.findRequiredView(source, R.id.goods_intro, "field 'goodsIntro'");
		target.goodsIntro = finder.castView(view, R.id.goods_intro, "field 'goodsIntro'");
		view = finder.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
		target.detailBack = finder.castView(view, R.id.detail_back, "field 'detailBack'");
		// The debouncing listener ignores a tap that arrives while a previous click is still being
		// handled, so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.create_pic, "field 'createPic' and method 'onViewClicked'");
		target.createPic = finder.castView(view, R.id.create_pic, "field 'createPic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay attached to their views.
	 */
	@Override
	public void unbind(T target) {
		target.logo = null;
		target.goodsImage = null;
		target.goodsName = null;
		target.goodsPrice = null;
		target.goodsCode = null;
		target.goodsIntro = null;
		target.detailBack = null;
		target.createPic = null;
	}
}
