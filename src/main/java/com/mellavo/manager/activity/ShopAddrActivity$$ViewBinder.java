/*
 * Binds ShopAddrActivity's header title, right button, three spinners and address field from
 * source onto the target, failing on any missing id. It attaches debounced click listeners to the
 * right button and the back button. Both listeners pass the clicked view to onViewClicked, which
 * tells them apart by id. unbind clears the six fields but leaves the listeners set.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopAddrActivity$$ViewBinder<T extends com.mellavo.manager.activity.ShopAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // header_right is needed both as a field and as a click target, so one lookup serves both and
    // its description names each use.
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_province, "field 'shopProvince'");
    target.shopProvince = finder.castView(view, R.id.shop_province, "field 'shopProvince'");
    view = finder.findRequiredView(source, R.id.shop_city, "field 'shopCity'");
    target.shopCity = finder.castView(view, R.id.shop_city, "field 'shopCity'");
    view = finder.findRequiredView(source, R.id.shop_district, "field 'shopDistrict'");
    target.shopDistrict = finder.castView(view, R.id.shop_district, "field 'shopDistrict'");
    view = finder.findRequiredView(source, R.id.shop_addr_text, "field 'shopAddr'");
    target.shopAddr = finder.castView(view, R.id.shop_addr_text, "field 'shopAddr'");
    // header_back is only a click target, so it is looked up but stored on no field.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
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
    target.shopProvince = null;
    target.shopCity = null;
    target.shopDistrict = null;
    target.shopAddr = null;
  }
}
