/*
 * Shows one row per GoBatch with its goods image, name, price, total and remaining counts and a
 * state line, plus a link to that batch's history. setListData swaps the list and refreshes the
 * view, and getItemId returns each batch's id. Tapping the record link starts BatchHistoryActivity
 * with the batch id as the batchId extra.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.BatchHistoryActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.model.GoBatch;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class GoBatchAdapter extends BaseAdapter {

    private Context context;

    private List<GoBatch> listData;

    public GoBatchAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<GoBatch> listData) {
        this.listData = listData;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GoBatch getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return listData.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.item_go_batch, null);

        ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
        TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        TextView totalPrice = ViewHolder.get(convertView, R.id.total_price);
        TextView totalNumber = ViewHolder.get(convertView, R.id.total_number);
        TextView surplusNumber = ViewHolder.get(convertView, R.id.surplus_number);
        TextView remindText = ViewHolder.get(convertView, R.id.remind_text);
        TextView record = ViewHolder.get(convertView, R.id.record);

        final GoBatch item = getItem(position);

        // Square image whose side is W times the factor; for W of 1080 that is about 230.
        ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
        para.height = (int) (BaseActivity.W * 0.21296296296296296296296296296296f);
        para.width = (int) (BaseActivity.W * 0.21296296296296296296296296296296f);
        goodsImage.setLayoutParams(para);

        // The image URL has YM0000 replaced by 240X240 before it is loaded.
        WDApplication.bitmapUtils.display(goodsImage, item.goods.image.replace("YM0000", "240X240"));
        goodsName.setText(item.goods.name);
        totalPrice.setText("" + item.goods.price);
        // The %d format needs zongcishu and shengyucishu to be integer types, otherwise
        // String.format throws an IllegalFormatConversionException.
        totalNumber.setText(String.format("参与人次：%d次", item.zongcishu));
        surplusNumber.setText(String.format("剩余人次：%d次", item.shengyucishu));

        // isOver values 0, 1 and 2 give in-progress, waiting-for-draw and ended text with the
        // qishu number; any other value leaves whatever text the recycled row last showed.
        if (item.isOver == 0) {
            remindText.setText(String.format("%d期正在火热进行中...", item.qishu));
        } else if (item.isOver == 1) {
            remindText.setText(String.format("%d期等待开奖", item.qishu));
        } else if (item.isOver == 2) {
            remindText.setText(String.format("%d期已结束", item.qishu));
        }

        // A new listener is set on every bind, so a recycled row opens the batch it now shows,
        // captured through the final item.
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BatchHistoryActivity.class);
                intent.putExtra("batchId", item.id);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
