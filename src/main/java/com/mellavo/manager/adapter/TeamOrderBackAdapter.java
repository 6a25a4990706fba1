/*
 * Binds return and refund requests to list rows. setListData swaps the backing list and refreshes,
 * and getView fills a row from the item at each position. A status code becomes a label through
 * statusMap. Statuses 0, 1 and 4 show an action button. Taps on that button go back to the owning
 * TeamOrderBackActivity through handleActivity, and taps on the record link go through
 * handleRecord.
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
import com.mellavo.manager.activity.TeamOrderBackActivity;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamOrderBackAdapter extends BaseAdapter {

    private List<TeamOrderBack> listData;
    private TeamOrderBackActivity context;

    /**
     * Maps each status code an item can carry to its display label; a code not in the map gives
     * null.
     */
    private Map<Integer, String> statusMap = new HashMap<Integer, String>();

    public TeamOrderBackAdapter(TeamOrderBackActivity context) {
        this.context = context;

        statusMap.put(0, "新的申请");
        statusMap.put(1, "重新申请");
        statusMap.put(2, "卖家退回");
        statusMap.put(3, "卖家同意");
        statusMap.put(4, "买家发货");
        statusMap.put(100, "完成");
        statusMap.put(-1, "取消退货");
    }

    public void setListData(List<TeamOrderBack> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TeamOrderBack getItem(int i) {
        // Returns null only when i equals the size; getView dereferences the result without a
        // check, so positions must stay below getCount.
        return (listData == null || listData.size() == i) ? null : listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Reuses the recycled row when given one; a reused row keeps its old state, so every view
        // below is set again on each bind.
        convertView = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_team_order_back, null);

        TextView orderRejectType = ViewHolder.get(convertView, R.id.order_reject_type);
        TextView orderStatus = ViewHolder.get(convertView, R.id.order_status);
        ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
        TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        TextView applayData = ViewHolder.get(convertView, R.id.applay_date);
        TextView applayMoney = ViewHolder.get(convertView, R.id.applay_money);
        TextView handle = ViewHolder.get(convertView, R.id.handle);
        TextView handleRecord = ViewHolder.get(convertView, R.id.handle_record);

        final TeamOrderBack item = getItem(position);

        // Reject type 1 selects the first label; any other value, including 0, selects the second.
        String orderRejectTypeStr = item.getRejectType() == 1 ? "买家退货退款申请" : "买家退款申请";
        orderRejectType.setText(orderRejectTypeStr);
        orderStatus.setText(statusMap.get(item.getStatus()));

        // Hidden first so a recycled row that showed the button does not keep it; only statuses 0,
        // 1 and 4 make it visible again.
        handle.setVisibility(View.GONE);
        if(item.getStatus()==0 || item.getStatus()==1 || item.getStatus()==4){
            handle.setVisibility(View.VISIBLE);
        }

        // Status 4 replaces the default button text with a different label; statuses 0 and 1 keep
        // the default.
        handle.setText("立即处理");
        if(item.getStatus() == 4){
            handle.setText("查看物流");
        }

        // Sizes the image as a square at a fixed fraction of BaseActivity.W, truncated by the int
        // cast; for a W of 720 the side is 93.
        ViewGroup.LayoutParams lp = goodsImage.getLayoutParams();
        lp.height = (int) (BaseActivity.W * 0.12962963F);
        lp.width = (int) (BaseActivity.W * 0.12962963F);
        goodsImage.setLayoutParams(lp);

        // Replaces "YM0000" with "430X430" in the image URL before loading, so getGoodsImage must
        // be non-null; the empty drawable shows while loading and on failure.
        Glide.with(context).load(item.getGoodsImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                .centerCrop().into(goodsImage);

        goodsName.setText(item.getGoodsName());
        // The date string must have at least 19 characters or substring throws; only the first 19
        // are shown.
        applayData.setText(item.getApplayDate().substring(0,19));
        // Formats to two decimals after the currency sign, e.g. 12.5 becomes ￥12.50.
        applayMoney.setText(String.format("￥%.2f", item.getApplayMoney()));

        // The listener captures this bind's item, so a recycled row reports the item it now shows.
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.handleActivity(item);
            }
        });

        handleRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.handleRecord(item);
            }
        });

        return convertView;
    }
}
