/*
 * Lists FreeGoods entries for FreeGoodsActivity, showing category, status label, image, name,
 * sales count, a struck-through market price and, for status 2, the remark in a failure row.
 * Category text comes from the shared HomeActivity.freeCategoryMaps, and status text comes from a
 * local code-to-label map. Each row's more button and body call goodsMore and gotoGoodsDetail on
 * the activity with that row's item. Both listeners are rebound on every bind, so recycled rows
 * always point at the current item.
 */
package com.mellavo.manager.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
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
import com.mellavo.manager.activity.FreeGoodsActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeGoodsAdapter extends BaseAdapter {

    private List<FreeGoods> listData;
    private FreeGoodsActivity context;
    /**
     * Status codes 0, 1 and 2 map to labels; any other code gives null from get.
     */
    private Map<Integer, String> statusMap = new HashMap<>();        //商品状态Map

    public FreeGoodsAdapter(FreeGoodsActivity context) {
        this.context = context;
        statusMap.put(0, "正在审核");
        statusMap.put(1, "审核成功");
        statusMap.put(2, "审核失败");
    }

    public void setListData(List<FreeGoods> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FreeGoods getItem(int position) {
        // Returns null when the list is missing or the position equals its size.
        if (listData == null || listData.size() == position)
            return null;

        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_goods, null);
        }

        final TextView goodsCategory = ViewHolder.get(convertView, R.id.goods_category);
        final TextView goodsStatus = ViewHolder.get(convertView, R.id.goods_status);
        final ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
        final TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        final TextView goodsMarketPrice = ViewHolder.get(convertView, R.id.goods_market_price);
        final TextView salesNum = ViewHolder.get(convertView, R.id.sales_num);
        final RelativeLayout failRelative = ViewHolder.get(convertView, R.id.fail_relative);
        final TextView failContent = ViewHolder.get(convertView, R.id.fail_content);
        final TextView line = ViewHolder.get(convertView, R.id.line);
        final ImageView more = ViewHolder.get(convertView, R.id.goods_more);
        final RelativeLayout goodsRelative = ViewHolder.get(convertView, R.id.goods_relative);

        final FreeGoods item = getItem(position);

        //商品所在分类
        goodsCategory.setText(HomeActivity.freeCategoryMaps.get(item.getCategoryId()));

        //商品状态
        goodsStatus.setText(statusMap.get(item.getStatus()));

        //设置图片高宽
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        // One sixth of BaseActivity.W on each side: W = 1080 gives 180 by 180.
        layoutParams.height = (int) (BaseActivity.W * 0.1666666666666667f);
        layoutParams.width = (int) (BaseActivity.W * 0.1666666666666667f);
        goodsImage.setLayoutParams(layoutParams);


        //加载图片
        Glide.with(context).load(item.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(goodsImage);

        //商品名称
        goodsName.setText(item.getName());

        // Whole count with a unit suffix: 12 shows as 12件.
        salesNum.setText(String.format("%d件", item.getSalesNum()));

        // The failure row and its divider start hidden and are shown only for status 2, where the
        // remark fills the failure text. Resetting first keeps a recycled row from showing another
        // item's remark.
        failRelative.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        if (item.getStatus() == 2) {
            failRelative.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            failContent.setText(item.getRemark());
        }

        //商品市场价设置删除线
        goodsMarketPrice.setText("");
        if (item.getMarketPrice() != 0) {
            // One decimal: 99.5 shows "￥99.5". A market price of 0 leaves the text empty.
            String amount = String.format("￥%.1f", item.getMarketPrice());
            SpannableString spannableAmount = new SpannableString(amount);

            // The strikethrough covers the whole string, currency sign included.
            StrikethroughSpan strikethrough = new StrikethroughSpan();
            spannableAmount.setSpan(strikethrough, 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            goodsMarketPrice.setText(spannableAmount);
        }

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.goodsMore(item);
            }
        });

        goodsRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.gotoGoodsDetail(item);
            }
        });

        return convertView;
    }
}
