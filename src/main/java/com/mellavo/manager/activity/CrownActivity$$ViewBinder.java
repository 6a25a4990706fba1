/*
 * Connects CrownActivity's layout to its fields and its click handler. bind looks up five views by
 * id, casts each into the matching field of the target, and hooks the back and agree buttons to
 * target.onViewClicked through a debouncing listener that filters rapid repeat clicks. unbind only
 * nulls the five fields, so the click listeners stay on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class CrownActivity$$ViewBinder<T extends com.mellavo.manager.activity.CrownActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, so every id here must exist in the content view that was set before binding.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.crown_text, "field 'crown'");
    target.crown = finder.castView(view, R.id.crown_text, "field 'crown'");
    view = finder.findRequiredView(source, R.id.crown_info_linear, "field 'infoLinear'");
    target.infoLinear = finder.castView(view, R.id.crown_info_linear, "field 'infoLinear'");
    view = finder.findRequiredView(source, R.id.success_linear, "field 'successLinear'");
    target.successLinear = finder.castView(view, R.id.success_linear, "field 'successLinear'");
    view = finder.findRequiredView(source, R.id.success_image, "field 'successImage'");
    target.successImage = finder.castView(view, R.id.success_image, "field 'successImage'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.crown = null;
    target.infoLinear = null;
    target.successLinear = null;
    target.successImage = null;
  }
}
