/*
 * Lists the bank cards and Alipay accounts of ChangeWithdrawWayActivity, with an optional delete
 * mode. When deleteTag is 1, each row shows a delete icon that hands its item back to the
 * activity's deleteBank; any other value hides it. Loading a new list through setListData always
 * leaves delete mode.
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
import com.mellavo.manager.activity.ChangeWithdrawWayActivity;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    /**
     * Typed as the activity itself because the delete icon calls its deleteBank.
     */
    private ChangeWithdrawWayActivity context;
    private List<BankItem> listData;
    /**
     * 1 means delete mode; setListData resets it to 0 and setDeleteTag redraws every row.
     */
    private int deleteTag = 0;

    public BankAdapter(ChangeWithdrawWayActivity context) {
        this.context = context;
    }

    public void setListData(List<BankItem> listData) {
        this.listData = listData;
        deleteTag = 0;
        notifyDataSetChanged();
    }


    public int getDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(int deleteTag) {
        this.deleteTag = deleteTag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BankItem getItem(int position) {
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

        ImageView bankDelete = ViewHolder.get(convertView, R.id.bank_delete);
        ImageView bankLogo = ViewHolder.get(convertView, R.id.bank_logo);
        TextView bankName = ViewHolder.get(convertView, R.id.bank_name);
        TextView bankAcount = ViewHolder.get(convertView, R.id.bank_acount);

        final BankItem item = getItem(position);

        if (deleteTag == 1) {
            bankDelete.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind in delete mode, so a recycled row deletes the
            // item it now shows.
            bankDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.deleteBank(item);
                }
            });
        } else {
            bankDelete.setVisibility(View.GONE);
        }

        // The logo is square at 0.12962963 of BaseActivity.W, 129 px at 1000 after truncation.
        ViewGroup.LayoutParams layoutParams = bankLogo.getLayoutParams();
        layoutParams.height = ((int) (0.12962963F * BaseActivity.W));
        layoutParams.width = ((int) (0.12962963F * BaseActivity.W));
        bankLogo.setLayoutParams(layoutParams);

        Glide.with(context).load(item.getBankLogo()).into(bankLogo);

        bankName.setText(item.getBank());
        // bankType 1 labels the account as a bank card number; every other value is shown as an
        // Alipay account.
        if (item.getBankType() == 1) {
           bankAcount.setText("银行卡号：" + item.getAcount());
        } else {
           bankAcount.setText("支付宝账号：" + item.getAcount());
        }

        return convertView;
    }
}
