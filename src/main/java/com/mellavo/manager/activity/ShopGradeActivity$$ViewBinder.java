/*
 * Connects the medal screen's views to the fields of a ShopGradeActivity and sends clicks from the
 * two apply buttons and the back header to its onViewClicked. bind runs once against the inflated
 * layout, finding each id, casting it to the field's type and storing it. unbind later clears
 * those field references so the activity stops holding the views.
 */
package com.mellavo.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellavo.manager.R;

public class ShopGradeActivity$$ViewBinder<T extends ShopGradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is stored in its field or given a
        // listener before the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error, so every view below must exist in ac_shop_grade.
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.sincerity_content, "field 'sincerityContent'");
        target.sincerityContent = finder.castView(view, R.id.sincerity_content, "field 'sincerityContent'");
        view = finder.findRequiredView(source, R.id.crown_content, "field 'crownContent'");
        target.crownContent = finder.castView(view, R.id.crown_content, "field 'crownContent'");
        view = finder.findRequiredView(source, R.id.real_pro_content, "field 'realProContent'");
        target.realProContent = finder.castView(view, R.id.real_pro_content, "field 'realProContent'");
        view = finder.findRequiredView(source, R.id.first_content, "field 'firstContent'");
        target.firstContent = finder.castView(view, R.id.first_content, "field 'firstContent'");
        // This view is both stored and made clickable, so its description names the field and the
        // method.
        view = finder.findRequiredView(source, R.id.apply_sincerity, "field 'applySincerity' and method 'onViewClicked'");
        target.applySincerity = finder.castView(view, R.id.apply_sincerity, "field 'applySincerity'");
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap on an apply button
        // starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // All three listeners call the same onViewClicked, which tells them apart by the
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.apply_crown, "field 'applyCrown' and method 'onViewClicked'");
        target.applyCrown = finder.castView(view, R.id.apply_crown, "field 'applyCrown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The six badge icons are stored for resizing in onCreate and have no click handling.
        view = finder.findRequiredView(source, R.id.authen_guarantee, "field 'authenGuarantee'");
        target.authenGuarantee = finder.castView(view, R.id.authen_guarantee, "field 'authenGuarantee'");
        view = finder.findRequiredView(source, R.id.authen_real_name, "field 'authenRealName'");
        target.authenRealName = finder.castView(view, R.id.authen_real_name, "field 'authenRealName'");
        view = finder.findRequiredView(source, R.id.authen_sincerity, "field 'authenSincerity'");
        target.authenSincerity = finder.castView(view, R.id.authen_sincerity, "field 'authenSincerity'");
        view = finder.findRequiredView(source, R.id.authen_crown, "field 'authenCrown'");
        target.authenCrown = finder.castView(view, R.id.authen_crown, "field 'authenCrown'");
        view = finder.findRequiredView(source, R.id.authen_real_pro, "field 'authenRealPro'");
        target.authenRealPro = finder.castView(view, R.id.authen_real_pro, "field 'authenRealPro'");
        view = finder.findRequiredView(source, R.id.authen_first, "field 'authenFirst'");
        target.authenFirst = finder.castView(view, R.id.authen_first, "field 'authenFirst'");
        // The back header only gets a listener; no field keeps it, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are nulled; the click listeners stay on the views, which still
        // hold target through their closures.
        target.title = null;
        target.sincerityContent = null;
        target.crownContent = null;
        target.realProContent = null;
        target.firstContent = null;
        target.applySincerity = null;
        target.applyCrown = null;
        target.authenGuarantee = null;
        target.authenRealName = null;
        target.authenSincerity = null;
        target.authenCrown = null;
        target.authenRealPro = null;
        target.authenFirst = null;
    }
}
