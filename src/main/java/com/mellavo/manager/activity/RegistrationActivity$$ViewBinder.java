/*
 * Connects RegistrationActivity's view fields and click handling to its inflated layout through
 * Butter Knife. bind looks up each id in source with the Finder, casts the view to the field's
 * type and stores it on the target. It then attaches debouncing click listeners to fourteen ids,
 * and every one of them calls the target's single onViewClicked. unbind nulls the same twenty-two
 * fields but leaves the listeners on the views. bind must run after the layout is set, because
 * every lookup is required and fails when an id is absent.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The type parameter lets the same binder serve RegistrationActivity or any subclass, since it
 * only touches fields and the click method that the subclass inherits.
 */
public class RegistrationActivity$$ViewBinder<T extends com.mellavo.manager.activity.RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the ids that need both a field and a listener, so a single lookup serves both
    // uses.
    View view;
    // findRequiredView throws when the id is not in source, and castView throws when the view is
    // not of the field's type. The quoted description goes into either error message so the
    // failing binding can be named.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
    target.marketScroll = finder.castView((View) finder.findRequiredView(source, R.id.market_scroll, "field 'marketScroll'"), R.id.market_scroll, "field 'marketScroll'");
    target.registrationScroll = finder.castView((View) finder.findRequiredView(source, R.id.registration_scroll, "field 'registrationScroll'"), R.id.registration_scroll, "field 'registrationScroll'");
    target.teamLogo = finder.castView((View) finder.findRequiredView(source, R.id.team_logo, "field 'teamLogo'"), R.id.team_logo, "field 'teamLogo'");
    target.teamBigImage = finder.castView((View) finder.findRequiredView(source, R.id.team_big_image, "field 'teamBigImage'"), R.id.team_big_image, "field 'teamBigImage'");
    target.freeLogo = finder.castView((View) finder.findRequiredView(source, R.id.free_logo, "field 'freeLogo'"), R.id.free_logo, "field 'freeLogo'");
    target.freeBigImage = finder.castView((View) finder.findRequiredView(source, R.id.free_big_image, "field 'freeBigImage'"), R.id.free_big_image, "field 'freeBigImage'");
    target.wdggLogo = finder.castView((View) finder.findRequiredView(source, R.id.wdgg_logo, "field 'wdggLogo'"), R.id.wdgg_logo, "field 'wdggLogo'");
    target.wdggBigImage = finder.castView((View) finder.findRequiredView(source, R.id.wdgg_big_image, "field 'wdggBigImage'"), R.id.wdgg_big_image, "field 'wdggBigImage'");
    // The description names both the field and the method, because a missing entry_team view
    // breaks both bindings at once.
    view = finder.findRequiredView(source, R.id.entry_team, "field 'entryTeam' and method 'onViewClicked'");
    // The view found just above is cast and stored, so the field and the listener refer to the
    // same instance.
    target.entryTeam = finder.castView(view, R.id.entry_team, "field 'entryTeam'");
    // Butter Knife's debouncing listener drops a click that comes in while an earlier click is
    // still being handled, and only then forwards the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can tell the source apart
        // by calling getId.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as entry_team: one lookup feeds both the entryFree field and its click
    // listener.
    view = finder.findRequiredView(source, R.id.entry_free, "field 'entryFree' and method 'onViewClicked'");
    target.entryFree = finder.castView(view, R.id.entry_free, "field 'entryFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern again for entry_wdgg, whose label the activity rewrites once the shop has
    // joined.
    view = finder.findRequiredView(source, R.id.entry_wdgg, "field 'entryWdgg' and method 'onViewClicked'");
    target.entryWdgg = finder.castView(view, R.id.entry_wdgg, "field 'entryWdgg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three labels get a field but no listener of their own. Taps on their rows reach
    // onViewClicked through the *_linear containers bound further down.
    target.entryBestShop = finder.castView((View) finder.findRequiredView(source, R.id.entry_best_shop, "field 'entryBestShop'"), R.id.entry_best_shop, "field 'entryBestShop'");
    target.entryFactory = finder.castView((View) finder.findRequiredView(source, R.id.entry_factory, "field 'entryFactory'"), R.id.entry_factory, "field 'entryFactory'");
    target.entryOverseas = finder.castView((View) finder.findRequiredView(source, R.id.entry_overseas, "field 'entryOverseas'"), R.id.entry_overseas, "field 'entryOverseas'");
    // The seven icon fields exist only so the activity can resize them. None of them gets a
    // listener.
    target.factoryIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_factory_ico, "field 'factoryIco'"), R.id.entry_factory_ico, "field 'factoryIco'");
    target.bestShopIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_best_shop_ico, "field 'bestShopIco'"), R.id.entry_best_shop_ico, "field 'bestShopIco'");
    target.bestProductIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_best_product_ico, "field 'bestProductIco'"), R.id.entry_best_product_ico, "field 'bestProductIco'");
    target.overseasIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_overseas_ico, "field 'overseasIco'"), R.id.entry_overseas_ico, "field 'overseasIco'");
    target.promotionIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_promotion_ico, "field 'promotionIco'"), R.id.entry_promotion_ico, "field 'promotionIco'");
    target.waggleIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_waggle_ico, "field 'waggleIco'"), R.id.entry_waggle_ico, "field 'waggleIco'");
    target.rubberIco = finder.castView((View) finder.findRequiredView(source, R.id.entry_rubber_ico, "field 'rubberIco'"), R.id.entry_rubber_ico, "field 'rubberIco'");
    // From here on, the views get a listener but no field, so the activity keeps no reference to
    // them. Only their ids reach onViewClicked.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three download ids only open a web page, so they need no field.
    view = finder.findRequiredView(source, R.id.download_team, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download_free, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download_wdgg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each *_linear container is the tap target for one activity entry and wraps the label or icon
    // bound above.
    view = finder.findRequiredView(source, R.id.entry_factory_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_best_shop_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_best_product_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_overseas_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled "lineaer". It has to match the resource and the id listed on onViewClicked
    // exactly, or the lookup and the switch case would no longer agree.
    view = finder.findRequiredView(source, R.id.entry_promotion_lineaer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_waggle_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entry_rubber_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the twenty-two fields so the target stops holding views. Listeners set in bind
   * stay on the views, and the views still hold the target.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, so the two methods can be checked
    // against each other line by line.
    target.title = null;
    target.marketScroll = null;
    target.registrationScroll = null;
    target.teamLogo = null;
    target.teamBigImage = null;
    target.freeLogo = null;
    target.freeBigImage = null;
    target.wdggLogo = null;
    target.wdggBigImage = null;
    target.entryTeam = null;
    target.entryFree = null;
    target.entryWdgg = null;
    target.entryBestShop = null;
    target.entryFactory = null;
    target.entryOverseas = null;
    target.factoryIco = null;
    target.bestShopIco = null;
    target.bestProductIco = null;
    target.overseasIco = null;
    target.promotionIco = null;
    target.waggleIco = null;
    // No field exists for the fourteen listener-only views, so nothing else needs clearing.
    target.rubberIco = null;
  }
}
