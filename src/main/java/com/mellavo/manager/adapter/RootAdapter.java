/*
 * Base adapter that keeps a generic list of items for a Gallery. The constructor caches a layout
 * inflater and registers the adapter on the gallery; the two setters replace or refill the list
 * and trigger a redraw. Count, item and id are all read from that list, and subclasses still
 * supply getView.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.mellavo.manager.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class RootAdapter<T> extends BaseAdapter {

	protected BaseActivity context;
	protected LayoutInflater inflater;
	protected RootAdapter<T> This = this;

	public RootAdapter(BaseActivity context, Gallery gallery) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gallery.setAdapter(this);
	}

	public List<T> datas = new ArrayList<T>();

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		if (datas == null) {
			this.datas = new ArrayList<T>();
		} else {
			this.datas = datas;
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Copies into the current list rather than replacing it, so a list handed over earlier through
	 * setDatas is emptied and refilled too. A null argument swaps in a fresh empty list instead.
	 */
	public void clearAndUpdateDatas(List<T> datas) {
		if (datas == null) {
			this.datas = new ArrayList<T>();
		} else if (datas != this.datas) {
			this.datas.clear();
			this.datas.addAll(datas);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public T getItem(int position) {
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
