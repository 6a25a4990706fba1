/*
 * Connects the PromotionEffectActivity fields to views in its layout and sends clicks on six views
 * to its onViewClicked method. The bind method looks up each view by id through the Finder, casts
 * it into the matching field and attaches a click listener to the clickable ones. The unbind
 * method later clears the same twelve fields. The activity reaches this binder through
 * ButterKnife.bind, so bind can only run after the activity's layout has been set.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class PromotionEffectActivity$$ViewBinder<T extends com.mellavo.manager.activity.PromotionEffectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when source has no view with that id; the
   * quoted text names the field or method in that error. The castView call casts to the field's
   * declared type, so a layout view of another class fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.alliance_promotion, "field 'alliPromotion' and method 'onViewClicked'");
    target.alliPromotion = finder.castView(view, R.id.alliance_promotion, "field 'alliPromotion'");
    // The five tab views and the back button share this kind of handler. DebouncingOnClickListener
    // drops a click that arrives before the previous one has finished its frame, and onViewClicked
    // tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commission_promotion, "field 'commPromotion' and method 'onViewClicked'");
    target.commPromotion = finder.castView(view, R.id.commission_promotion, "field 'commPromotion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.promotion_income, "field 'promoIncome' and method 'onViewClicked'");
    target.promoIncome = finder.castView(view, R.id.promotion_income, "field 'promoIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.promotion_expenditure, "field 'promoExpenditure' and method 'onViewClicked'");
    target.promoExpenditure = finder.castView(view, R.id.promotion_expenditure, "field 'promoExpenditure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.promotion_manager, "field 'promoManager' and method 'onViewClicked'");
    target.promoManager = finder.castView(view, R.id.promotion_manager, "field 'promoManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The lists and containers below get no listeners here; the activity attaches its own scroll
    // and item listeners to the two lists.
    view = finder.findRequiredView(source, R.id.promotion_manager_list, "field 'managerList'");
    target.managerList = finder.castView(view, R.id.promotion_manager_list, "field 'managerList'");
    view = finder.findRequiredView(source, R.id.promotion_money_linear, "field 'moneyLinear'");
    target.moneyLinear = finder.castView(view, R.id.promotion_money_linear, "field 'moneyLinear'");
    view = finder.findRequiredView(source, R.id.no_money, "field 'noMoney'");
    target.noMoney = finder.castView(view, R.id.no_money, "field 'noMoney'");
    view = finder.findRequiredView(source, R.id.money_list_linear, "field 'moneyListLinear'");
    target.moneyListLinear = finder.castView(view, R.id.money_list_linear, "field 'moneyListLinear'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.promotion_money_list, "field 'moneyList'");
    target.moneyList = finder.castView(view, R.id.promotion_money_list, "field 'moneyList'");
    // The back view is looked up only to receive a listener, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the twelve bound fields; the listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.alliPromotion = null;
    target.commPromotion = null;
    target.promoIncome = null;
    target.promoExpenditure = null;
    target.promoManager = null;
    target.managerList = null;
    target.moneyLinear = null;
    target.noMoney = null;
    target.moneyListLinear = null;
    target.totalPrice = null;
    target.moneyList = null;
  }
}
