/*
 * A form text field that inflates form_multi_field, then fills the title and edit views inherited
 * from FormTextField. A non-empty title is shown followed by a full-width colon, and the edit box
 * shows the hint.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavo.manager.R;

public class FormMultiField extends FormTextField {
	public FormMultiField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.form_multi_field, this, true);
		mTitleView = (TextView) findViewById(R.id.form_field_title);
		if (mTitle != null && mTitle.length() > 0) {
			mTitleView.setText(mTitle + "：");
		}

		mEditText = (EditText) findViewById(R.id.form_field_edit);
		mEditText.setHint(mHint);
	}
}
