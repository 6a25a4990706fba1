package com.mellavo.manager.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List&lt;T&gt;. Subclasses only inflate and bind rows in getView; the list,
 * the count and the typed item come from here.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Left for subclasses; the three existing ones keep their own context field and set it in
     * their constructors.
     */
    protected Context context;

    private List<T> listData;

    /**
     * Stores the caller's list as it is (null allowed, it counts as empty) and redraws the rows.
     */
    public void setListData(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
