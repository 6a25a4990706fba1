/*
 * A form text field that inflates form_content_field in place of the parent's layout, then assigns
 * the title and edit views the parent class works with. The title gets a full-width colon only
 * when non-empty, and the hint goes to the edit box.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavo.manager.R;

public class FormContentField extends FormTextField {

	public FormContentField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.form_content_field, this, true);
		mTitleView = (TextView) findViewById(R.id.form_field_title);
		if (mTitle.length() > 0) {
			mTitleView.setText(mTitle + "：");
		}

		mEditText = (EditText) findViewById(R.id.form_field_edit);
		mEditText.setHint(mHint);

	}

}
