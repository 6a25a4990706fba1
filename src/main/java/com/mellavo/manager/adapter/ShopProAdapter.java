/*
 * Lists shop products with image, name, price and, when set, a struck-through second price. Each
 * getView inflates a fresh row from the same layout as the product picker, sizes the image square
 * and loads it through Glide. Item ids come from the products' own ids.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ShopProAdapter extends BaseAdapter {
    private List<ProductItem> listData;
    private Context context;

    public ShopProAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<ProductItem> emchatListData) {
        this.listData = emchatListData;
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
        // Uses the product id, so the list can identify rows by product rather than by position.
        return listData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh row is inflated each time; a row with a zero value
        // therefore keeps the layout's default text in productValue.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_pro, null);
        ImageView productImage = ViewHolder.get(view, R.id.product_image);
        TextView productName = ViewHolder.get(view, R.id.product_name);
        TextView productPrice = ViewHolder.get(view, R.id.product_price);
        TextView productValue = ViewHolder.get(view, R.id.product_value);
        ProductItem item = getItem(position);

        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        params.height = BaseActivity.W / 2;
        params.width = BaseActivity.W / 2;
        productImage.setLayoutParams(params);

        // Same URL substring swap and empty placeholder as the product picker.
        Glide.with(context).load(item.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty).centerCrop().into(productImage);

        productName.setText(item.getName());
        productPrice.setText(String.format("￥%.2f", item.getPrice()));
        // Zero means there is no second price to show. Example: a value of 99 renders as ￥99.00
        // with a strike across the whole string.
        if (item.getValue() != 0) {
            String content = String.format("￥%.2f", item.getValue());
            Spannable span = new SpannableString(content);
            // The span covers the whole text, from 0 to its length, and does not extend to text
            // inserted at either end.
            span.setSpan(new StrikethroughSpan(), 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            productValue.setText(span);
        }

        return view;
    }
}
