/*
 * Binds SingleGoodsTeamActivity's title and team list views by id and sends back-button clicks,
 * debounced, to onViewClicked, which takes no arguments. unbind clears the two view fields but
 * leaves the click listener in place.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class SingleGoodsTeamActivity$$ViewBinder<T extends com.mellavo.manager.activity.SingleGoodsTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_team_list, "field 'myTeamList'");
    target.myTeamList = finder.castView(view, R.id.my_team_list, "field 'myTeamList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.myTeamList = null;
  }
}
