/*
 * Shows BankItem records as rows of item_bank: a logo sized from BaseActivity.W, the bank name,
 * and the account number with a prefix chosen by bank type. setListData replaces the list and
 * refreshes the view. getView fetches each item and fills either a recycled row or a newly
 * inflated one.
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
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class MyBankAdapter extends BaseAdapter {
    private Context context;
    private List<BankItem> listData;

    public MyBankAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<BankItem> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BankItem getItem(int position) {
        // There is no null or range check, so call this only with 0 <= position < getCount().
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
        }
        ImageView logo = ViewHolder.get(convertView, R.id.bank_logo);
        TextView name = ViewHolder.get(convertView, R.id.bank_name);
        TextView acount = ViewHolder.get(convertView, R.id.bank_acount);

        BankItem item = getItem(position);
        ViewGroup.LayoutParams para = logo.getLayoutParams();
        // The logo is a square with side W*7/54; with W = 1080 that is 140.
        para.height = (int) (BaseActivity.W * 0.129629629629629629629630f);
        para.width = (int) (BaseActivity.W * 0.129629629629629629629630f);
        logo.setLayoutParams(para);


        Glide.with(context).load(item.getBankLogo()).into(logo);
        name.setText(item.getBank());

        // Type 1 gets the card-number prefix. Every other type, including 0, gets the other
        // account prefix, which has no colon.
        if (item.getBankType() == 1) {
            acount.setText("银行卡号：" + item.getAcount());
        } else {
            acount.setText("支付宝账号" + item.getAcount());
        }

        return convertView;
    }
}
