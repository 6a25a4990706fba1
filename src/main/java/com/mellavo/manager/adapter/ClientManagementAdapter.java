package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.model.ClientManagement;

import java.util.List;

/**
 * Rows of the shop's clients for ClientManagementActivity: a default avatar, the client's name and
 * phone. setListData only stores the list, so the activity refreshes the view itself.
 */
public class ClientManagementAdapter extends BaseAdapter {

    protected Context context;
    protected AQuery aquery;
    private List<ClientManagement> listData;

    public ClientManagementAdapter(Context context, AQuery aquery) {
        this.context = context;
        this.aquery = aquery;
    }

    public void setListData(List<ClientManagement> listData) {
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ClientManagement getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_customer, null, true);
        }
        updateData(convertView, position);
        return convertView;
    }

    public void updateData(View view, int position) {
        ClientManagement item = getItem(position);
        AQuery aq = aquery.recycle(view);

        // Clients carry no picture, so every row shows the default avatar at W / 7.2 (150 at 1080).
        ImageView logo = aq.id(R.id.agency_logo).getImageView();
        ViewGroup.LayoutParams lp = logo.getLayoutParams();
        lp.height = (int) (0.1388889f * BaseActivity.W);
        lp.width = (int) (0.1388889f * BaseActivity.W);
        logo.setLayoutParams(lp);
        aq.id(R.id.agency_logo_bg).getView().setLayoutParams(lp);
        logo.setImageResource(R.drawable.user_logo);

        // An empty name shows "新用户", as elsewhere for buyers without a name.
        aq.id(R.id.agency_shop_name).text(item.userName == null || item.userName.length() == 0 ? "新用户" : item.userName);
        aq.id(R.id.agency_phone).text("联系电话：" + (item.userPhone == null ? "" : item.userPhone));

        // The record has no join date and a row tap opens the message screen, so the date and
        // the message button are not used here. The separator is hidden on the first row only.
        aq.id(R.id.agency_creation_date).gone();
        aq.id(R.id.agency_btn).gone();
        if (position == 0) {
            aq.id(R.id.agency_line).gone();
        } else {
            aq.id(R.id.agency_line).visible();
        }
    }
}
