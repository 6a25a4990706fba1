/*
 * Builds the cart's shop rows, one per CarBean, each holding a nested product list driven by
 * CarShopProAdapter. The host CarActivity holds the data. Clicks write selection state through
 * CarDbManager and then call updateCar on the activity. The canDelete flag switches every row
 * between delete mode, where the shop icon calls deleteCar, and selection mode. It is also copied
 * into each nested product adapter when that adapter is built.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CarActivity;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.entry.CarBean;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyListView;

import java.util.List;

public class CarShopAdapter extends BaseAdapter {

    private CarActivity context;
    private List<CarBean> listData;
    private boolean canDelete = false;

    public CarShopAdapter(CarActivity context) {
        this.context = context;
    }

    public void setListData(List<CarBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public boolean isCanDelete() {
        return canDelete;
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
    public CarBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView, so every view found
        // below belongs to this row alone.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_car_shop, null);

        ImageView selectShop = ViewHolder.get(convertView, R.id.select_shop);

        TextView shopName = ViewHolder.get(convertView, R.id.shop_name);

        MyListView productList = ViewHolder.get(convertView, R.id.product_list);

        TextView productNumber = ViewHolder.get(convertView, R.id.product_number);

        TextView shopTotalPrice = ViewHolder.get(convertView, R.id.shop_total_price);

        TextView rebateText = ViewHolder.get(convertView, R.id.rebate_text);

        TextView buyButton = ViewHolder.get(convertView, R.id.buy);

        final CarBean item = getItem(position);

        // The rebate is shown divided by ten. A rebate of 100 gives 10.0 and the no-discount
        // label, while 85 is formatted as 8.5 with the discount suffix.
        if (item.getRebate()/10.0 == 10) {
            rebateText.setText("无优惠");
        }else {
            rebateText.setText(String.format("%.1f折优惠", item.getRebate() / 10.0));
        }

        if (canDelete) {
            selectShop.setBackgroundResource(R.drawable.spec_value_delete_ico);
            selectShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.deleteCar(item);
                }
            });
        } else {
            // The shop icon is marked selected when selectAllByShopId returns 0 for this shop and
            // the current user.
            selectShop.setSelected(CarDbManager.getInstance(context).selectAllByShopId(item.getShopId(), BaseActivity.userId) == 0);
            selectShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes 1 when the icon is currently unselected and 0 when it is selected,
                    // then calls updateCar on the activity.
                    CarDbManager.getInstance(context).updateCanPayByShopId(!selectShop.isSelected() ? 1 : 0, item.getShopId(), BaseActivity.userId);
                    context.updateCar();
                }
            });
        }

        // The nested adapter is built only when the product list carries no tag. In that case the
        // row position is stored as the tag, and the current canDelete value is copied into the
        // new adapter.
        if (productList.getTag() == null) {
            CarShopProAdapter adapter = new CarShopProAdapter(context);
            productList.setTag(position);
            adapter.setListData(item.getProductItems());
            adapter.setCanDelete(canDelete);
            productList.setAdapter(adapter);
        }

        shopName.setText(item.getShopName());

        productNumber.setText(String.format("共%d件商品", item.getProductItems().size()));

        // The shop total comes from payMoneyByShopId for this shop and user, not from adding up
        // the items held in the bean.
        shopTotalPrice.setText(String.format("￥%.2f", CarDbManager.getInstance(context).payMoneyByShopId(item.getShopId(), BaseActivity.userId)));

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.buy(item);
            }
        });

        return convertView;
    }
}
