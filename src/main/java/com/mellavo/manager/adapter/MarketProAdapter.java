/*
 * Shows market products as square tiles, each with an image loaded through Glide and a formatted
 * price. Data comes in through setListData, which triggers a redraw. Unlike a fixed id, getItemId
 * returns the product's own id.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.MarketProductVo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * 商品adapter
 *
 */
public class MarketProAdapter extends BaseAdapter {

    private Context context;
    private List<MarketProductVo> listData;

    public MarketProAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<MarketProductVo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public MarketProductVo getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the product's getId as the row id, so ids stay tied to products rather than
        // positions.
        return listData.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Inflates a new tile on every call and ignores the reused view.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_marker_product, null);
        ImageView market_product_image = ViewHolder.get(view1, R.id.market_product_image);
        TextView product_price = ViewHolder.get(view1, R.id.product_price);
        RelativeLayout top_relative = ViewHolder.get(view1, R.id.top_relative);

        MarketProductVo vo = getItem(i);
        ViewGroup.LayoutParams params1 = top_relative.getLayoutParams();
        // Integer division sets the tile side: BaseActivity.W of 1080 gives 270, and 1083 also
        // gives 270 because the remainder is dropped.
        params1.height = BaseActivity.W / 4;
        params1.width = BaseActivity.W / 4;
        top_relative.setLayoutParams(params1);

        // Replaces the "YM0000" token with "430X430" before loading. ic_empty is shown while
        // loading and when the load fails.
        Glide.with(context).load(vo.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop().into(market_product_image);
        // Formats the price to two decimals after a ￥ sign, so 12.5 becomes "￥12.50".
        // String.format uses the default locale, so the decimal separator follows the device.
        product_price.setText(String.format("￥%.2f", vo.getPrice()));

        return view1;
    }
}
