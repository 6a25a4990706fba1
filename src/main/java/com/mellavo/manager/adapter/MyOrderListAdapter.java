/*
 * Binds MyOrder records into order_list_cell rows: a status label, product image, total amount,
 * order time and buyer name and phone. The image URL comes from
 * MyOrderListActivity.getProductFromJson, so the adapter relies on the activity to turn an order
 * into a product. getView reuses a recycled cell when given one and always rebinds it through
 * updateData.
 */
package com.mellavo.manager.adapter;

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
import com.mellavo.manager.activity.MyOrderListActivity;
import com.mellavo.manager.model.MyOrder;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {

	protected MyOrderListActivity context;
	protected AQuery aquery;
	private List<MyOrder> listData;

	public MyOrderListAdapter(MyOrderListActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<MyOrder> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public MyOrder getItem(int position) {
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
					R.layout.order_list_cell, null, true);
		}
		updateData(convertView, position);
		return convertView;
	}

	public void updateData(View view, final int position) {
		final MyOrder item = getItem(position);
		final AQuery aq = aquery.recycle(view);
		// Status "0" is awaiting payment, except transactionType "2", which shows the
		// cash-on-delivery label; "1", "2" and "3" map to awaiting shipment, awaiting receipt and
		// complete. Any other status leaves the label untouched, so a recycled cell keeps its
		// previous text.
		if ("0".equals(item.orderStatus)) {
			if ("2".equals(item.transactionType)) {

				aq.id(R.id.order_cell_read).text("货到付款");
			} else
				aq.id(R.id.order_cell_read).text("待付款");
		} else if ("1".equals(item.orderStatus)) {
			aq.id(R.id.order_cell_read).text("待发货");
		} else if ("2".equals(item.orderStatus)) {
			aq.id(R.id.order_cell_read).text("待收货");
		} else if ("3".equals(item.orderStatus)) {
			aq.id(R.id.order_cell_read).text("完成");
		}
		// Stays empty when no product is found, in which case the placeholder drawable is shown.
		String url = "";
		if (context.getProductFromJson(item) != null) {
			url = context.getProductFromJson(item).image;
		}
		aq.id(R.id.order_item_logo).image(url, true, true, 80,
				R.drawable.umeng_socialize_share_pic, new BitmapAjaxCallback() {
					@Override
					protected void callback(String url, ImageView iv,
							Bitmap bm, AjaxStatus status) {
						super.callback(url, iv, bm, status);
						if (url.equals(iv.getTag(AQuery.TAG_URL))) {
							iv.setImageBitmap(bm);
						}
					}

				});

		// Shown amount is goods plus postage: money 10.0 and postPay 5.0 give "15.0" after the
		// currency sign.
		Double tempPrice = item.money + item.postPay;
		aq.id(R.id.order_item_money).text("金额：￥" + tempPrice);
		aq.id(R.id.order_item_date).text("下单时间：" + item.date);
		aq.id(R.id.order_item_userName).text("姓名：" + item.userName);
		aq.id(R.id.order_item_userPhone).text("电话：" + item.userPhone);
	}
}
