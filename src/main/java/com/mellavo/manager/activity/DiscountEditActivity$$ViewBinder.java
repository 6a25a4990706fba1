/*
 * Connects DiscountEditActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching field of the target and attaches click listeners that all forward to
 * target.onViewClicked, and unbind sets those fields back to null. bind has to run before the
 * activity touches any of these fields, which onCreate ensures by calling ButterKnife.bind right
 * after setContentView.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class DiscountEditActivity$$ViewBinder<T extends DiscountEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings name the field or method a view serves; findRequiredView puts
   * them in the error it raises when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = finder.castView(view, R.id.start_date, "field 'startDate'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_content, "field 'content'");
    target.content = finder.castView(view, R.id.discount_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back header gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.startDate = null;
    target.endDate = null;
    target.content = null;
    target.submit = null;
  }
}
