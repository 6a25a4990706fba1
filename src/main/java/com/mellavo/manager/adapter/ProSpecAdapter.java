/*
 * Lists product specifications, each row a name above a nested grid of that specification's
 * values, handled by ProSpecValueAdapter. setListData swaps the list and redraws. getView reuses
 * recycled rows, so the nested grid and its adapter stay with the row view and are only handed the
 * current specification's value list. The activity passed in is the context for inflating rows and
 * for each nested adapter.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductDetailsActivity;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;

import java.util.List;

public class ProSpecAdapter extends BaseAdapter {
    /**
     * Null until setListData is called; getCount treats null as zero rows.
     */
    private List<Specification> listData;

    private ProductDetailsActivity context;

    public ProSpecAdapter(ProductDetailsActivity context) {
        this.context = context;
    }

    public void setListData(List<Specification> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Specification getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pro_spec, null);
        }

        TextView name = ViewHolder.get(view, R.id.pro_spec_name);
        MyGridView myGridView = ViewHolder.get(view, R.id.pro_spec_value_grid);

        // Reads the list directly, which gives the same element as getItem(position).
        Specification spec = listData.get(position);
        name.setText(spec.getName());

        String[] s1 = new String[spec.getSpecValueList().size()];
        for (int j = 0; j < s1.length; j++) {
            s1[j] = spec.getSpecValueList().get(j).getValue();
        }

        //设置九宫格子样式
        if (myGridView.getTag() == null) {
            // The tag marks the grid as already holding a ProSpecValueAdapter. That adapter is
            // built and attached once per grid view, and a tagged grid gets only its data replaced.
            myGridView.setTag(Integer.valueOf(position));
            ProSpecValueAdapter adapter = new ProSpecValueAdapter(context);
            // When the row is rebound later, the same adapter is cast back to ProSpecValueAdapter
            // and given the new value list. That cast holds only while the grid keeps this
            // adapter.
            adapter.setListData(spec.getSpecValueList());
            myGridView.setAdapter(adapter);
        } else {
            ((ProSpecValueAdapter) myGridView.getAdapter()).setListData(spec.getSpecValueList());
        }

        return view;
    }
}
