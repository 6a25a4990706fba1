/*
 * Lists the shops joined under purchases. Each row shows a logo over a background, the shop and
 * user names, the join time and a rebate percentage. Rows are reused through convertView, so
 * per-row visibility is reset on each bind.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SourcesCustomerAdapter extends BaseAdapter{
	private List<PurchaseShop> listData;
	private Context context;
	
	public SourcesCustomerAdapter(Context context) {
		this.context=context;
	}
	
	public void setListData(List<PurchaseShop> listData){
		this.listData=listData;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return listData==null?0:listData.size();
	}

	@Override
	public PurchaseShop getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sources_customer, null);
		ImageView logo = ViewHolder.get(convertView, R.id.sources_logo);
		ImageView logoBg = ViewHolder.get(convertView, R.id.sources_logo_bg);
		TextView line = ViewHolder.get(convertView, R.id.sources_line);
		TextView shopName = ViewHolder.get(convertView, R.id.sources_shop_name);
		TextView userName = ViewHolder.get(convertView, R.id.sources_user_name);
		TextView joinDate = ViewHolder.get(convertView, R.id.sources_join_date);
		TextView discount = ViewHolder.get(convertView, R.id.sources_discount);

		PurchaseShop item = getItem(position);
		
		// Reset first because a reused row may have had the line hidden; only the top row has no
		// separator.
		line.setVisibility(View.VISIBLE);
		if(position==0){
			line.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams params = logo.getLayoutParams();
		// Logo and background share one params object scaled from BaseActivity.W, so both get the
		// same square size.
		params.height =(int)(BaseActivity.W*0.18518518f);
		params.width = (int)(BaseActivity.W*0.18518518f);
		
		logo.setLayoutParams(params);
		logoBg.setLayoutParams(params);

		// Same URL substring swap and empty placeholder as the product lists.
		Glide.with(context).load(item.getJoinShopImage().replace("YM0000","430X430"))
				.placeholder(R.drawable.ic_empty)
				.error(R.drawable.ic_empty).centerCrop().into(logo);

		shopName.setText("店铺："+item.getJoinShopName());
		userName.setText("用户名："+item.getJoinUserName());
		// Keeps the first 10 characters of the creation date; a shorter string throws
		// StringIndexOutOfBoundsException.
		joinDate.setText("时间："+item.getCreateDate().substring(0, 10));
		// The rebate is printed as given, followed by a percent sign, so 85 shows as 85%.
		discount.setText("折扣："+item.getRebate()+"%");
		
		return convertView;
	}

}
