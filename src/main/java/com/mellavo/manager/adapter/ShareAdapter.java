/*
 * Shows share buttons from two parallel arrays: indexs supplies each button's background drawable
 * resource and names supplies its caption. Rows are reused through convertView.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.ViewHolder;

public class ShareAdapter extends BaseAdapter{
	private String[] names;
	private Context context;
	/**
	 * One entry per row; names needs at least as many entries, since names[position] is read for
	 * each row.
	 */
	private int[] indexs;
	
	public ShareAdapter(Context context, int[] indexs, String[] names) {
		this.context=context;
		this.indexs=indexs;
		this.names=names;
	}

	@Override
	public int getCount() {
		return indexs.length;
	}

	@Override
	public Integer getItem(int position) {
		return indexs[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null)
			view = LayoutInflater.from(context).inflate(R.layout.item_share, null);
		
		ImageView btn=ViewHolder.get(view, R.id.share_btn);
		TextView btnName=ViewHolder.get(view,R.id.share_btn_name);
		
		
		ViewGroup.LayoutParams params=btn.getLayoutParams();
		// The button is a square one eighth of BaseActivity.W on each side.
		params.width=BaseActivity.W/8;
		params.height=BaseActivity.W/8;
		btn.setLayoutParams(params);
		
		// The item value is used directly as a drawable resource id.
		btn.setBackgroundResource(getItem(position));
		btnName.setText(names[position]);
		
		return view;
	}

}
