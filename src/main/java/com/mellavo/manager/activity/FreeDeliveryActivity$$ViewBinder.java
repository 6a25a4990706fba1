/*
 * Binds FreeDeliveryActivity's annotated view fields and sends every click-bound view to
 * target.onViewClicked, then clears those fields on unbind. bind looks up each view in source by
 * id through the Finder, casts it into the matching field and, for views tagged with a method,
 * attaches a debouncing click listener. unbind only nulls the fields. bind has to run before the
 * activity touches any of these fields, because they stay null until then.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

/**
 * The type parameter T lets this binder write the package-private fields of FreeDeliveryActivity
 * or of any subclass of it.
 */
public class FreeDeliveryActivity$$ViewBinder<T extends FreeDeliveryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // layout. A layout missing any of these ids therefore stops binding at that lookup instead
        // of leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.header_right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.header_right, "field 'right'");
        // All six listeners call the same method, and onViewClicked tells the views apart by their
        // id. DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_by_express_relative, "field 'sendByExpress' and method 'onViewClicked'");
        target.sendByExpress = finder.castView(view, R.id.send_by_express_relative, "field 'sendByExpress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_by_other_relative, "field 'sendByOther' and method 'onViewClicked'");
        target.sendByOther = finder.castView(view, R.id.send_by_other_relative, "field 'sendByOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_express, "field 'editExpress'");
        target.editExpress = finder.castView(view, R.id.edit_express, "field 'editExpress'");
        view = (View) finder.findRequiredView(source, R.id.edit_logistics, "field 'editLogistics'");
        target.editLogistics = finder.castView(view, R.id.edit_logistics, "field 'editLogistics'");
        view = (View) finder.findRequiredView(source, R.id.spinner_express, "field 'spinnerExpress'");
        target.spinnerExpress = finder.castView(view, R.id.spinner_express, "field 'spinnerExpress'");
        view = (View) finder.findRequiredView(source, R.id.expressage_image, "field 'expressageImage' and method 'onViewClicked'");
        target.expressageImage = finder.castView(view, R.id.expressage_image, "field 'expressageImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // header_back and expressage_code get a listener but no field, so unbind has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.expressage_code, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The click listeners stay on the views and still hold target.
        target.title = null;
        target.right = null;
        target.sendByExpress = null;
        target.sendByOther = null;
        target.editExpress = null;
        target.editLogistics = null;
        target.spinnerExpress = null;
        target.expressageImage = null;
    }
}
