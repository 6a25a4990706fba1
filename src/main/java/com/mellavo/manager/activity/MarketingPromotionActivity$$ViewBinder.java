/*
 * Generated binding code for MarketingPromotionActivity: bind looks up the title text and the grid
 * by ID, stores them in the activity's fields, and sends header back-button clicks to
 * onViewClicked; unbind clears the two fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class MarketingPromotionActivity$$ViewBinder<T extends MarketingPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent, so the
    // layout must contain every bound view.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.marketing_promotion_grid, "field 'mpGrid'");
    target.mpGrid = finder.castView(view, R.id.marketing_promotion_grid, "field 'mpGrid'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.mpGrid = null;
  }
}
