package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductDetailsActivity;
import com.mellavo.manager.http.entry.SpecificationValue;

import java.util.List;

/**
 * The values of one specification, one text cell each, shown in the nested grid of a
 * ProSpecAdapter row on the product details screen.
 */
public class ProSpecValueAdapter extends BaseAdapter {

    private Context context;
    private List<SpecificationValue> listData;

    public ProSpecValueAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<SpecificationValue> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SpecificationValue getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cell layout is a bare TextView, the same one the spec manager's value grid uses.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spec_value, parent, false);
        }
        final SpecificationValue value = getItem(position);
        ((TextView) view).setText(value.getValue());
        // a tap picks the value on the product details screen (its nested spec grids)
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ProductDetailsActivity) {
                    ((ProductDetailsActivity) context).getGoods(value.getId());
                }
            }
        });
        return view;
    }
}
