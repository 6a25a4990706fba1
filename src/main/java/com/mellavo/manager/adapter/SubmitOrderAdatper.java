/*
 * Lists the products of an order being submitted, reusing the cart product row in read-only form.
 * The select box and quantity controls are hidden, and the bought quantity is shown instead.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SubmitOrderAdatper extends BaseAdapter {

    private Context context;
    private List<ProductItem> listData;
    
    public SubmitOrderAdatper(Context context) {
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
    public ProductItem getItem(final int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_car_shop_product, null);
        }

        ImageView mSelected = ViewHolder.get(view, R.id.select_product);
        // The select box is GONE and frees its space, while the quantity controls are INVISIBLE
        // and still reserve theirs.
        mSelected.setVisibility(View.GONE);
        LinearLayout number_linear = ViewHolder.get(view, R.id.number_linear);
        number_linear.setVisibility(View.INVISIBLE);
        ImageView mImageView = ViewHolder.get(view, R.id.product_image);
        TextView mName = ViewHolder.get(view, R.id.product_name);
        TextView mPrice = ViewHolder.get(view, R.id.product_price);
        TextView mBuyNumber = ViewHolder.get(view, R.id.product_buy_number);
        mBuyNumber.setVisibility(View.VISIBLE);
        TextView mSpec = ViewHolder.get(view, R.id.product_spec);

        final ProductItem item = getItem(i);

        // 设置商品图片宽高
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The image is square at 10/54 of BaseActivity.W, 200 pixels at W = 1080.
        layoutParams.height = (int) (BaseActivity.W * (10 / 54f));
        layoutParams.width = (int) (BaseActivity.W * (10 / 54f));
        mImageView.setLayoutParams(layoutParams);

        // YM0000 in the image URL becomes 430X430; ic_empty covers loading and failure, and
        // getImage must not be null.
        Glide.with(context).load(item.getImage().replace("YM0000","430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(mImageView);
        mName.setText(item.getName());
        // Shown to two decimals, so 12.5 becomes ￥12.50; %.2f needs a floating-point or BigDecimal
        // value.
        mPrice.setText(String.format("￥%.2f", item.getGoodsPrice()));
        // A buy number of 3 is shown as "x 3".
        mBuyNumber.setText("x " + item.getBuyNum());
        mSpec.setText(item.getSpecVal());
        return view;
    }
}
