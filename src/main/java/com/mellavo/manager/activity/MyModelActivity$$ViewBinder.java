/*
 * Fills the target's title, moreModelBtn and gv fields from views found in the source and attaches
 * debouncing click listeners to the header right and back views. Both listeners pass the clicked
 * view to the same onViewClicked(View), which tells them apart by id. unbind nulls the three
 * fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class MyModelActivity$$ViewBinder<T extends MyModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.header_title, "field 'title'");
    // This view is both stored in moreModelBtn and given a click listener, so one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.header_right, "field 'moreModelBtn' and method 'onViewClicked'");
    target.moreModelBtn = finder.<TextView>castView(view, R.id.header_right, "field 'moreModelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_grid, "field 'gv'");
    target.gv = finder.<GridView>castView(view, R.id.mine_grid, "field 'gv'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.moreModelBtn = null;
    target.gv = null;
  }
}
