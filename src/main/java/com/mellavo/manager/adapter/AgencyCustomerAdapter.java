/*
 * Binds ProxyShop items into rows of an agency customer list. getView inflates or reuses a row and
 * sizes the logo and the action button as fractions of BaseActivity.W. It then loads the shop
 * image with Glide, fills in the name, phone and join time, and wires the button to open
 * AgencyMsgActivity for that shop. Rows read their data through getItem of BaseListAdapter.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AgencyMsgActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.ProxyShop;
import com.mellavo.manager.utils.ViewHolder;

public class AgencyCustomerAdapter extends BaseListAdapter<ProxyShop> {
	
	/**
	 * Used to inflate rows, as the Glide context and to start AgencyMsgActivity from the row
	 * button.
	 */
	private Context context;
	
	public AgencyCustomerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_customer, null);
		}
		
		ImageView agencyLogo = ViewHolder.get(convertView, R.id.agency_logo);
		ImageView agencyLogoBg = ViewHolder.get(convertView, R.id.agency_logo_bg);
		TextView agencyShopName = ViewHolder.get(convertView, R.id.agency_shop_name);
		TextView agencyPhone = ViewHolder.get(convertView, R.id.agency_phone);
		TextView agencyCreationDate = ViewHolder.get(convertView, R.id.agency_creation_date);
		ImageView agencyBtn = ViewHolder.get(convertView, R.id.agency_btn);
		TextView agencyLine = ViewHolder.get(convertView, R.id.agency_line);
		final ProxyShop  wrapper = getItem(position);
		
		// The divider is made visible again first because a recycled row may come from position 0,
		// where it was hidden; only the first row goes without it.
		agencyLine.setVisibility(View.VISIBLE);
		if(position == 0){
			agencyLine.setVisibility(View.GONE);
		}
		// Logo and background share one LayoutParams object, so both get the same square side, for
		// example (int)(0.1388889 × 1000) = 138 px when BaseActivity.W is 1000.
		ViewGroup.LayoutParams lp = agencyLogo.getLayoutParams();
		lp.height = (int) (0.1388889f * BaseActivity.W);
		lp.width = (int) (0.1388889f * BaseActivity.W);
		agencyLogo.setLayoutParams(lp);
		agencyLogoBg.setLayoutParams(lp);
		
		Glide.with(context)
			.load(wrapper.getImage().replace("YM0000","430X430"))
			.placeholder(R.drawable.ic_empty)
			.error(R.drawable.ic_empty)
			.centerCrop()
			.into(agencyLogo);
		
		agencyShopName.setText(wrapper.getName());
		agencyPhone.setText("联系电话："+wrapper.getPhone());
		// Only the first 19 characters of the creation date are shown, which fits a yyyy-MM-dd
		// HH:mm:ss stamp, so the string must be at least that long.
		agencyCreationDate.setText("加入时间："+ wrapper.getCreateDate().substring(0,19));
		
		// The button is sized separately, 64 px wide by 55 px high when BaseActivity.W is 1000.
		ViewGroup.LayoutParams paramsBtn = agencyBtn.getLayoutParams();
		paramsBtn.height = (int) (0.055555556f * BaseActivity.W);
		paramsBtn.width = (int) (0.06481481f * BaseActivity.W);
		agencyBtn.setLayoutParams(paramsBtn);
		
		// A new listener is set on every bind so a recycled button opens the shop of its current
		// row; the shop id goes as a string under shopIds, with sendType 1.
		agencyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intoMsg = new Intent(context, AgencyMsgActivity.class);
				intoMsg.putExtra("shopIds", wrapper.getShopId()+"");
				intoMsg.putExtra("sendType", 1);
				context.startActivity(intoMsg);
			}
		});
		
		
		return convertView;
	}
}
