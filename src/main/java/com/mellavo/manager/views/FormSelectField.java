/*
 * A labelled row that, when tapped, opens either a single-choice list of listData or a 24-hour
 * time picker, depending on isTimeSelect. Chosen text is shown in black. Empty text shows the hint
 * in gray and clears selectIndex. In list mode, getText returns "" until an item is chosen, so the
 * hint is never mistaken for a value. onSelectFieldListener fires only for list choices, not for
 * times.
 */
package com.mellavo.manager.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCLog;

import java.util.Locale;

public class FormSelectField extends LinearLayout {

	private TextView mTitleView;
	private TextView mTextView;

	/**
	 * Switches showDialog to the time picker and makes getText return the shown text even while
	 * selectIndex is -1.
	 */
	public boolean isTimeSelect = false;

	private String mTitle = "";
	private String mHint = "";
	public String[] listData;

	private Context mContext;

	/**
	 * -1 means nothing is chosen; otherwise this is an index into listData.
	 */
	public int selectIndex = -1;

	public interface OnSelectFieldListener {
		public void selectItem(FormSelectField v, int index);
	}

	public OnSelectFieldListener onSelectFieldListener = null;

	/**
	 * Leaves mTitle and mHint as empty strings, so no title is written and the hint is blank.
	 */
	public FormSelectField(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public FormSelectField(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FormTextField);
		mTitle = ta.getString(0);
		if (mTitle == null) mTitle = "";
		mHint = ta.getString(1);
		ta.recycle();

		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.form_select_field, this, true);
		mTitleView = (TextView) findViewById(R.id.form_field_title);
		if (mTitle.length() > 0) {
			mTitleView.setText(mTitle + "：");
		}
		mTextView = (TextView) findViewById(R.id.form_field_text);
		// Starts in the hint state, with selectIndex set to -1.
		setText("");

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});

	}

	public void setText(String text) {
		if (text.length() > 0) {
			mTextView.setText(text);
			mTextView.setTextColor(Color.BLACK);
		} else {
			selectIndex = -1;
			mTextView.setText(mHint);
			mTextView.setTextColor(Color.GRAY);
		}
	}

	public void setSelectIndex(int index) {
		// Out-of-range values such as -1 or listData.length reset the field to the hint instead of
		// throwing; listData must already be set.
		if (index < 0 || index >= listData.length) {
			setText("");
		}else {
			selectIndex = index;
			setText(listData[index]);
		}
	}

	public String getText() {
		// Example: in list mode with nothing chosen, the view shows the hint but this returns "".
		if(!isTimeSelect && selectIndex < 0) return "";
		return mTextView.getText().toString();
	}

	private void showDialog() {
		if (isTimeSelect) {
			showTimeDialog();
		} else {
			if (listData == null || listData.length == 0)
				return;

			ContextThemeWrapper cw = new ContextThemeWrapper(mContext, android.R.style.Theme_Dialog);
			AlertDialog.Builder builder = new AlertDialog.Builder(cw);
			builder.setTitle(mHint);

			// 设置一个单项选择下拉框
			builder.setSingleChoiceItems(listData, selectIndex, new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Tapping the already checked item only closes the dialog, so the listener
					// never fires for an unchanged choice.
					if (selectIndex == which) {
						dialog.dismiss();
						return;
					}
					selectIndex = which;
					if (which < listData.length) {
						setText(listData[which]);
						if (onSelectFieldListener != null) {
							onSelectFieldListener.selectItem(FormSelectField.this, which);
						}
						dialog.dismiss();
					}
				}
			});
			builder.create().show();
		}
	}

	/**
	 * 显示时间选择对话框
	 */
	private void showTimeDialog() {
		// Each time, the picker opens at 08:00 in 24-hour mode, not at the last choice. The result
		// is zero-padded, so 9 and 5 become "09:05".
		Dialog dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				SCLog.info(hourOfDay + ":" + minute);
				setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
			}
		}, 8, 0, true);
		dialog.show();
	}
}
