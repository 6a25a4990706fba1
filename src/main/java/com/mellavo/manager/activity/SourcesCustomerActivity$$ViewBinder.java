/*
 * Finds the customer screen's title and list views by id and stores them on the activity's fields.
 * Clicks on the header back button go to the activity's no-argument onViewClicked(). unbind clears
 * only the two fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class SourcesCustomerActivity$$ViewBinder<T extends SourcesCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'title'"), R.id.header_title, "field 'title'");
    target.customerList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.sources_customer_list, "field 'customerList'"), R.id.sources_customer_list, "field 'customerList'");
    View view;
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    // The debouncing listener ignores a second tap in quick succession, so back does not run
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.customerList = null;
  }
}
