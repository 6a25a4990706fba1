/*
 * Builds the rows of a goods list for a GoGoodsGroupActivity. setListData swaps in the data and
 * refreshes the list, and getView fills one row per GoGoods, showing a different set of controls
 * for each status value. Clicks on those controls call back into the owning activity with the
 * row's item or its id. Sharing, saving a code, editing and deleting therefore run in the
 * activity, not in this adapter.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.GoGoodsGroupActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class GoGoodsAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed in. While it is null the adapter reports zero rows.
	 */
	private List<GoGoods> listData;
	/**
	 * Typed as the concrete activity rather than a plain Context because the row click handlers
	 * call its shareGoods, saveCode, deleteGoods and toGoGoods methods.
	 */
	private GoGoodsGroupActivity context;

	public GoGoodsAdapter(GoGoodsGroupActivity context) {
		this.context = context;
	}

	public void setListData(List<GoGoods> listData) {
		this.listData = listData;
		// Makes the attached list view ask again for the count and the rows, so a newly set list
		// shows at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (listData == null) ? 0 : listData.size();
	}

	@Override
	public GoGoods getItem(int position) {
		// There is no null check here. It relies on getCount returning 0 while listData is null,
		// so the list view asks for items only after a list is set.
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the goods id, the same value later passed to deleteGoods.
		return listData.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only a missing row is inflated, so every field
		// below must be set again on each call.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_go_goods, null);
		}
		ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
		TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
		TextView totalPrice = ViewHolder.get(convertView, R.id.total_price);
		TextView totalNumber = ViewHolder.get(convertView, R.id.total_number);
		TextView surplusNumber = ViewHolder.get(convertView, R.id.surplus_number);
		TextView deleteApply = ViewHolder.get(convertView, R.id.delete_apply);
		ImageView goodsStatus = ViewHolder.get(convertView, R.id.goods_status);
		LinearLayout bottomLinear = ViewHolder.get(convertView, R.id.bottom_linear);
		TextView goodsRemark = ViewHolder.get(convertView, R.id.goods_remark);
		TextView modifyGoods = ViewHolder.get(convertView, R.id.modify_goods);
		TextView reupload = ViewHolder.get(convertView, R.id.reupload);
		TextView deleteGoods = ViewHolder.get(convertView, R.id.delete_goods);
		LinearLayout btnLinear = ViewHolder.get(convertView, R.id.btn_linear);
		LinearLayout shareBtnLinear = ViewHolder.get(convertView, R.id.share_btn_linear);
		LinearLayout codeBtnLinear = ViewHolder.get(convertView, R.id.code_btn_linear);
		
		// Declared final so the click listeners below can capture it.
		final GoGoods item = getItem(position);
		
		ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
		// The thumbnail is square and sized as a fixed fraction of BaseActivity.W. For a W of 1000
		// the height is (int) 212.96 = 212, and the width is then set equal to it.
		para.height = (int) (BaseActivity.W * 0.21296296296296296296296296296296f);
		para.width = para.height;
		goodsImage.setLayoutParams(para);
		// The "YM0000" token in the image address is replaced by "240X240" before loading.
		WDApplication.bitmapUtils.display(goodsImage, item.image.replace("YM0000", "240X240"));
		
		goodsName.setText(item.name);
		// Joining the price with "" turns it into text for setText.
		totalPrice.setText(item.price + "");
		totalNumber.setText(String.format("总期数：%d期", item.qishu));
		// Every optional part is hidden first because a recycled row may still show the controls
		// of an earlier status. Each branch below then shows only its own parts, and a status
		// other than 0, 1 or 2 leaves all of them hidden.
		surplusNumber.setVisibility(View.GONE);
		deleteApply.setVisibility(View.GONE);
		goodsStatus.setVisibility(View.GONE);
		bottomLinear.setVisibility(View.GONE);
		btnLinear.setVisibility(View.GONE);
		
		if(item.status == 1) { // 已通过
			btnLinear.setVisibility(View.VISIBLE);
			shareBtnLinear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.shareGoods(item);
				}
			});
			codeBtnLinear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.saveCode(item);
				}
			});
			surplusNumber.setVisibility(View.VISIBLE);
			// The remaining periods are the total minus the current one. For example, qishu 10 and
			// nowqishu 3 give "剩余期数：7期".
			surplusNumber.setText(String.format("剩余期数：%d期", item.qishu - item.nowqishu));
		} else if(item.status == 0){ // 审核中
			deleteApply.setVisibility(View.VISIBLE);
			deleteApply.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.deleteGoods(item.id);
				}
			});
			goodsStatus.setVisibility(View.VISIBLE);
			goodsStatus.setBackgroundResource(R.drawable.go_goods_apply_ico);
		} else if(item.status == 2) { // 未通过
			goodsStatus.setVisibility(View.VISIBLE);
			goodsStatus.setBackgroundResource(R.drawable.go_goods_back_ico);
			bottomLinear.setVisibility(View.VISIBLE);
			goodsRemark.setText("退回原因：" + item.remark);
			// Both modify and reupload open the same edit flow through toGoGoods with this item.
			modifyGoods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.toGoGoods(item);
				}
			});
			reupload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.toGoGoods(item);
				}
			});
			deleteGoods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.deleteGoods(item.id);
				}
			});
		}
		return convertView;
	}

}
