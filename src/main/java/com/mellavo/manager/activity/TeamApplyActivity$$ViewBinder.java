/*
 * Connects a TeamApplyActivity's views to its fields and click handler: bind looks up three
 * required views, stores two of them in fields and sends clicks on all three through debouncing
 * listeners to onViewClicked, while unbind clears the two fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class TeamApplyActivity$$ViewBinder<T extends TeamApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single apply_fight lookup serves both the field assignment and the click listener, so
    // the description names both uses.
    view = finder.findRequiredView(source, R.id.apply_fight, "field 'applyFight' and method 'onViewClicked'");
    target.applyFight = finder.castView(view, R.id.apply_fight, "field 'applyFight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBanner = finder.castView((View) finder.findRequiredView(source, R.id.top_banner, "field 'topBanner'"), R.id.top_banner, "field 'topBanner'");
    // header_back and fight_rule only receive listeners and are never stored on the target.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fight_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the listeners set in bind stay on the views.
    target.applyFight = null;
    target.topBanner = null;
  }
}
