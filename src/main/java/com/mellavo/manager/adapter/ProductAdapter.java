/*
 * Fills item_product rows for ProductListActivity, each with a square product image, name, price
 * and stock, plus delete, share and top buttons. Each button calls back into the activity with the
 * row's ProductItem, so the activity decides what those actions do. setListData replaces the list
 * and redraws. getView inflates a new row on every call and does not reuse the recycled one, so
 * each row gets fresh sizes and listeners.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ProductListActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private List<ProductItem> listData;
    /**
     * Typed as ProductListActivity rather than a plain Context because the button listeners call
     * deleteProduct, share and setTop on it.
     */
    private ProductListActivity context;

    public ProductAdapter(ProductListActivity context) {
        this.context = context;
    }

    public void setListData(List<ProductItem> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ProductItem getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_product, null);
        ImageView logo = ViewHolder.get(view, R.id.product_logo);
        TextView name = ViewHolder.get(view, R.id.product_name);
        TextView price = ViewHolder.get(view, R.id.product_price);
        TextView count = ViewHolder.get(view, R.id.product_count);
        TextView delete = ViewHolder.get(view, R.id.product_delete);
        TextView share = ViewHolder.get(view, R.id.product_share);
        TextView top = ViewHolder.get(view, R.id.product_top);
        // Final so the three anonymous listeners below can each capture this row's item.
        final ProductItem item = getItem(position);

        LayoutParams params = logo.getLayoutParams();
        // Both sides are W * 130 / 540, truncated to int: with W = 1080 that gives 260, and with W
        // = 720 it gives 173.33, cut to 173.
        params.height = (int) (BaseActivity.W * ((float) 130 / 540));
        params.width = (int) (BaseActivity.W * ((float) 130 / 540));
        logo.setLayoutParams(params);

        // The literal "YM0000" in the image path is replaced by "430X430" before loading, and a
        // path without it loads unchanged. ic_empty covers loading and failure, and centerCrop
        // fills the square.
        Glide.with(context).load(item.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(logo);
        name.setText(item.getName());
        // Two decimals, so a price of 9.9 shows as "价格：￥9.90" (price). The stock line uses %d,
        // which String.format accepts only for integral values.
        price.setText(String.format("价格：￥%.2f", item.getPrice()));
        count.setText(String.format("库存：%d", item.getCount()));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.deleteProduct(item);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.share(item);
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.setTop(item);
            }
        });

        return view;
    }
}
