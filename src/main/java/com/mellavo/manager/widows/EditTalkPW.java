/*
 * Full-screen popup for editing a 说说 text. The field is prefilled with str and shown three lines
 * tall. On confirm, an empty trimmed text keeps the popup open with a toast; otherwise the trimmed
 * text goes to Back and the popup closes.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 说说编辑
 */
public class EditTalkPW extends PopupWindow {

	public EditTalkPW(final Activity context, View parent, String str, final Back back) {

		View view = View.inflate(context, R.layout.pws_edit_text, null);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		view.startAnimation(animation);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
		this.update();

		final EditText dialogMsg = ViewHolder.get(view, R.id.dialog_msg);
		dialogMsg.setText(str);
		dialogMsg.setHint("请输入说说内容");
		dialogMsg.setLines(3);

		ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input such as "   " trims to length 0 and is rejected like empty
				// input.
				if (dialogMsg.getText().toString().trim().length() == 0) {
					SCToastUtil.showToast(context, "请输入说说内容");

				} else{
					// back must be non-null here, because it is called without a check.
					back.back(dialogMsg.getText().toString().trim());
					EditTalkPW.this.dismiss();
				}
			}
		});
		ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditTalkPW.this.dismiss();
			}
		});
	}

	/**
	 * Receives only non-empty, trimmed text.
	 */
	public interface Back {
		void back(String str);
	}
}
