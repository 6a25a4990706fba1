/*
 * Lists TemplateType plans as single-choice rows with name, price, a check mark on selectedIndex
 * and a sale tag picked by plan name. The owner moves the check with setSelectedIndex, which
 * redraws every row.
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
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class BestShopTemplateAdapter extends BaseAdapter {

	private Context context;
	private List<TemplateType> listData;
	/**
	 * Starts at 0, so the first plan is checked before any choice; it is a position in listData,
	 * not a template id.
	 */
	private int selectedIndex = 0;

	public BestShopTemplateAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setListData(List<TemplateType> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public TemplateType getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the template ids, while selection uses list positions.
		return listData.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_proxy_type, null);
		}
		
		ImageView selectedImage = ViewHolder.get(convertView, R.id.selected_image);
		TextView proxyTypeName = ViewHolder.get(convertView, R.id.proxy_type_name);
		TextView proxyTypePrice = ViewHolder.get(convertView, R.id.proxy_type_price);
		ImageView saleTag = ViewHolder.get(convertView, R.id.sale_tag);

		final TemplateType wrapper = getItem(position);

		if (selectedIndex == position) {
			selectedImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so the row layout stays the same
			// whether checked or not.
			selectedImage.setVisibility(View.INVISIBLE);
		}
		
		// The tag is hidden first for recycled rows; names 1个月 and 1年 get sale_tag_2, 半年 gets
		// sale_tag_1, and all others get none.
		saleTag.setVisibility(View.INVISIBLE);

		if ("1个月".equals(wrapper.getName()) || "1年".equals(wrapper.getName())){
			saleTag.setVisibility(View.VISIBLE);
			saleTag.setBackgroundResource(R.drawable.sale_tag_2);
		} else if ("半年".equals(wrapper.getName())) {
			saleTag.setVisibility(View.VISIBLE);
			saleTag.setBackgroundResource(R.drawable.sale_tag_1);
		}
		
		proxyTypeName.setText(wrapper.getName());
		// Price shown as ￥ plus two decimals, such as 99.9 becoming ￥99.90.
		proxyTypePrice.setText(String.format("￥%.2f", wrapper.getPrice()));
		
		return convertView;
	}
	
}
