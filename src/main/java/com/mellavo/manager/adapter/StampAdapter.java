/*
 * Lists free stamps for FreeStampActivity, showing each stamp's face value, remaining count and
 * due date, with a delete action that passes the stamp id to the activity.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.FreeStampActivity;
import com.mellavo.manager.http.entry.FreeStamp;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class StampAdapter extends BaseAdapter {

    private FreeStampActivity context;
    private List<FreeStamp> listData;

    public StampAdapter(FreeStampActivity context) {
        this.context = context;
    }

    public void setListData(List<FreeStamp> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FreeStamp getItem(final int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stamp, null);
        }
        TextView mStampValue = ViewHolder.get(view, R.id.stamp_value);
        TextView mStampSheng = ViewHolder.get(view, R.id.stamp_sheng);
        TextView mStampDue = ViewHolder.get(view, R.id.stamp_due);
        TextView mDelete = ViewHolder.get(view, R.id.delete);
        final FreeStamp item = getItem(i);
        // %d needs an integral value; a floating-point value would throw
        // IllegalFormatConversionException.
        mStampValue.setText(String.format("￥%d", item.getValue()));
        // Remaining is total minus handed out: countNum 10 and doleNum 3 show 7.
        mStampSheng.setText(String.format("剩余：%d", item.getCountNum()-item.getDoleNum()));
        mStampDue.setText("到期时间：" + item.getDueDate());
        // The listener is set on every bind, so a recycled row deletes the stamp it currently
        // shows.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.delete(item.getId());
            }
        });
        return view;
    }
}
