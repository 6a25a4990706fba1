/*
 * Binds SystemMsg records into message_list_cell rows with title, send time, sender and a read or
 * unread marker. getView reuses a recycled cell when given one and calls updateData, which may
 * throw JSONException. The exception is printed and the cell is returned with whatever fields were
 * set before the throw.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.model.SystemMsg;

import java.util.List;

import org.json.JSONException;

public class MessageAdapter extends BaseAdapter {
	protected Context context;
	protected AQuery aquery;
	private List<SystemMsg> listData;
	/**
	 * Holds the state image of the most recently bound row; each updateData call overwrites it.
	 */
	private ImageView ivReadFlag;

	public MessageAdapter(Context context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<SystemMsg> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public SystemMsg getItem(int position) {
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
					R.layout.message_list_cell, null, true);
		}
		try {
			updateData(convertView, position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public void updateData(View view, int position) throws JSONException {
		SystemMsg item = getItem(position);

		final AQuery aq = aquery.recycle(view);
		
		aq.id(R.id.message_title).text(item.msgContent.title);
		aq.id(R.id.message_time).text(item.msgContent.sendDate);
		ivReadFlag = aq.id(R.id.message_state_image).getImageView();
		// readFlag 0 shows the unread image and the unread label in red; any other value counts as
		// read and uses grey.
		if (item.readFlag == 0) {
			ivReadFlag.setBackgroundResource(R.drawable.message_state_image_unread);
			aq.id(R.id.message_state_name).text("未读")
					.textColor(Color.rgb(255, 11, 11));
		} else {
			ivReadFlag.setBackgroundResource(R.drawable.message_state_image_read);
			aq.id(R.id.message_state_name).text("已读")
					.textColor(Color.rgb(177, 177, 177));
		}
		aq.id(R.id.message_sender).text(item.msgContent.sender);
	}
}
