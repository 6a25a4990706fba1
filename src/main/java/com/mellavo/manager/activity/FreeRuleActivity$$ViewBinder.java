/*
 * Binds FreeRuleActivity's title, rule image, read toggle and apply button into the target's
 * fields. It routes clicks on the read toggle, the apply button and the header back view to the
 * target's onViewClicked. Header back is looked up only for its listener, so it has no field and
 * unbind leaves it alone.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class FreeRuleActivity$$ViewBinder<T extends FreeRuleActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
		target.title = finder.castView(view, R.id.header_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.free_rule, "field 'freeRule'");
		target.freeRule = finder.castView(view, R.id.free_rule, "field 'freeRule'");
		// The message names both the field and the method because this view serves both; it
		// appears only if the id is missing.
		view = finder.findRequiredView(source, R.id.read_btn, "field 'readBtn' and method 'onViewClicked'");
		target.readBtn = finder.castView(view, R.id.read_btn, "field 'readBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
		target.apply = finder.castView(view, R.id.apply, "field 'apply'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		// Looked up just to attach the listener; the view is not stored anywhere.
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
		target.freeRule = null;
		target.readBtn = null;
		target.apply = null;
	}
}
