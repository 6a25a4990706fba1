/*
 * Shows a full-screen list of template types and returns the one the user picks to a callback.
 * Tapping a row stores the item in a field and passes its index to the adapter. The confirm button
 * hands the stored item to the callback, or shows a toast and keeps the popup open if nothing was
 * tapped yet. Cancel dismisses without calling back.
 */
package com.mellavo.manager.widows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.TemplateTypeAdapter;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class TemplateTypePW extends PopupWindow {

    /**
     * Holds the last tapped item. It stays null until a row is tapped, which the confirm check
     * relies on, and each later tap replaces it.
     */
    private TemplateType templateType = null;

    public TemplateTypePW(final Context context, View parent, List<TemplateType> goodsList, String day, final CallBack callBack) {

        View view = View.inflate(context, R.layout.pws_template_type, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
        update();
        ListView templateTypeList = ViewHolder.get(view, R.id.template_type_list);
        final TemplateTypeAdapter adapter = new TemplateTypeAdapter(context);
        templateTypeList.setAdapter(adapter);
        adapter.setListData(goodsList);

        templateTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored item and the adapter's selection index are set from the same
                // position, so they always refer to the same row.
                templateType = adapter.getItem(i);
                adapter.setSelectIndex(i);
            }
        });

        ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard means the callback never receives null, and the popup stays open so
                // the user can still pick.
                if (templateType == null) {
                    SCToastUtil.showToast(context, "请选择天数");
                    return;
                }
                if (callBack != null) {
                    callBack.back(templateType);
                }
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public interface CallBack {
        void back(TemplateType mTemplateType);
    }

}
