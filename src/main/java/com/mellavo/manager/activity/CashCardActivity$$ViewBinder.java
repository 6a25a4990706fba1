/*
 * Connects a CashCardActivity's views and click handlers to its layout. It binds the title, the
 * remaining-count text, two tab layouts and the card list by id, and sends clicks on both tabs and
 * the back button to onViewClicked. Every lookup goes through findRequiredView, so a missing id
 * stops binding instead of leaving a field null. unbind sets the five fields to null but leaves
 * the listeners on the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class CashCardActivity$$ViewBinder<T extends CashCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cash_not_got, "field 'cashNotGot'");
    target.cashNotGot = finder.castView(view, R.id.cash_not_got, "field 'cashNotGot'");
    // Each tab layout gets both a field and a listener, because the activity changes their
    // selected state and also reacts to their clicks.
    view = finder.findRequiredView(source, R.id.has_got_linear, "field 'hasGotLinear' and method 'onViewClicked'");
    target.hasGotLinear = finder.castView(view, R.id.has_got_linear, "field 'hasGotLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.has_used_linear, "field 'hasUsedLinear' and method 'onViewClicked'");
    target.hasUsedLinear = finder.castView(view, R.id.has_used_linear, "field 'hasUsedLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id cash_card_list goes into the field named cardList.
    view = finder.findRequiredView(source, R.id.cash_card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.cash_card_list, "field 'cardList'");
    // The back button is bound for its click only, so no field stores it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.cashNotGot = null;
    target.hasGotLinear = null;
    target.hasUsedLinear = null;
    target.cardList = null;
  }
}
