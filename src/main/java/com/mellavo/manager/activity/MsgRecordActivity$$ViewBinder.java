/*
 * Looks up the header title and drop-down list views in the source and assigns them to the
 * target's fields, then makes the header back view call the target's onViewClicked through a
 * debouncing click listener; unbind nulls the two fields so the target no longer holds those
 * views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.DropDownListView;

public class MsgRecordActivity$$ViewBinder<T extends MsgRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here, and the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wei_talk_list, "field 'weiTalkList'");
    target.weiTalkList = finder.<DropDownListView>castView(view, R.id.wei_talk_list, "field 'weiTalkList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.weiTalkList = null;
  }
}
