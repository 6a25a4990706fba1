/*
 * Connects ShopSettingActivity's views for ButterKnife. bind looks up each required view in source
 * and casts it into the matching target field. It also attaches debouncing click listeners that
 * forward the two header buttons and the nine shop_set_*_layout rows to target.onViewClicked.
 * unbind nulls the view fields. bind must run after the layout is set, because every lookup here
 * is required and fails when the id is absent.
 */
package com.mellavo.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that gets a listener; each new lookup overwrites it only
    // after the previous listener has been attached.
    View view;
    // findRequiredView fails with the quoted description when the id is missing. castView checks
    // the view against the field's declared type and reports the same id and description on a
    // mismatch.
    target.title = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
    // header_right is both a field and a click target, so the view is kept in view and used twice;
    // the description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click disables
    // every such listener until a posted reset runs, so a quick double tap on save or on a row
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.shop_set_name_text, "field 'nameText'"), R.id.shop_set_name_text, "field 'nameText'");
    target.logoImage = finder.castView(finder.findRequiredView(source, R.id.shop_set_logo_image, "field 'logoImage'"), R.id.shop_set_logo_image, "field 'logoImage'");
    target.introText = finder.castView(finder.findRequiredView(source, R.id.shop_set_intro_text, "field 'introText'"), R.id.shop_set_intro_text, "field 'introText'");
    target.wxText = finder.castView(finder.findRequiredView(source, R.id.shop_set_weixin_text, "field 'wxText'"), R.id.shop_set_weixin_text, "field 'wxText'");
    target.qqText = finder.castView(finder.findRequiredView(source, R.id.shop_set_qq_text, "field 'qqText'"), R.id.shop_set_qq_text, "field 'qqText'");
    target.phoneText = finder.castView(finder.findRequiredView(source, R.id.shop_set_phone_text, "field 'phoneText'"), R.id.shop_set_phone_text, "field 'phoneText'");
    target.dateText = finder.castView(finder.findRequiredView(source, R.id.shop_set_date_text, "field 'dateText'"), R.id.shop_set_date_text, "field 'dateText'");
    target.addrText = finder.castView(finder.findRequiredView(source, R.id.shop_set_addr_text, "field 'addrText'"), R.id.shop_set_addr_text, "field 'addrText'");
    target.typeText = finder.castView(finder.findRequiredView(source, R.id.shop_set_type_text, "field 'typeText'"), R.id.shop_set_type_text, "field 'typeText'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    // header_back has no field, only a click route, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine row layouts from here on are click targets only. Their displayed values sit in the
    // *Text and logoImage fields bound above, which onViewClicked reads and the popups write.
    view = finder.findRequiredView(source, R.id.shop_set_name_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_logo_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_intro_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_weixin_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_qq_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_phone_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_date_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_addr_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_set_type_layout, "method 'onViewClicked'");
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
    target.nameText = null;
    target.logoImage = null;
    target.introText = null;
    target.wxText = null;
    target.qqText = null;
    target.phoneText = null;
    target.dateText = null;
    target.addrText = null;
    target.typeText = null;
    target.image = null;
  }
}
