/*
 * Binds MarketSourcesItem records into market_sources_cell rows with shop logo, name and
 * introduction, plus a "new" marker and a "ding" marker. When getView inflates a new cell it also
 * refreshes nowDate, today as yyyy-MM-dd from a China-locale calendar. updateData compares that
 * with the first ten characters of the item's createDate, both turned into numbers by
 * getLongFromString.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.model.MarketSourcesItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MarketSourcesAdapter extends BaseAdapter {

	protected Context context;
	protected AQuery aquery;
	private List<MarketSourcesItem> listData;
	/**
	 * Set only in getView when a cell is inflated; updateData needs it non-null by then.
	 */
	private String nowDate;

	public MarketSourcesAdapter(Context context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<MarketSourcesItem> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public MarketSourcesItem getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.market_sources_cell, null, true);
			Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
			Date mydate = new Date();
			mycalendar.setTime(mydate);
			int year = mycalendar.get(Calendar.YEAR);
			int month = mycalendar.get(Calendar.MONTH);
			int day = mycalendar.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, so one is added: month index 2 becomes "3", then
			// padded to "03" below; days under 10 get a leading zero the same way.
			String mon = month + 1 + "";
			String days = day + "";
			if (month < 9) {
				mon = "0" + (month + 1);
			}
			if (day < 10) {
				days = 0 + "" + day;
			}
			nowDate = year + "-" + mon + "-" + days;
		}
		updateData(convertView, position);
		return convertView;

	}

	public void updateData(View view, final int position) {
		final MarketSourcesItem item = getItem(position);
		final AQuery aq = aquery.recycle(view);
		aq.id(R.id.sources_cell_image).image(item.shopInfo.logoImage, true,
				true, 70, R.drawable.default_icon_shot, null, -1);
		aq.id(R.id.sources_cell_shopName).text(item.shopInfo.name);
		aq.id(R.id.sources_cell_introduction).text(item.shopIntroduce);

		// Both dates become day counts, so day 10 against day 8 gives 2, under 3, and the marker
		// shows; the difference stays a day count across a month or year end.
		if (getDayFromString(nowDate)
				- getDayFromString(item.createDate.substring(0, 10)) < 3) {
			aq.id(R.id.sources_cell_new).visibility(View.VISIBLE);
		} else {
			aq.id(R.id.sources_cell_new).visibility(View.GONE);
		}
		// serialNo above 1000 shows the ding marker; exactly 1000 hides it.
		if (item.serialNo > 1000) {
			aq.id(R.id.sources_cell_ding).visibility(View.VISIBLE);
		} else {
			aq.id(R.id.sources_cell_ding).visibility(View.GONE);
		}
	}

	private long getLongFromString(String dateText) {
		// Strips dashes, whitespace and colons so "yyyy-MM-dd" parses as one long; any other
		// leftover character makes Long.valueOf throw NumberFormatException.
		dateText = dateText.replaceAll("[-\\s:]", "");
		long temp = Long.valueOf(dateText);
		return temp;
	}

	private long getDayFromString(String dateText) {
		long number = getLongFromString(dateText);
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.clear();
		calendar.set((int) (number / 10000), (int) (number / 100 % 100) - 1,
				(int) (number % 100));
		return calendar.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}
}
