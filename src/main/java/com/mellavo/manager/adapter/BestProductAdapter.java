/*
 * Shows BestProduct entries as product rows with picture, name, price, stock and review state,
 * reusing the item_select_pro layout with its bottom bar hidden. Product fields are read through
 * getProduct, and getIsPass picks the state text.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.BestProduct;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class BestProductAdapter extends BaseAdapter {
	
	private Context context;
	private List<BestProduct> listData;

	public BestProductAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setListData(List<BestProduct> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public BestProduct getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_pro, null);
		}
		
		ImageView productLogo = ViewHolder.get(convertView, R.id.product_logo);
		TextView productName = ViewHolder.get(convertView, R.id.product_name);
		TextView productPrice = ViewHolder.get(convertView, R.id.product_price);
		TextView productCount = ViewHolder.get(convertView, R.id.product_count);
		TextView productState = ViewHolder.get(convertView, R.id.product_state);
		LinearLayout bottomLinear = ViewHolder.get(convertView, R.id.bottom_linear);
		
		// The state is forced visible and the bottom bar hidden on each bind, since the layout is
		// shared and rows are recycled.
		productState.setVisibility(View.VISIBLE);
		bottomLinear.setVisibility(View.GONE);
		
		final BestProduct wapper = getItem(position);

		// The picture is square at 0.24074075 of BaseActivity.W, 240 px at 1000 after truncation.
		ViewGroup.LayoutParams lp = productLogo.getLayoutParams();
		lp.height = (int) (0.24074075f * BaseActivity.W);
		lp.width = (int) (0.24074075f * BaseActivity.W);
		productLogo.setLayoutParams(lp);

		// YM0000 in the image URL is swapped for 430X430 before Glide loads it; ic_empty shows
		// while loading and on failure.
		Glide.with(context)
			.load(wapper.getProduct().getImage().replace("YM0000","430X430"))
			.placeholder(R.drawable.ic_empty)
			.error(R.drawable.ic_empty)
			.centerCrop()
			.into(productLogo);
		
		productName.setText(wapper.getProduct().getName());
		// Price with two decimals, so 9.5 shows as 9.50; formatting follows the default locale.
		productPrice.setText(String.format("%.2f", wapper.getProduct().getPrice()));
		productCount.setText("库存：" + wapper.getProduct().getCount());
		
		//审核状态   0 审核中  1 通过 2 失败
		if (wapper.getIsPass() == 0) {
			productState.setText("审核中");
		} else if (wapper.getIsPass() == 1) {
			productState.setText("通过");
		}else {
			// Any value other than 0 or 1 ends up here as 失败, not only 2.
			productState.setText("失败");
		}
		
		return convertView;
	}
}
