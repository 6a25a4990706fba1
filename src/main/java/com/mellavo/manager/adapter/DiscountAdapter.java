package com.mellavo.manager.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.DiscountActivity;
import com.mellavo.manager.activity.DiscountEditActivity;
import com.mellavo.manager.http.entry.Discount;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * The shop's discounts, each row showing its content and a startDate~endDate period. The update
 * control opens DiscountEditActivity for that discount (request code 1, so DiscountActivity reloads
 * when the editor answers 1) and the delete control hands the discount to
 * DiscountActivity.deleteDiscount.
 */
public class DiscountAdapter extends BaseAdapter {

    private DiscountActivity context;
    private List<Discount> listData;

    public DiscountAdapter(DiscountActivity context) {
        this.context = context;
    }

    public void setListData(List<Discount> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Discount getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spread_item_cell, null);
        }

        TextView content = ViewHolder.get(convertView, R.id.spread_item_content);
        TextView time = ViewHolder.get(convertView, R.id.spread_item_time);
        TextView update = ViewHolder.get(convertView, R.id.spread_item_update);
        TextView delete = ViewHolder.get(convertView, R.id.spread_item_delete);

        final Discount item = getItem(position);

        content.setText(item.getContent());
        // The two dates are shown as given, joined by a tilde.
        time.setText(item.getStartDate() + "~" + item.getEndDate());

        // A long press shows the whole content, which the row may cut short.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context).setMessage(item.getContent()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                return true;
            }
        });

        // Listeners are set on every bind, so a recycled row acts on its current discount.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscountEditActivity.class);
                intent.putExtra("discount", item);
                context.startActivityForResult(intent, 1);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.deleteDiscount(item);
            }
        });

        return convertView;
    }
}
