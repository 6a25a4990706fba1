/*
 * Compound form row that inflates a title label and an edit box into this LinearLayout and
 * configures them from XML attributes. The attribute constructor reads the styleable values by
 * index before calling init, so init sees them. The plain constructor keeps the field defaults,
 * including six lines.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;

public class FormTextField extends LinearLayout {
	
	protected String mTitle = "";
	protected String mHint = "";
	protected int mLines = 6;
	private boolean isSecret = false;
	private boolean isPhone = false;
	private boolean isNumber = false;
	private boolean enable = true;
	
	protected TextView mTitleView;
	protected EditText mEditText;

	public FormTextField(Context context) {
		super(context);
		init();
	}

	public FormTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FormTextField);
		mTitle = attributes.getString(0);
        mHint = attributes.getString(1);
        isSecret = attributes.getBoolean(2, false);
        isPhone = attributes.getBoolean(3, false);
        isNumber = attributes.getBoolean(4, false);
        enable = attributes.getBoolean(5, true);
        // When inflated from XML without a lines attribute, the field defaults to one line, unlike
        // the six lines the code-only constructor keeps.
        mLines = attributes.getInt(6, 1);
        attributes.recycle();
        init();
	}
	
	protected void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.form_text_field, this, true);
		
        mTitleView = (TextView) findViewById(R.id.form_field_title);
        // A null or empty title leaves the layout's own label text; otherwise a full-width colon
        // is appended.
        if (mTitle != null && mTitle.length() > 0) {
    		mTitleView.setText(mTitle + "：");
    	}
        mEditText = (EditText) findViewById(R.id.form_field_edit);
        mEditText.setHint(mHint);
        mEditText.setEnabled(enable);
        // Secret takes precedence over phone, which takes precedence over number. With none of
        // them set, the layout's input type is kept.
        if (isSecret) {
        	mEditText.setInputType(129);
        } else if (isPhone) {
        	mEditText.setInputType(3);
        } else if (isNumber) {
        	mEditText.setInputType(4098);
        }
        mEditText.setLines(mLines);
	}
	
	public void setText(String text) {
		mEditText.setText(text);
	}
	
	public String getText() {
		return mEditText.getText().toString();
	}
	
	public void setInputType(int type) {
		mEditText.setInputType(type);
	}
	
}
