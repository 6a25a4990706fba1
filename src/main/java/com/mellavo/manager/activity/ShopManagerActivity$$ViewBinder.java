/*
 * Wires the shop management screen's views to a ShopManagerActivity. bind looks up seven display
 * views by resource id and stores each in the matching target field. It then gives ten views click
 * listeners that all forward to the one target.onViewClicked, which tells them apart by view id.
 * bind must run after the activity's content view is set, because every lookup is required. unbind
 * clears only the seven fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopManagerActivity$$ViewBinder<T extends ShopManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each findRequiredView result must be
    // used before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error. castView then casts to the field's declared type, so a layout
    // whose header_title is not a TextView fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shop_info_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_info_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_info_weixin, "field 'shopWX'");
    target.shopWX = finder.castView(view, R.id.shop_info_weixin, "field 'shopWX'");
    view = finder.findRequiredView(source, R.id.shop_info_logo, "field 'shopLogo'");
    target.shopLogo = finder.castView(view, R.id.shop_info_logo, "field 'shopLogo'");
    view = finder.findRequiredView(source, R.id.shop_info_model_text, "field 'modelText'");
    target.modelText = finder.castView(view, R.id.shop_info_model_text, "field 'modelText'");
    view = finder.findRequiredView(source, R.id.shop_info_authentication_text, "field 'authText'");
    target.authText = finder.castView(view, R.id.shop_info_authentication_text, "field 'authText'");
    view = finder.findRequiredView(source, R.id.shop_info_exit_text, "field 'exitText'");
    target.exitText = finder.castView(view, R.id.shop_info_exit_text, "field 'exitText'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives before a re-enable step it posts to
    // the main thread has run. A fast double tap therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo row is the click target, not the logo image itself; the image is only bound as a
    // field.
    view = finder.findRequiredView(source, R.id.shop_info_logo_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_collection_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_sign_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_model_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_preview_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_qrcode_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_authentication_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_password_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_info_exit_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields so the activity no longer holds these views. It does not remove the click
   * listeners, so the views keep their reference to the target for as long as the views exist.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.shopName = null;
    target.shopWX = null;
    target.shopLogo = null;
    target.modelText = null;
    target.authText = null;
    target.exitText = null;
  }
}
