/*
 * Binds FreeStampActivity's title, publish text and list into the target's fields. Clicks on the
 * publish text and the header back view go to the target's onViewClicked. unbind nulls the three
 * fields and keeps the listeners.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeStampActivity$$ViewBinder<T extends FreeStampActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
		target.title = finder.castView(view, R.id.header_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
		target.right = finder.castView(view, R.id.header_right, "field 'right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.stamp_list, "field 'stampList'");
		target.stampList = finder.castView(view, R.id.stamp_list, "field 'stampList'");
		// Header back has no field, only a listener, so it is absent from unbind.
		view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.title = null;
		target.right = null;
		target.stampList = null;
	}
}
