/*
 * Lists product types in item_product_type rows, each with a name and an edit and delete button
 * pair inside one container. showTag is a single switch for the whole list: setShowTag stores it
 * and redraws, and getView hides every button container when it is 0 and shows them otherwise.
 * Edit and delete pass the row's ProductType to typeEdit and typeDelete on
 * ProductListManagerActivity. A new row is inflated on each getView call.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductListManagerActivity;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {

    private List<ProductType> listData;
    private ProductListManagerActivity context;

    /**
     * 0代表未展开，1代表展开
     */
    private int showTag = 0;

    public ProductTypeAdapter(ProductListManagerActivity context) {
        this.context = context;
    }

    public void setListData(List<ProductType> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ProductType getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_product_type, null);

        LinearLayout linearLayout = ViewHolder.get(view, R.id.type_btn_linear);
        TextView delete = ViewHolder.get(view, R.id.type_delete);
        TextView edit = ViewHolder.get(view, R.id.type_edit);
        final TextView name = ViewHolder.get(view, R.id.type_name);

        final ProductType item = getItem(position);
        name.setText(item.getName());
        // The edit button carries its row position as an Integer tag, written again on every bind.
        edit.setTag(Integer.valueOf(position));

        // Only 0 hides the button container; 1 and any other value show it.
        if (showTag == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

        delete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setText("");
            }
        });

        // A tap on edit passes this row's ProductType, captured as final, to typeEdit.
        edit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.typeEdit(item);
            }
        });

        // A tap on delete ends in typeDelete on the activity with this row's type.
        delete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.typeDelete(item);
            }
        });

        return view;
    }
}
