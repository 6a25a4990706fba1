/*
 * Lists purchasable market types and highlights one of them. The constructor reads the current
 * shop's ShopInfo once through ShopDbManager for BaseActivity.shopId. That shop's grade decides a
 * discount label shown on every row. setSelectedIndex moves the highlight and redraws, and sale
 * tags come from matching each type's name against fixed strings.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class MarketTypeAdapter extends BaseAdapter {

    private Context context;
    private List<MarketType> listData;
    private int selectedIndex = 0;   //默认的选择
    private ShopInfo shopInfo;

    public MarketTypeAdapter(Context context) {
        this.context = context;
        // ShopInfo is read once here, so grade changes after construction need a new adapter to
        // show up. getView assumes the lookup returned a non-null ShopInfo.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(BaseActivity.shopId);
    }

    public void setListData(List<MarketType> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * The index is not checked against getCount; a value outside the list just leaves every row
     * without the highlight.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public MarketType getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Reuses the convert view. Every view set below is reset on each bind, so no highlight or
        // tag carries over.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_proxy_type, null);
        }

        ImageView selected_image = ViewHolder.get(view, R.id.selected_image);
        ImageView sale_tag = ViewHolder.get(view, R.id.sale_tag);
        TextView proxy_type_name = ViewHolder.get(view, R.id.proxy_type_name);
        TextView proxy_type_discount = ViewHolder.get(view, R.id.proxy_type_discount);
        TextView proxy_type_price = ViewHolder.get(view, R.id.proxy_type_price);

        MarketType type = getItem(i);

        // Compares the selection with the row position; the default of 0 highlights the first row.
        if (selectedIndex == i) {       //当前选中的项
            selected_image.setVisibility(View.VISIBLE);
        } else {
            selected_image.setVisibility(View.INVISIBLE);
        }
        // Hides the tag first so that a reused row loses it unless this name earns one.
        sale_tag.setVisibility(View.INVISIBLE);
        // The match is exact: "1个月", "一年" and "1年" get sale_tag_2, "半年" gets sale_tag_1, and every
        // other name gets no tag.
        if ("1个月".equals(type.getName()) || "一年".equals(type.getName()) || "1年".equals(type.getName())) {
            sale_tag.setVisibility(View.VISIBLE);
            sale_tag.setBackgroundResource(R.drawable.sale_tag_2);
        } else if ("半年".equals(type.getName())) {
            sale_tag.setVisibility(View.VISIBLE);
            sale_tag.setBackgroundResource(R.drawable.sale_tag_1);
        }

        //判断等级
        String discountStr = "";
        // Grade 2 shows "（8折）", grade 3 shows "（5折）", and any other grade shows nothing. This is
        // only a label; the price below is type.getPrice() unchanged.
        if (shopInfo.getGrade() == 2) {
            discountStr="（8折）";
        }else if (shopInfo.getGrade() == 3){
            discountStr="（5折）";
        }

        proxy_type_name.setText(type.getName());
        proxy_type_discount.setText(discountStr);
        // Shows the price to two decimals after ￥, for example 30 becomes "￥30.00".
        proxy_type_price.setText(String.format("￥%.2f", type.getPrice()));
        return view;
    }
}
