/*
 * Binds ProductItem records into proxy_product_cell rows with image, name, struck-through original
 * price, current price and a share button. The share button passes its row's item to
 * ProxyProductListActivity.shareAction. getView reuses a recycled cell when given one, and
 * updateData rebinds the fields each time.
 */
package com.mellavo.manager.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProxyProductListActivity;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.utils.DisplayUtils;

import java.util.List;

public class ProxyProductListAdapter extends BaseAdapter {
    protected ProxyProductListActivity context;
    protected AQuery aquery;
    private List<ProductItem> listData;

    public ProxyProductListAdapter(ProxyProductListActivity context, AQuery aquery) {
	this.context = context;
	this.aquery = aquery;

    }

    public void setListData(List<ProductItem> listData) {
	this.listData = listData;
    }

    @Override
    public int getCount() {
	return listData == null ? 0 : listData.size();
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
	if (convertView == null) {
	    convertView = LayoutInflater.from(context).inflate(R.layout.proxy_product_cell, null, true);
	}
	updateData(convertView, position);
	return convertView;
    }

    public void updateData(View view, final int position) {
	final ProductItem item = getItem(position);
	AQuery aq = aquery.recycle(view);

	// An empty image loads nothing and clears whatever image the cell already shows.
	if (item.image.length() > 0) {
	    // The last argument is a fixed ratio passed to AQuery's image loader.
	    aquery.id(R.id.pp_cell_image).image(item.image, true, true, 0, 0, null, -1, 1.1971831f);
	} else {
	    aq.id(R.id.pp_cell_image).clear();
	}
	aq.id(R.id.pp_cell_name).text(item.name);
	// The span covers the currency sign plus every character of origin: origin "99" strikes
	// through "￥99", indices 0 to 3.
	if (!"".equals(item.origin)) {
	    Spannable originSpan = new SpannableString("￥" + item.origin);
	    originSpan.setSpan(new StrikethroughSpan(), 0, item.origin.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    aq.id(R.id.pp_cell_value).text(originSpan);
	} else {
	    aq.id(R.id.pp_cell_value).clear();
	}
	String price = "￥ " + item.price;

	// The resized span runs from index 1 to the decimal point: price 12.5 gives "￥ 12.5" and index
	// 4, so " 12" takes the size from DisplayUtils.getIntDip(22) while "￥" and ".5" keep the
	// default.
	int index = price.indexOf(".");
	Spannable wordtoSpan = new SpannableString(price);
	wordtoSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.getIntDip(22)), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	aq.id(R.id.pp_cell_price).text(wordtoSpan);
	aq.id(R.id.pp_cell_shared).clicked(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		context.shareAction(item);
	    }
	});

    }
}
