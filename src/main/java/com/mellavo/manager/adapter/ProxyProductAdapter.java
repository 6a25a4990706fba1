/*
 * Shows products for ProxyProductActivity as item_shop_pro cells, each with a half-width square
 * image, the name, the price, an optional struck-through value and a share button. getView hides
 * the layout's price block and shows its share block, then fills the proxy price and value texts.
 * A tap on share passes the cell's ProductItem to the activity's share method. Every call inflates
 * a new cell, and setListData swaps the list and redraws.
 */
package com.mellavo.manager.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ProxyProductActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ProxyProductAdapter extends BaseAdapter {

    private List<ProductItem> listData;
    /**
     * Typed as ProxyProductActivity because the share listener calls its share method.
     */
    private ProxyProductActivity context;

    public ProxyProductAdapter(ProxyProductActivity context) {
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
        view = LayoutInflater.from(context).inflate(R.layout.item_shop_pro, null);

        ImageView logo = ViewHolder.get(view, R.id.product_image);
        TextView name = ViewHolder.get(view, R.id.product_name);
        RelativeLayout price = ViewHolder.get(view, R.id.price_relative);
        RelativeLayout share = ViewHolder.get(view, R.id.share_relative);

        // The layout holds both blocks, and this adapter always uses the share block, never the
        // plain price block.
        price.setVisibility(View.GONE);
        share.setVisibility(View.VISIBLE);

        TextView price_text = ViewHolder.get(view, R.id.proxy_product_price);
        TextView value_text = ViewHolder.get(view, R.id.proxy_product_value);
        TextView share_text = ViewHolder.get(view, R.id.share);

        final ProductItem item = getItem(position);

        LayoutParams params = logo.getLayoutParams();
        // Half of W for each side, with integer division: W = 1080 gives 540, and W = 1081 also
        // gives 540.
        params.height = BaseActivity.W / 2;
        params.width = BaseActivity.W / 2;
        logo.setLayoutParams(params);

        Glide.with(context).load(item.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(logo);
        name.setText(item.getName());
        // Current price with two decimals, e.g. 19.9 becomes "￥19.90".
        price_text.setText(String.format("￥%.2f", item.getPrice()));

        // A zero value leaves value_text as inflated. Any other value, e.g. 29 giving "￥29.00", is
        // shown with a strikethrough.
        if (item.getValue() != 0) {
            String s = String.format("￥%.2f", item.getValue());
            Spannable sp = new SpannableString(s);
            // The span runs from 0 to s.length(), across the whole string;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the strike.
            sp.setSpan(new StrikethroughSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value_text.setText(sp);
        }

        // The listener sits on the share text view, not on the whole share block, so only taps on
        // that text trigger it.
        share_text.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.share(item);
            }
        });


        return view;
    }
}
