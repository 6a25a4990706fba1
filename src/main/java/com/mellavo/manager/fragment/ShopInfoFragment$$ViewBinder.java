/*
 * Attaches the views of a ShopInfoFragment's layout to its fields and sends clicks on the licence
 * image, the shop sign image and the next button to onViewClicked. bind looks up each id through
 * the Finder, which fails when a required view is absent, and casts the view to the field's type.
 * unbind sets the same eight fields to null so the target holds no views once its layout is gone.
 */
package com.mellavo.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyRecyclerView;

public class ShopInfoFragment$$ViewBinder<T extends ShopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the view is kept in a local and
    // not looked up twice.
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = finder.<ImageView>castView(view, R.id.iv_license, "field 'ivLicense'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens only one pop window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLicense = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_license, "field 'tvLicense'"), R.id.tv_license, "field 'tvLicense'");
    target.btnLicenseUpload = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.btn_license_upload, "field 'btnLicenseUpload'"), R.id.btn_license_upload, "field 'btnLicenseUpload'");
    view = finder.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = finder.<ImageView>castView(view, R.id.iv_font, "field 'ivFont'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFont = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_font, "field 'tvFont'"), R.id.tv_font, "field 'tvFont'");
    target.btnFontUpload = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.btn_font_upload, "field 'btnFontUpload'"), R.id.btn_font_upload, "field 'btnFontUpload'");
    target.recyclerView = finder.<MyRecyclerView>castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.attachRecyclerView = finder.<MyRecyclerView>castView(finder.<View>findRequiredView(source, R.id.attach_recycler_view, "field 'attachRecyclerView'"), R.id.attach_recycler_view, "field 'attachRecyclerView'");
    // btn_next is bound only for its click; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.ivLicense = null;
    target.tvLicense = null;
    target.btnLicenseUpload = null;
    target.ivFont = null;
    target.tvFont = null;
    target.btnFontUpload = null;
    target.recyclerView = null;
    target.attachRecyclerView = null;
  }
}
