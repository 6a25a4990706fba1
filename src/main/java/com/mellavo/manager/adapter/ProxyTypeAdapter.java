/*
 * Same three-layout scheme as the market type list, for ProxyType records shown in
 * ApplyAgencyActivity: market_type_shang first, market_type_xia last, market_type_zhong between. A
 * fresh view is inflated on every call. updateData sets name and price and stores the row's image
 * view in the activity's imageViews list at the row's position, so the activity can reach each
 * row's image by index.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.ApplyAgencyActivity;
import com.mellavo.manager.model.ProxyType;

import java.util.List;

public class ProxyTypeAdapter extends BaseAdapter {

    protected ApplyAgencyActivity context;
    protected AQuery aquery;
    private List<ProxyType> listData;
    private View view;

    public ProxyTypeAdapter(ApplyAgencyActivity context, AQuery aquery) {
	this.context = context;
	this.aquery = aquery;

    }

    public void setListData(List<ProxyType> listData) {
	this.listData = listData;
    }

    @Override
    public int getCount() {
	return listData == null ? 0 : listData.size();
    }

    @Override
    public ProxyType getItem(int position) {
	return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
	return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	// position 0 is tested first, so a one-item list gets the first-row layout.
	if (position == 0) {
	    view = LayoutInflater.from(context).inflate(R.layout.market_type_shang, null, true);
	} else if (position == listData.size() - 1) {
	    view = LayoutInflater.from(context).inflate(R.layout.market_type_xia, null, true);
	} else {
	    view = LayoutInflater.from(context).inflate(R.layout.market_type_zhong, null, true);
	}
	updateData(view, position);
	return view;
    }

    public void updateData(View view, final int position) {
	final ProxyType item = getItem(position);
	final AQuery aq = aquery.recycle(view);
	aq.id(R.id.market_type_name).text(item.name);
	aq.id(R.id.market_type_price).text(item.price + "");
	// A row bound again replaces its own entry; a row bound for the first time is appended.
	if (position < context.imageViews.size()) {
	    context.imageViews.set(position, aq.id(R.id.market_type_image).getImageView());
	} else {
	    context.imageViews.add(aq.id(R.id.market_type_image).getImageView());
	}
	if (position == 0) {
	    // The first row starts selected; other rows are left unselected.
	    aq.id(R.id.market_type_image).getImageView().setSelected(true);
	}
    }
}
