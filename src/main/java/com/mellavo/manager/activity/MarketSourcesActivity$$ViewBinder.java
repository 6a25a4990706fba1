/*
 * Connects MarketSourcesActivity's layout views to its fields and sends clicks on the header back,
 * header right and join buttons to the activity's onViewClicked. bind uses ButterKnife's Finder to
 * look up each view by id and cast it to the field's type, so it must run after the activity has
 * set its content view. findRequiredView throws when an id is missing from the layout. unbind
 * nulls the six fields but leaves the click listeners on the views.
 */
package com.mellavo.manager.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.HorizontialListView;

public class MarketSourcesActivity$$ViewBinder<T extends MarketSourcesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked only once; onViewClicked tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_type, "field 'topType'");
    target.topType = finder.castView(view, R.id.top_type, "field 'topType'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goods_list, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.join_sources, "field 'joinGoods' and method 'onViewClicked'");
    target.joinGoods = finder.castView(view, R.id.join_sources, "field 'joinGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    // header_back has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.topType = null;
    target.goodsList = null;
    target.joinGoods = null;
    target.swipeRefreshWidget = null;
  }
}
