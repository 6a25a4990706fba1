/*
 * Connects the WeiTalkEditActivity layout to its fields and its click handling. bind looks up each
 * required view by id in source and casts it into a field on target. Clicks on the right header,
 * the back header and the bottom bar all go to onViewClicked through debouncing listeners. unbind
 * clears the four fields.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;
import com.mellavo.manager.views.MyListView;

public class WeiTalkEditActivity$$ViewBinder<T extends WeiTalkEditActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing from source; the quoted strings only name the
   * field or method in that failure. The header_right view is both stored in a field and given a
   * listener, while header_back and bottom_linear only get listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.header_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.talk_title, "field 'talkTitle'");
    target.talkTitle = finder.castView(view, R.id.talk_title, "field 'talkTitle'");
    view = finder.findRequiredView(source, R.id.talk_content_list, "field 'talkContentList'");
    target.talkContentList = finder.castView(view, R.id.talk_content_list, "field 'talkContentList'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.talkTitle = null;
    target.talkContentList = null;
  }
}
