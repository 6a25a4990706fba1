/*
 * Fills the product rows nested inside one shop row of the cart, one row per ProductItem. In
 * selection mode the product icon toggles the item's pay flag through CarDbManager.updateCanPay.
 * In delete mode it calls deleteProduct on the host CarActivity. The minus and plus buttons change
 * the buy count within bounds, recompute the line total, save the item through updateProductItem
 * and then call updateCar. The sizes of the count controls and the picture are set from the screen
 * width BaseActivity.W on every bind.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CarActivity;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CarShopProAdapter extends BaseAdapter {

    private CarActivity context;
    private List<ProductItem> listData;
    private boolean canDelete = false;

    public CarShopProAdapter(CarActivity context) {
        this.context = context;
    }

    public void setListData(List<ProductItem> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ProductItem getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused here, so listeners are assigned again on each bind, and a
        // reused row acts on the current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_shop_product, null);
        }

        ImageView selectPro = ViewHolder.get(convertView, R.id.select_product);
        ImageView productImage = ViewHolder.get(convertView, R.id.product_image);
        ImageView countDown = ViewHolder.get(convertView, R.id.count_down);
        ImageView countUp = ViewHolder.get(convertView, R.id.count_up);
        TextView countNumber = ViewHolder.get(convertView, R.id.count_number);
        TextView productName = ViewHolder.get(convertView, R.id.product_name);
        TextView productPrice = ViewHolder.get(convertView, R.id.product_price);
        TextView productSpec = ViewHolder.get(convertView, R.id.product_spec);

        final ProductItem item = getItem(position);

        if (canDelete) {
            selectPro.setBackgroundResource(R.drawable.spec_value_delete_ico);
            selectPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.deleteProduct(item);
                }
            });
        } else {
            // Selection mirrors the item's canPay field, where 1 means selected.
            selectPro.setSelected(item.getCanPay() == 1);
            selectPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current icon state: an unselected icon writes 1
                    // and a selected one writes 0. The update is keyed by id, goodsId, shopId and
                    // the current user.
                    CarDbManager.getInstance(context).updateCanPay(!selectPro.isSelected() ? 1 : 0, item.getId(), item.getGoodsId(), item.getShopId(), BaseActivity.userId);
                    context.updateCar();
                }
            });
        }

        ViewGroup.LayoutParams countNumberParams = countNumber.getLayoutParams();
        // Sizes scale with the screen width. With W of 540, the count box is 40 px high, and the
        // minus and plus buttons are 40 by 40 px.
        countNumberParams.height = (int) (BaseActivity.W * 0.074074075f);
        countNumberParams.width = (int) (BaseActivity.W * 0.09259259f);
        countNumber.setLayoutParams(countNumberParams);

        ViewGroup.LayoutParams countDownParams = countDown.getLayoutParams();
        countDownParams.height = (int) (BaseActivity.W * 0.074074075f);
        countDownParams.width = (int) (BaseActivity.W * 0.074074075f);
        countDown.setLayoutParams(countDownParams);
        // The plus button gets the same LayoutParams object as the minus button, so both always
        // share one size.
        countUp.setLayoutParams(countDownParams);

        ViewGroup.LayoutParams productImageParams = productImage.getLayoutParams();
        productImageParams.height = (int) (BaseActivity.W * 0.18518518f);
        productImageParams.width = (int) (BaseActivity.W * 0.18518518f);
        productImage.setLayoutParams(productImageParams);

        // The YM0000 token in the image URL is replaced with 430X430 before loading. The empty
        // icon shows while the image loads and if loading fails.
        Glide.with(context).load(item.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productImage);

        countNumber.setText(item.getBuyNum() + "");

        productName.setText(item.getName());

        productPrice.setText(String.format("￥%.2f", item.getGoodsPrice()));

        productSpec.setText(item.getSpecVal());

        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = item.getBuyNum();
                // This button never takes the count below 1; at 1 the click does nothing.
                if (num > 1) {
                    item.setBuyNum(--num);
                    // The line total is recomputed from the unit price. For example, a price of
                    // 12.5 with the count going from 3 to 2 gives 25.0.
                    item.setTotalPrice(item.getGoodsPrice() * num);
                    CarDbManager.getInstance(context).updateProductItem(item, BaseActivity.userId);
                    context.updateCar();
                }
            }
        });

        countUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = item.getBuyNum();
                // The count can only rise while it is below getCount(), so it stops at that limit.
                // With a limit of 5, a count of 5 ignores the click.
                if (num < item.getCount()) {
                    item.setBuyNum(++num);
                    item.setTotalPrice(item.getGoodsPrice() * num);
                    CarDbManager.getInstance(context).updateProductItem(item, BaseActivity.userId);
                    context.updateCar();
                }
            }
        });

        return convertView;
    }
}
