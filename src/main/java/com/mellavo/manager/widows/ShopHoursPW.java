/*
 * Shows a full-screen popup for editing an opening-hours range and writes the result back into the
 * view it was anchored to. The constructor does all the work. It shows the window, splits the
 * incoming text into start and end fields, and lets each field be set through a 24-hour time
 * picker. On save it joins the two fields with "-" into the parent TextView, notifies the callback
 * and dismisses.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

import java.util.Locale;

public class ShopHoursPW extends PopupWindow {
    /**
     * text must be non-null and parent must be a TextView, since save casts it. The format parsed
     * here is the one save writes, so a value can round-trip through the popup.
     */
    public ShopHoursPW(final Activity context, final View parent, String text, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_shop_hours, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
        update();
        final TextView startDate = ViewHolder.get(view, R.id.start_date);
        final TextView endDate = ViewHolder.get(view, R.id.end_date);
        // Only a dash after the first character splits the text. For example "09:00-21:00" gives
        // index 5, so the fields become "09:00" and "21:00". An empty string, no dash or a leading
        // dash leaves both fields at their layout defaults.
        if (text.length() > 0) {
            int index = text.indexOf("-");
            if (index > 0) {
                startDate.setText(text.substring(0, index));
                endDate.setText(text.substring(index + 1));
            }
        }
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at 08:00 in 24-hour mode on every click, not at the time
                // already shown in the field.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-padding keeps the HH:mm shape the parser expects; for example hour
                        // 9 and minute 5 become "09:05". The fixed locale keeps the digits
                        // independent of the device language.
                        startDate.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
                    }
                }, 8, 0, true).show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at 22:00 on every click, the end-of-day counterpart to the start picker.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        endDate.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
                    }
                }, 22, 0, true).show();
            }
        });
        ViewHolder.get(view, R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is updated before the callback runs, so the callback can read the new
                // range from it. A field the user never touched is saved as it stands.
                TextView textView = (TextView) parent;
                textView.setText(startDate.getText().toString() + "-" + endDate.getText().toString());
                if (callBack != null) {
                    callBack.back();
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
        void back();
    }
}
