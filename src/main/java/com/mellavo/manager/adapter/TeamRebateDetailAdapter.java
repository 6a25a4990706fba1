/*
 * Shows rebate settings read-only, one row per entry: the leader amount and per-head rebate to two
 * decimals, and the group count followed by a line break and a unit label. setListData replaces
 * the list and refreshes.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class TeamRebateDetailAdapter extends BaseAdapter {
    private List<TeamRebate> listData;
    private Context context;

    public TeamRebateDetailAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<TeamRebate> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TeamRebate getItem(int i) {
        // No guard: data must be set and the position below getCount.
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row; all three fields are overwritten below, so no old values
        // remain.
        view = view != null ? view : LayoutInflater.from(context).inflate(R.layout.item_team_rebate_detail, null);

        TextView teamerMoney = ViewHolder.get(view, R.id.teamer_money);
        TextView backMoney = ViewHolder.get(view, R.id.back_money);
        TextView teamSum = ViewHolder.get(view, R.id.team_sum);

        TeamRebate item = getItem(i);

        // Two-decimal format, e.g. 2.5 shows as 2.50.
        teamerMoney.setText(String.format("%.2f",item.getTeamerMoney()));
        backMoney.setText(String.format("%.2f",item.getBackMoney()));
        teamSum.setText(item.getTeamSum()+"\n人次");

        return view;
    }
}
