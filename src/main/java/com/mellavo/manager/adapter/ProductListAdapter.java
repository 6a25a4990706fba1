/*
 * Binds ProductItem rows to the item_product layout for ProductListManagerActivity, each showing a
 * square image, name, price and stock. Its delete, share and top buttons pass the row's item back
 * to the activity's deleteProduct, share and setTop. The list is replaced through setListData,
 * which redraws. Every getView call inflates a new row, so no state carries over from a recycled
 * view.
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
import com.mellavo.manager.activity.ProductListManagerActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private List<ProductItem> listData;
    /**
     * Kept as ProductListManagerActivity so the listeners can reach its deleteProduct, share and
     * setTop methods.
     */
    private ProductListManagerActivity context;

    public ProductListAdapter(ProductListManagerActivity context) {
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
        // The recycled view passed in is overwritten, so each row starts from a freshly inflated
        // layout.
        view = LayoutInflater.from(context).inflate(R.layout.item_product, null);
        ImageView logo = ViewHolder.get(view, R.id.product_logo);
        TextView name = ViewHolder.get(view, R.id.product_name);
        TextView price = ViewHolder.get(view, R.id.product_price);
        TextView count = ViewHolder.get(view, R.id.product_count);
        TextView delete = ViewHolder.get(view, R.id.product_delete);
        TextView share = ViewHolder.get(view, R.id.product_share);
        TextView top = ViewHolder.get(view, R.id.product_top);
        // Final because each listener below keeps its own reference to this row's item; a tap acts
        // on that item even if the list is later replaced.
        final ProductItem item = getItem(position);

        LayoutParams params = logo.getLayoutParams();
        // Square side of W * 130 / 540; with W = 540 the side is exactly 130, and with W = 1080 it
        // is 260.
        params.height = (int) (BaseActivity.W * ((float) 130 / 540));
        params.width = (int) (BaseActivity.W * ((float) 130 / 540));
        logo.setLayoutParams(params);

        // Only the substring "YM0000" is replaced, with "430X430", before Glide loads the path.
        // ic_empty stands in while loading and on error.
        Glide.with(context).load(item.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(logo);
        name.setText(item.getName());
        // Price is shown with two decimals after "价格：￥" (price), e.g. 20 gives "20.00"; stock
        // after "库存：" (stock) goes through %d, so it must be integral.
        price.setText(String.format("价格：￥%.2f", item.getPrice()));
        count.setText(String.format("库存：%d", item.getCount()));

        delete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.deleteProduct(item);
            }
        });

        share.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.share(item);
            }
        });

        top.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.setTop(item);
            }
        });

        return view;
    }
}
