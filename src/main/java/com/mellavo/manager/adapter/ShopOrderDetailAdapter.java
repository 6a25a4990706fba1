/*
 * Lists the goods of an order. Each row shows an image loaded by URL, the name prefixed by 商品：, an
 * optional spec value, the quantity and the price followed by 元. setListData only stores the list,
 * so the caller refreshes the view itself. getView reuses recycled cells and updateData fills
 * them.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.mellavo.manager.R;
import com.mellavo.manager.model.ContentInfo;

import java.util.List;

public class ShopOrderDetailAdapter extends BaseAdapter {

	protected Context context;
	protected AQuery aquery;
	private List<ContentInfo> listData;

	public ShopOrderDetailAdapter(Context context, AQuery aquery) {  
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<ContentInfo> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size(); 
	}

	@Override
	public ContentInfo getItem(int position) {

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
					R.layout.order_details_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}  

	/**
	 * Binds one ContentInfo to the cell. The quantity is turned into text by string concatenation,
	 * so a count of 2 shows as 2, and a price p shows as p元.
	 */
	public void updateData(View convertView, int position) {

		ContentInfo contentInfo = getItem(position);

		AQuery aq = aquery.recycle(convertView);
		// Loads the image with AQuery's memory and file caches on, 60 passed as the target width
		// and umeng_socialize_share_pic as the fallback. The callback lets the base class place
		// the bitmap, then also sets it on the view passed to the callback for this row.
		aq.id(R.id.order_details_logo).image(
				contentInfo.image,
				true,
				true,
				60,
				R.drawable.umeng_socialize_share_pic,
				new BitmapAjaxCallback() {
					@Override
					protected void callback(String url, ImageView iv,
							Bitmap bm, AjaxStatus status) {
						super.callback(url, iv, bm, status);
						iv.setImageBitmap(bm);
					}
				});
		aq.id(R.id.order_detail_tv_name).text("商品：" + contentInfo.name);
		// Only an exact empty string hides the spec line; a null value takes the else branch.
		if("".equals(contentInfo.specVal)){
			aq.id(R.id.order_detail_tv_specVal).visibility(View.GONE);
		} else {
			aq.id(R.id.order_detail_tv_specVal).visibility(View.VISIBLE).text(contentInfo.specVal);
		}
		aq.id(R.id.order_detail_tv_carCount).text(
				contentInfo.carCount + "");
		aq.id(R.id.order_detail_tv_price).text(contentInfo.price + "元");
	}
}
