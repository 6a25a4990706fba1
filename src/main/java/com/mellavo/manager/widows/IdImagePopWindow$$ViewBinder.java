/*
 * Wires the popup's view fields to the views of an inflated layout and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each id in source and assigns the
 * cast view to the target; unbind sets every field back to null.
 */
package com.mellavo.manager.widows;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellavo.manager.R;

public class IdImagePopWindow$$ViewBinder<T extends IdImagePopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when an id is absent and names the field in its message,
        // so all five of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.pop_title, "field 'popTitle'");
        target.popTitle = finder.castView(view, R.id.pop_title, "field 'popTitle'");
        view = finder.findRequiredView(source, R.id.iv_desc, "field 'ivDesc'");
        target.ivDesc = finder.castView(view, R.id.iv_desc, "field 'ivDesc'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    }

    @Override
    public void unbind(T target) {
        target.popTitle = null;
        target.ivDesc = null;
        target.btnNext = null;
        target.btnClose = null;
        target.tvDesc = null;
    }
}
