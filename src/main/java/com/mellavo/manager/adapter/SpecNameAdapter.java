/*
 * Lists specifications for ProductActivity, each row with a toggle image. When a row is bound, its
 * spec is marked selected if its id appears in the activity's goodsSpecIds. Tapping the toggle
 * flips both the image's selected state and the spec's clicked flag, then calls the activity's
 * changeSpecName so it can react to the new selection. Specs without values cannot be toggled.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.model.Specification;
import com.mellavo.manager.utils.SCToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecNameAdapter extends BaseAdapter {

	protected ProductActivity context;
	protected AQuery aquery;
	private List<Specification> listData;
	private ImageView specNameSelect;
	private List<ImageView> specNameSelects = new ArrayList<ImageView>();

	public SpecNameAdapter(ProductActivity context, AQuery aquery) {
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
					R.layout.spec_name_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View convertView, int position) {

		final Specification specification = getItem(position);
		AQuery aq = aquery.recycle(convertView);

		aq.id(R.id.spec_name).text(specification.name);
		specNameSelect = aq.id(R.id.spec_name_select).getImageView();
		// Stores the toggle image at the row's index so the loop below can reach it by position.
		while (specNameSelects.size() <= position) {
			specNameSelects.add(null);
		}
		specNameSelects.set(position, specNameSelect);
		specNameSelect.setSelected(specification.clicked);

		// This loop only turns selection on. A spec whose id is absent from goodsSpecIds keeps
		// whatever clicked flag it already had, and its image follows that flag.
		if (context.goodsSpecIds != null) {
			for (int id : context.goodsSpecIds) {
				if (specification.id == id) {
					specNameSelects.get(position).setSelected(true);
					specification.clicked = true;
				}
			}
		}

		aq.id(R.id.spec_name_select).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A spec with an empty valueList shows a toast and its selection is not changed.
				if(specification.valueList.size() == 0){
					SCToastUtil.showToast(context, "该规格没有规格值，无法选取", 2);
				} else {
					if (v.isSelected()) {
						v.setSelected(false);
						specification.clicked = false;
					} else {
						v.setSelected(true);
						specification.clicked = true;
					}
					context.changeSpecName();
				}
			}
		});
	}
}
