/*
 * Binds the history records of a return request to rows, each showing the record's date and
 * exactly one of a buyer block, a seller block or a completion note. getUserOrShop equal to 1
 * selects the buyer block. Otherwise getHandle equal to 1 selects the completion note, and any
 * other value selects the seller block. When a block has pictures, the comma-separated pics string
 * is split into a grid through ProImagesAdapter. Tapping any cell opens AppointPhotosActivity with
 * the whole string.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.AppointPhotosActivity;
import com.mellavo.manager.http.entry.RejectItem;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;

import java.util.Arrays;
import java.util.List;

public class TeamOrderBackRecordAdapter extends BaseAdapter {

    private List<RejectItem> listData;
    private Context context;

    public TeamOrderBackRecordAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<RejectItem> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public RejectItem getItem(int i) {
        // Returns null only when i equals the size; getView uses the result without a check, so
        // positions must stay below getCount.
        return (listData == null || listData.size() == i) ? null : listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Reuses the recycled row when given one, which is why each block's visibility and grid
        // state is reset below.
        convertView = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_team_order_back_record, null);

        LinearLayout buyerLayout = ViewHolder.get(convertView, R.id.buyer_record_relative);
        TextView buyerRemark = ViewHolder.get(convertView, R.id.buyer_reject_remark);
        TextView buyerReason = ViewHolder.get(convertView, R.id.buyer_reject_reason);
        MyGridView buyerPics = ViewHolder.get(convertView, R.id.buyer_reject_pics_grid);

        LinearLayout salerLayout = ViewHolder.get(convertView, R.id.saler_record_relative);
        TextView salerRemark = ViewHolder.get(convertView, R.id.saler_reject_remark);
        TextView salerReason = ViewHolder.get(convertView, R.id.saler_reject_reason);
        MyGridView salerPics = ViewHolder.get(convertView, R.id.saler_reject_pics_grid);

        TextView completeRemark = ViewHolder.get(convertView, R.id.complete_remark);

        TextView recordDate = ViewHolder.get(convertView, R.id.record_date);

        final RejectItem item = getItem(position);

        // All three blocks start hidden because a recycled row may still show its previous
        // record's block; the branches below reveal exactly one.
        buyerLayout.setVisibility(View.GONE);
        salerLayout.setVisibility(View.GONE);
        completeRemark.setVisibility(View.GONE);

        // getCreateDate must have at least 19 characters or substring throws; only the first 19
        // are shown.
        recordDate.setText(item.getCreateDate().substring(0,19));

        // A value of 1 marks a buyer record; every other value takes the seller-side path, which
        // splits on getHandle.
        if(item.getUserOrShop()==1){
            buyerLayout.setVisibility(View.VISIBLE);

            buyerRemark.setText(item.getRemark());
            buyerReason.setText(item.getReason());

            // The grid is refilled on every bind, so a recycled row shows this item's pictures.
            // An empty pics string clears the grid, and getPics must be non-null.
            if(item.getPics().length()!=0){
                ProImagesAdapter adapter = new ProImagesAdapter(context);
                buyerPics.setAdapter(adapter);
                buyerPics.setTag(position);
                // Splitting "a.jpg,b.jpg" yields two cells; a trailing comma adds no empty cell
                // because String.split drops trailing empty strings.
                adapter.setListData(Arrays.asList(item.getPics().split(",")));

                buyerPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Checks the captured item's pics again at tap time before launching.
                        if (item.getPics().length() == 0){
                            return;
                        }

                        // The index of the tapped cell is not passed; the activity always receives
                        // the full comma-separated string under the "images" key.
                        Intent intent = new Intent(context, AppointPhotosActivity.class);
                        intent.putExtra("images", item.getPics());
                        context.startActivity(intent);
                    }
                });
            }else{
                // Clearing both adapter and listener stops a recycled grid from showing or opening
                // another record's pictures.
                buyerPics.setAdapter(null);
                buyerPics.setOnItemClickListener(null);
            }
        }else{
            // For non-buyer records, handle 1 shows only the remark as a completion note, with no
            // reason or pictures.
            if(item.getHandle() == 1){
                completeRemark.setVisibility(View.VISIBLE);
                completeRemark.setText(item.getRemark());
            }else{
                salerLayout.setVisibility(View.VISIBLE);

                salerRemark.setText(item.getRemark());
                salerReason.setText(item.getReason());

                // Uses the same refill and empty-string rule as the buyer grid.
                if(item.getPics().length()!=0){
                    ProImagesAdapter adapter = new ProImagesAdapter(context);
                    salerPics.setAdapter(adapter);
                    salerPics.setTag(position);
                    adapter.setListData(Arrays.asList(item.getPics().split(",")));

                    salerPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (item.getPics().length() == 0){
                                return;
                            }

                            // Same launch as the buyer grid: the whole pics string goes under
                            // "images", whichever cell was tapped.
                            Intent intent = new Intent(context, AppointPhotosActivity.class);
                            intent.putExtra("images", item.getPics());
                            context.startActivity(intent);
                        }
                    });
                }else{
                    salerPics.setAdapter(null);
                    salerPics.setOnItemClickListener(null);
                }
            }
        }

        return convertView;
    }
}
