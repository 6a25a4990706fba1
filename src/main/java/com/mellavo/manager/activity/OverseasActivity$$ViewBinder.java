/*
 * Connects OverseasActivity to its inflated layout. bind looks up each required view by id and
 * casts it into the matching target field. It also routes clicks on the confirm, back and
 * country-picker views to the one onViewClicked handler, which tells them apart by view id. unbind
 * clears the view fields again.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class OverseasActivity$$ViewBinder<T extends OverseasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every view listed here must
    // exist in the layout. The quoted string only labels the field in that error.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.select_type, "field 'selectType'");
    target.selectType = finder.castView(view, R.id.select_type, "field 'selectType'");
    view = finder.findRequiredView(source, R.id.image, "field 'countryImage'");
    target.countryImage = finder.castView(view, R.id.image, "field 'countryImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'countryName'");
    target.countryName = finder.castView(view, R.id.name, "field 'countryName'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // DebouncingOnClickListener drops a click that comes right after one it just handled, so a
    // quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_country, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.selectType = null;
    target.countryImage = null;
    target.countryName = null;
    target.sure = null;
  }
}
