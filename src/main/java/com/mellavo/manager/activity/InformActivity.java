/*
 * Shows the text passed in the "data" extra as a notice and closes when its finish button is
 * tapped.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;

import com.mellavo.manager.R;

/**
 * 公告
 * 
 */
public class InformActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform);

		aquery.id(R.id.inform_content).text(getIntent().getStringExtra("data"));

		aquery.id(R.id.inform_finish).clicked(this, "finishClicked");
	}

	public void finishClicked() {
		finish();
	}
}
