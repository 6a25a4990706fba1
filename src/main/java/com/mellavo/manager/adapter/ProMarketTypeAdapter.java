/*
 * Binds ProMarketType records into cells whose layout depends on position: market_type_shang for
 * the first row, market_type_xia for the last and market_type_zhong between. Each call inflates a
 * fresh view and ignores convertView. updateData shows name and price and stores the row's image
 * view in ProMarketTypeActivity.circles at the row's position, with the first row selected.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProMarketTypeActivity;
import com.mellavo.manager.model.ProMarketType;

import java.util.List;

public class ProMarketTypeAdapter extends BaseAdapter {

	protected ProMarketTypeActivity context;
	protected AQuery aquery;
	private List<ProMarketType> listData;
	private View view;

	public ProMarketTypeAdapter(ProMarketTypeActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;

	}

	public void setListData(List<ProMarketType> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public ProMarketType getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With one item, position 0 is also the last, and the first-row layout wins because it is
		// tested first.
		if (position == 0) {
			view = LayoutInflater.from(context).inflate(
					R.layout.market_type_shang, null, true);
		} else if (position == listData.size() - 1) {
			view = LayoutInflater.from(context).inflate(
					R.layout.market_type_xia, null, true);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.market_type_zhong, null, true);
		}
		updateData(view, position);
		return view;
	}

	public void updateData(View view, final int position) {
		final ProMarketType item = getItem(position);
		final AQuery aq = aquery.recycle(view);
		aq.id(R.id.market_type_name).text(item.name);
		aq.id(R.id.market_type_price).text(item.price + "");
		// A row bound again replaces its own entry; a row bound for the first time is appended.
		if (position < context.circles.size()) {
			context.circles.set(position, aq.id(R.id.market_type_image).getImageView());
		} else {
			context.circles.add(aq.id(R.id.market_type_image).getImageView());
		}
		if (position == 0) {
			// Only the first row is selected here; others keep the default state of a freshly
			// inflated view.
			aq.id(R.id.market_type_image).getImageView().setSelected(true);
		}
	}
}
