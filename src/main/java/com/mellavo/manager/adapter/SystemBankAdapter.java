/*
 * Feeds a list of SystemBank entries to an AdapterView, one row per bank showing its logo and
 * name. Rows are inflated from item_bank only when the framework passes no view to reuse. On each
 * bind, getView hides the account field, sizes the logo square from BaseActivity.W, and only then
 * lets Glide load the logo into it.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SystemBankAdapter extends BaseAdapter {

    private Context context;
    private List<SystemBank> listData;

    public SystemBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the view picks up a new list only
     * when the caller triggers a refresh or attaches the adapter afterwards.
     */
    public void setListData(List<SystemBank> listData) {
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no row is requested and getItem is never
        // reached with a null list.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SystemBank getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
        }
        ImageView logo = ViewHolder.get(view, R.id.bank_logo);
        TextView name = ViewHolder.get(view, R.id.bank_name);
        TextView account = ViewHolder.get(view, R.id.bank_acount);

        SystemBank systemBank = getItem(i);

        // The shared row layout has an account field, but bank rows never show it.
        account.setVisibility(View.GONE);
        ViewGroup.LayoutParams linearParams = logo.getLayoutParams();
        // The side is one ninth of BaseActivity.W; with W at 1080 the logo is about 120 on each
        // side, and the int cast truncates any fraction.
        linearParams.height = (int) (BaseActivity.W * 0.11111111f);
        linearParams.width = (int) (BaseActivity.W * 0.11111111f);
        logo.setLayoutParams(linearParams);

        Glide.with(context).load(systemBank.getBankLogo()).into(logo);
        name.setText(systemBank.getBankName());
        return view;
    }
}
