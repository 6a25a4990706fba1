/*
 * Lists commission rates per shop for the promotion screen. Each row shows the shop picture, the
 * shop name, the proportion as a percent and a share control. A fresh row is inflated on every
 * call, so nothing from a previous item carries over. Rows whose state is not -1 make the share
 * text visible and send its click to share on the host PromotionEffectActivity.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.PromotionEffectActivity;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CommInfoAdapter extends BaseAdapter {
	private PromotionEffectActivity context;
	private List<CommissionInfo> listData;

	public CommInfoAdapter(PromotionEffectActivity context) {
		this.context = context;
	}
	
	public void setListData(List<CommissionInfo> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public CommissionInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(context).inflate(R.layout.item_commission, null);

		TextView line = ViewHolder.get(convertView, R.id.line);
		ImageView shopImage = ViewHolder.get(convertView, R.id.shop_image);
		ImageView shopImageBg = ViewHolder.get(convertView, R.id.shop_image_bg);
		TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
		TextView shopRebate = ViewHolder.get(convertView, R.id.shop_rebate);
		TextView rebateText = ViewHolder.get(convertView, R.id.rebate_text);
		TextView commShare = ViewHolder.get(convertView, R.id.comm_share);

		final CommissionInfo item = getItem(position);
		
		ViewGroup.LayoutParams shopImageParams = shopImage.getLayoutParams();
		// The picture and its background share one LayoutParams object, so both are square at the
		// same size based on the screen width.
		shopImageParams.height = (int) (BaseActivity.W * 0.16666667f);
		shopImageParams.width = (int) (BaseActivity.W * 0.16666667f);
		shopImage.setLayoutParams(shopImageParams);
		shopImageBg.setLayoutParams(shopImageParams);
		Glide.with(context).load(item.getShop().getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);
		
		// The divider line is hidden for the first row only.
		if(position == 0){
			line.setVisibility(View.GONE);
		}else {
			line.setVisibility(View.VISIBLE);
		}
		
		shopName.setText(item.getShop().getName());
		
		// The proportion is printed as given with a percent sign, so 15 shows as 15%.
		shopRebate.setText(item.getProportion()+"%");
		
		rebateText.setText("佣金");
		
		// A state of -1 only relabels the share text and attaches no click listener. Its
		// visibility is left as the layout defines it.
		if(item.getState()==-1){
			commShare.setText("我的推广");
		}else{
			commShare.setVisibility(View.VISIBLE);
			commShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.share(item);
				}
			});
		}
		
		return convertView;
	}
}
