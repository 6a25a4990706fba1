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
import com.mellavo.manager.http.entry.Customer;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Customers who follow the shop: a default avatar, name and phone per row. The activity opens the
 * message screen on a row tap.
 */
public class CustomerListAdapter extends BaseAdapter {

    private Context context;
    private List<Customer> listData;

    public CustomerListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The activity passes the same list it keeps appending pages to, so every call redraws all
     * loaded rows.
     */
    public void setListData(List<Customer> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Customer getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_customer, null);
        }

        ImageView logo = ViewHolder.get(convertView, R.id.agency_logo);
        ImageView logoBg = ViewHolder.get(convertView, R.id.agency_logo_bg);
        TextView name = ViewHolder.get(convertView, R.id.agency_shop_name);
        TextView phone = ViewHolder.get(convertView, R.id.agency_phone);
        TextView date = ViewHolder.get(convertView, R.id.agency_creation_date);
        ImageView btn = ViewHolder.get(convertView, R.id.agency_btn);
        TextView line = ViewHolder.get(convertView, R.id.agency_line);

        Customer item = getItem(position);

        // W = 1080 gives a 150 px avatar.
        ViewGroup.LayoutParams lp = logo.getLayoutParams();
        lp.height = (int) (0.1388889f * BaseActivity.W);
        lp.width = (int) (0.1388889f * BaseActivity.W);
        logo.setLayoutParams(lp);
        logoBg.setLayoutParams(lp);
        logo.setImageResource(R.drawable.user_logo);

        String userName = item.getUserName();
        name.setText(userName == null || userName.isEmpty() ? "新用户" : userName);
        phone.setText("联系电话：" + (item.getUserPhone() == null ? "" : item.getUserPhone()));

        // No join date on a customer, and the row itself opens the message screen.
        date.setVisibility(View.GONE);
        btn.setVisibility(View.GONE);
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        return convertView;
    }
}
