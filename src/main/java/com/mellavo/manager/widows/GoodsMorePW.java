/*
 * Shows a full-screen action menu for one FreeGoods item and forwards each button press to the
 * matching CallBack method before closing the popup. The goods' status decides which actions are
 * shown, and its open flag picks the label of the open button. The cancel button only closes the
 * popup.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 更多
 *
 */
public class GoodsMorePW extends PopupWindow{
	
	public interface CallBack{
		void modifyBack();
		void deleteBack();
		void openBack();
		void pictureBack();
		void shareBack();
	}

	public GoodsMorePW(Activity activity, View parent, FreeGoods goods, final CallBack back){
		
		View view = View.inflate(activity, R.layout.pws_goods_more, null);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_ins);
		view.startAnimation(animation);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();
		
		TextView createPictureBtn = ViewHolder.get(view, R.id.create_picture_btn);
		TextView openBtn = ViewHolder.get(view, R.id.open_btn);
		TextView shareBtn = ViewHolder.get(view, R.id.share_btn);
		TextView deleteBtn = ViewHolder.get(view, R.id.delete_btn);
		TextView modifyBtn = ViewHolder.get(view, R.id.modify_btn);

		// The picture, open and share buttons appear only when status is 1; delete and modify are
		// always shown.
		createPictureBtn.setVisibility(goods.getStatus() == 1 ? View.VISIBLE : View.GONE);
		createPictureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each action calls its callback first and dismisses afterwards, so the popup is
				// still showing while the callback runs.
				back.pictureBack();
				dismiss();
			}
		});

		openBtn.setVisibility(goods.getStatus() == 1 ? View.VISIBLE : View.GONE);
		// An isOpen of 0 selects the first label, and any other value selects the second.
		openBtn.setText(goods.getIsOpen() == 0 ? "上架商品" : "下架商品");
		openBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back.openBack();
				dismiss();
			}
		});

		shareBtn.setVisibility(goods.getStatus() == 1 ? View.VISIBLE : View.GONE);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back.shareBack();
				dismiss();
			}
		});

		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back.deleteBack();
				dismiss();
			}
		});

		modifyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back.modifyBack();
				dismiss();
			}
		});
		ViewHolder.get(view, R.id.cancel_pws).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}



}
