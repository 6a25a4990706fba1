/*
 * Lists specifications for SpecificationListActivity, showing each name and its value string with
 * &nbsp; entities turned into spaces. Tapping the value opens a dialog with the same text. The
 * edit and delete controls pass the row's Specification back to the activity's specEdit and
 * specDelete. setListData only stores the list, so the activity refreshes the view itself.
 */
package com.mellavo.manager.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.SpecificationListActivity;
import com.mellavo.manager.model.Specification;

import java.util.List;

public class SpecificationAdapter extends BaseAdapter {

	protected SpecificationListActivity context;
	protected AQuery aquery;
	private List<Specification> listData;

	public SpecificationAdapter(SpecificationListActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<Specification> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Specification getItem(int position) {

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
					R.layout.specification_list_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View convertView, int position) {

		// Declared final so the click listeners created below capture the spec of this binding.
		// When the cell is recycled for another row, those listeners are replaced by ones for the
		// new spec.
		final Specification specification = getItem(position);
		AQuery aq = aquery.recycle(convertView);
		
		aq.id(R.id.spec_name).text(specification.name);
		aq.id(R.id.spec_value).text(specification.valueStr.replace("&nbsp;", " ")).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The dialog shows the same converted value text. The close button's empty
				// listener relies on AlertDialog dismissing itself after any button press.
				new AlertDialog.Builder(context).setMessage(specification.valueStr.replace("&nbsp;", " ")).setPositiveButton("关闭", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
		aq.id(R.id.spec_edit).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.specEdit(specification);
			}
		});
		aq.id(R.id.spec_delete).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.specDelete(specification);
			}
		});
	}
}
