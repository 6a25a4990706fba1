/*
 * Lists spread items for SpreadActivity, each showing its content and a startDate~endDate period.
 * Long-pressing the content shows it in a dialog, the update control hands the item to
 * updateClicked, and the delete control passes the item's id to deleteSpread. listData is public
 * and setListData only stores it, so the activity refreshes the list itself.
 */
package com.mellavo.manager.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.SpreadActivity;
import com.mellavo.manager.model.SpreadItem;

import java.util.List;

public class SpreadListAdapter extends BaseAdapter {


	protected SpreadActivity context;
	protected AQuery aquery;
	public List<SpreadItem> listData;
	/**
	 * These three fields are overwritten on every bind, so they refer to the views of the row
	 * bound most recently, not to any particular item.
	 */
	private TextView tvContent;
	private TextView tvEdit;
	private TextView tvDelete;

	public SpreadListAdapter(SpreadActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<SpreadItem> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public SpreadItem getItem(int position) {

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
					R.layout.spread_item_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View convertView, final int position) {

		final SpreadItem item = getItem(position);
		AQuery aq = aquery.recycle(convertView);
		
		tvContent = aq.id(R.id.spread_item_content).getTextView();
		tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(context).setMessage(item.content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
				return true;
			}
		});
		aq.id(R.id.spread_item_content).text(item.content);
		// The two dates are shown as given, joined by a tilde with no formatting.
		aq.id(R.id.spread_item_time).text(item.startDate + "~" + item.endDate);
		// This reflective binding is replaced by the listener set on the same view further down,
		// because a view keeps only one click listener. The later listener is the one that runs,
		// and it passes item.id to deleteSpread.
		aq.id(R.id.spread_item_delete).clicked(context, "deleteSpread");
		
		tvEdit = aq.id(R.id.spread_item_update).getTextView();
		tvEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.updateClicked(item);
			}
		});
		
		tvDelete = aq.id(R.id.spread_item_delete).getTextView();
		tvDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.deleteSpread((int) item.id);
			}
		});
	}
}
