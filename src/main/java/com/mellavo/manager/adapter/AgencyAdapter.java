/*
 * Adapter for the agency list. Each row shows a shop logo, name and commission rate, a badge for
 * recently joined shops, and a state button whose image and click action follow itemType. Today's
 * date is built as yyyy-MM-dd each time a row is bound and kept in nowDate for the recency
 * test. item_2 carries the last bound itemType 2 entry across rows, so a later itemType 3 row for
 * the same shopId shows a different image. Clicks go back to AgencyMarketActivity.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AgencyMarketActivity;
import com.mellavo.manager.model.ProxyItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AgencyAdapter extends BaseAdapter {

	/**
	 * Last itemType 2 item seen while binding; cleared when that item's button is clicked.
	 */
	private ProxyItem item_2;
	
	protected AgencyMarketActivity context;
	protected AQuery aquery;
	private List<ProxyItem> listData;
	private List<ImageView> ivButtons = new ArrayList<ImageView>();

	public AgencyAdapter(AgencyMarketActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<ProxyItem> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public ProxyItem getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.agency_item_cell, null, true);
		}
		Calendar mycalendar=Calendar.getInstance(Locale.CHINA); 
		Date mydate = new Date(); 
		mycalendar.setTime(mydate);
		int year = mycalendar.get(Calendar.YEAR);
		int month = mycalendar.get(Calendar.MONTH);
		int day = mycalendar.get(Calendar.DAY_OF_MONTH);
		String mon = month+1+"";
		String dayStr = day+"";
		// Calendar.MONTH is zero-based, so month 4 prints as 05, and month 9 and above already
		// give two digits.
		if(month < 9) {
			mon = "0" + (month+1);
		}
		if(day < 10) {
			dayStr = "0" + day;
		}
		nowDate = year+"-"+mon+"-"+dayStr;

		updateData(convertView, position);
		return convertView;
	}
	private String nowDate;
	
	private ImageView ivButton;
	public void updateData(View view, final int position) {
		final ProxyItem item = getItem(position);
		// recycle points the shared AQuery at this row; the image call caches in memory and on
		// file, targets width 60 and falls back to agency_shop_logo.
		AQuery aq = aquery.recycle(view);
		
		// 商家logo
		aq.id(R.id.agency_cell_image).image(item.shopInfo.logoImage, true, true, 60, R.drawable.agency_shop_logo, null, -1);
		// 商家名称
		aq.id(R.id.agency_cell_shopName).text(item.shopInfo.name);
		// 商家简介
		aq.id(R.id.agency_cell_introduction).text("按成交额" + item.brokerageScale + "%返给下级");
		// 是否新入驻
		if(getDayFromString(nowDate) - getDayFromString(item.createDate.substring(0,10)) < 3) {
			// Reached when today and the first ten characters of createDate, both turned into
			// day counts, differ by less than 3, that is today or either of the two days before.
			aq.id(R.id.agency_cell_new).visibility(View.VISIBLE);
		} else {
			aq.id(R.id.agency_cell_new).visibility(View.GONE);
		}
		// 代理状态
		ivButton = aq.id(R.id.agency_cell_state).getImageView();
		// The row's button is stored in ivButtons at its position, then read back from there
		// for styling and the listener.
		while(ivButtons.size() <= position) {
			ivButtons.add(null);
		}
		ivButtons.set(position, ivButton);
		if(item.itemType == 1) {
			ivButtons.get(position).setBackgroundResource(R.drawable.sources_update);
		} else if(item.itemType == 2) {
			item_2 = item;
			ivButtons.get(position).setBackgroundResource(R.drawable.agency_cell_state_cancel);
		} else if(item.itemType == 3) {
			ivButtons.get(position).setBackgroundResource(R.drawable.agency_cell_state_join);
			// Matches only when the itemType 2 row for the same shop was bound before this row.
			if(item_2 != null && item_2.shopId == item.shopId) {
				ivButtons.get(position).setBackgroundResource(R.drawable.agency_cell_state_selder);
			}
		}
		
		ivButtons.get(position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(item.itemType == 1) {
					context.updateClicked();
				} else if(item.itemType == 2) {
					// Cleared before deleteAgency so the matching itemType 3 row shows the join
					// image when it is rebound.
					item_2 = null;
					context.deleteAgency(v, item);
				} else if(item.itemType == 3) {
					context.joinAgency(v, item);
				}
			}
		});
		
	}
	
	/**
	 * 将yyyy-MM-dd日期字符串转为自纪元起的天数
	 */
	private long getDayFromString(String dateStr) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(Integer.parseInt(dateStr.substring(0, 4)), Integer.parseInt(dateStr.substring(5, 7)) - 1,
				Integer.parseInt(dateStr.substring(8, 10)));
		return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}

}
