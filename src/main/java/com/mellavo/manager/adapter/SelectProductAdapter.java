/*
 * Lists products so one can be chosen, and marks the row at selectIndex with a check image. Each
 * getView inflates a fresh row, sizes the product image square, loads it through Glide and fills
 * the name, price and stock fields. setListData swaps the whole list and refreshes.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.SelectProductActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SelectProductAdapter extends BaseAdapter{
	private List<ProductItem> listData;
	private SelectProductActivity context;
	/**
	 * -1 means no row is marked, because no position equals it.
	 */
	private int selectIndex = -1;
	 public SelectProductAdapter(SelectProductActivity context) {
		 this.context=context;
	}
	 
	 public void setListData(List<ProductItem> emchatListData) {
			this.listData=emchatListData;
			notifyDataSetChanged();
		}
	 
	 /**
	  * Does not refresh; the caller must call notifyDataSetChanged for the mark to move.
	  */
	 public void setSelectIndex(int selectIndex){
		 this.selectIndex = selectIndex;
	 }
	
	@Override
	public int getCount() {
		return listData==null?0:listData.size();
	}

	@Override
	public ProductItem getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row and no old state carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.item_shop_pro, null);
		ImageView productImage = ViewHolder.get(view, R.id.product_image);
		TextView productName = ViewHolder.get(view, R.id.product_name);
		TextView productPrice = ViewHolder.get(view, R.id.product_price);
		TextView productValue = ViewHolder.get(view, R.id.product_value);
		
		ImageView selectImage = ViewHolder.get(view, R.id.select_image);
		ProductItem item=getItem(position);
		
		ViewGroup.LayoutParams params=productImage.getLayoutParams();
		// The image is a square half of BaseActivity.W on each side.
		params.height=BaseActivity.W/2;
		params.width=BaseActivity.W/2;
		productImage.setLayoutParams(params);

		// Swaps "YM0000" for "430X430" in the image URL; the empty drawable shows while loading
		// and on failure.
		Glide.with(context).load(item.getImage().replace("YM0000","430X430"))
				.placeholder(R.drawable.ic_empty)
				.error(R.drawable.ic_empty).centerCrop().into(productImage);
		productName.setText(item.getName());
		// Two decimals, so 12.5 shows as ￥12.50.
		productPrice.setText(String.format("￥%.2f", item.getPrice()));
		productValue.setText("库存："+item.getCount());

		// Hidden first, then shown only on the matching row.
		selectImage.setVisibility(View.GONE);
		if (selectIndex == position)
			selectImage.setVisibility(View.VISIBLE);
		
		return view;
	}	
}
