/*
 * Binds SelectProductActivity's views after its layout is set. Each required view is looked up by
 * id in source, cast to the field's type and stored on the target. The back header gets a
 * debounced click listener that calls onViewClicked. unbind clears the same five fields so the
 * activity no longer holds the views, but it leaves the click listener in place.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyGridView;

public class SelectProductActivity$$ViewBinder<T extends com.mellavo.manager.activity.SelectProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.product_type_grid, "field 'productTypeList'");
    target.productTypeList = finder.castView(view, R.id.product_type_grid, "field 'productTypeList'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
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
    target.productTypeList = null;
    target.productList = null;
    target.sv = null;
    target.ll = null;
  }
}
