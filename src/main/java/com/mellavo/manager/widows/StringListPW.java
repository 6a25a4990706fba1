package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

/**
 * Full-screen list of strings to pick one from. A tap on a row closes the popup and reports the
 * row's index and text; cancel or an outside tap closes it without a callback. The row at checkNum
 * is shown highlighted as the current choice (every caller passes 0, the first row).
 */
public class StringListPW extends PopupWindow {

    public interface CallBack {
        void back(int position, String data);
    }

    public StringListPW(final Activity context, View parent, final String[] strs, final int checkNum, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_list, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        // This list has no heading.
        ViewHolder.get(view, R.id.pws_list_title).setVisibility(View.GONE);

        ListView listView = ViewHolder.get(view, R.id.pws_list_view);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_left_text_14sp_black3, strs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                // Set for every row, so a recycled row loses the highlight.
                text.setTextColor(context.getResources().getColor(position == checkNum ? R.color.red_fe4 : R.color.black_2));
                return text;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // Closed first, so a callback that opens another popup is not covered by this one.
                dismiss();
                if (callBack != null) {
                    callBack.back(position, strs[position]);
                }
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
