/*
 * Lists specifications for SpecManagerActivity. Each row shows the name, edit and delete actions
 * that hand the row's Specification back to the activity, and a grid of its value texts.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.SpecManagerActivity;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;

import java.util.List;

public class SpecManagerAdapter extends BaseAdapter {

    private SpecManagerActivity context;
    private List<Specification> listData;

    public SpecManagerAdapter(SpecManagerActivity context) {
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
    public Specification getItem(final int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spec_manager, null);
        }
        TextView mSpecName = ViewHolder.get(view, R.id.spec_name);
        TextView mSpecEdit = ViewHolder.get(view, R.id.spec_edit);
        TextView mSpecDelete = ViewHolder.get(view, R.id.spec_delete);
        MyGridView mSpecValueGrid = ViewHolder.get(view, R.id.spec_value_grid);
        final Specification item = getItem(i);
        mSpecName.setText(item.getName());
        // Listeners are replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        mSpecEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.specEdit(item);
            }
        });
        mSpecDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.specDelete(item);
            }
        });
        // Value texts are copied into an array for a plain ArrayAdapter. Each entry of the spec
        // value list must be a SpecificationValue, or the cast throws ClassCastException. An empty
        // list gives an empty grid.
        String[] sv = new String[item.getSpecValueList().size()];
        for (int j=0;j<sv.length;j++) {
            sv[j] = ((SpecificationValue) item.getSpecValueList().get(j)).getValue();
        }
        // A new ArrayAdapter is set on every bind, so the inner grid never keeps values from a row
        // this view showed before.
        mSpecValueGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_spec_value, sv));
        return view;
    }
}
