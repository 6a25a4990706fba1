/*
 * Lists team goods for TeamManagerActivity, one row per item with its category, review status,
 * image, name, the team prices that apply, sales count and action buttons. statusMap turns the
 * numeric status into a label, and that label then drives the row: the status colour, which
 * buttons show, and the text on redBtn. redBtn's click handler reads its own text to choose
 * between opening team records, sharing and deleting, so the label set during binding decides the
 * action. Sharing, QR codes, deletion and opening or closing a team are handed back to the
 * activity.
 */
package com.mellavo.manager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.RebateTeamDetailActivity;
import com.mellavo.manager.activity.SingleGoodsTeamActivity;
import com.mellavo.manager.activity.TeamManagerActivity;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamGoodsAdapter extends BaseAdapter {
    private TeamManagerActivity context;
    private List<TeamGoods> listData;
    /**
     * Sets the label used for status 1 and is passed on to RebateTeamDetailActivity; it changes
     * only through setLinearTag.
     */
    private int linearTag = 0;
    /**
     * Keys -1, 0 and 2 are filled in by the constructor, while key 1 is added only by
     * setLinearTag. That method must therefore run before any item with status 1 is bound.
     */
    private Map<Integer, String> statusMap = new HashMap<>();

    public TeamGoodsAdapter(TeamManagerActivity context) {
        this.context = context;
        statusMap.put(-1, "新建商品");
        statusMap.put(0, "正在审核");
        statusMap.put(2, "审核失败");
    }

    public void setListData(List<TeamGoods> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setLinearTag(int linearTag) {
        this.linearTag = linearTag;
        // With tag 1, approved goods read "分享" and the status text itself becomes a share trigger.
        // With any other tag they read "审核成功" and get the share, QR code and open/close buttons.
        if (linearTag == 1) {
            statusMap.put(1, "分享");
        } else {
            statusMap.put(1, "审核成功");
        }
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TeamGoods getItem(int i) {
        // Returns null for a null list or for i equal to the size; any other index out of range
        // goes to List.get and throws.
        if (listData == null || listData.size() == i) {
            return null;
        } else {
            return listData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_team_goods, null);
        }
        TextView goodsCategory = ViewHolder.get(view, R.id.goods_category);
        TextView status = ViewHolder.get(view, R.id.goods_status);
        ImageView teamImage = ViewHolder.get(view, R.id.team_type);
        ImageView goodsImage = ViewHolder.get(view, R.id.goods_image);
        TextView goodsName = ViewHolder.get(view, R.id.goods_name);
        TextView remind = ViewHolder.get(view, R.id.remind);

        LinearLayout teamLinear = ViewHolder.get(view, R.id.team_linear);
        TextView teamPrice = ViewHolder.get(view, R.id.team_price);
        TextView teamSum = ViewHolder.get(view, R.id.team_sum);

        RelativeLayout personRelative = ViewHolder.get(view, R.id.person_relative);
        TextView personPrice = ViewHolder.get(view, R.id.person_price);
        TextView checkMore = ViewHolder.get(view, R.id.check_more);

        TextView salesNum = ViewHolder.get(view, R.id.sales_num);
        TextView redBtn = ViewHolder.get(view, R.id.red_btn);
        TextView blackBtn = ViewHolder.get(view, R.id.black_btn);
        TextView stopBtn = ViewHolder.get(view, R.id.stop_btn);
        RelativeLayout salesRelative = ViewHolder.get(view, R.id.sales_relative);
        RelativeLayout failRelative = ViewHolder.get(view, R.id.fail_relative);
        TextView failContent= ViewHolder.get(view,R.id.fail_content);
        TextView line = ViewHolder.get(view,R.id.line);

        final TeamGoods teamGoods = getItem(position);

        // The category name is looked up by id in the static HomeActivity.categoryMaps.
        goodsCategory.setText(HomeActivity.categoryMaps.get(teamGoods.getCategoryId()));
        status.setText(statusMap.get(teamGoods.getStatus()));
        // These resets undo whatever a recycled row kept from its previous item, before the status
        // branches switch parts back on. Clearing the status listener stops a reused row from
        // sharing the wrong goods.
        blackBtn.setVisibility(View.GONE);
        stopBtn.setVisibility(View.GONE);
        status.setOnClickListener(null);
        salesRelative.setVisibility(View.VISIBLE);
        failRelative.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // The label is compared instead of the number because status 1 maps to different text
        // depending on linearTag.
        if (statusMap.get(teamGoods.getStatus()).equals("新建商品")) {
            status.setTextColor(context.getResources().getColor(R.color.red_e4));
            redBtn.setText("删除商品");
        } else if (statusMap.get(teamGoods.getStatus()).equals("分享")) {
            status.setTextColor(context.getResources().getColor(R.color.red_e4));
            redBtn.setText("拼团记录");
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.shareGoods(teamGoods);
                }
            });
        } else if (statusMap.get(teamGoods.getStatus()).equals("正在审核")) {
            status.setTextColor(context.getResources().getColor(R.color.red_e4));
            redBtn.setText("删除商品");
        } else if (statusMap.get(teamGoods.getStatus()).equals("审核成功")) {
            status.setTextColor(context.getResources().getColor(R.color.green));
            redBtn.setText("分享商品");
            blackBtn.setVisibility(View.VISIBLE);
            blackBtn.setText("生成二维码");
            stopBtn.setVisibility(View.VISIBLE);
            // An isOpen of 0 offers "开启拼团" and any other value "关闭拼团". The row position goes to
            // the activity along with the goods.
            stopBtn.setText(teamGoods.getIsOpen() == 0 ? "开启拼团" : "关闭拼团");
            stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.openTeam(position, teamGoods);
                }
            });
        } else if (statusMap.get(teamGoods.getStatus()).equals("审核失败")) {
            status.setTextColor(context.getResources().getColor(R.color.red_fe4));
            redBtn.setText("删除商品");
            // For a failed review the sales block is swapped for a block showing the item's
            // remark, with the separator line made visible.
            salesRelative.setVisibility(View.GONE);
            failRelative.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            failContent.setText(teamGoods.getRemark());
        }

        ViewGroup.LayoutParams linearParams = goodsImage.getLayoutParams();
        linearParams.height = (int) (BaseActivity.W * 0.16666667f);
        linearParams.width = (int) (BaseActivity.W * 0.16666667f);
        goodsImage.setLayoutParams(linearParams);

        // Every "YM0000" in the image URL is replaced by "430X430" before loading, and ic_empty
        // shows both while loading and on error.
        Glide.with(context).load(teamGoods.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);
        goodsName.setText(teamGoods.getName());

        // All team-type parts are hidden first so that the branches below turn on only those that
        // fit this item.
        teamImage.setVisibility(View.GONE);
        teamLinear.setVisibility(View.GONE);
        personRelative.setVisibility(View.GONE);
        remind.setVisibility(View.GONE);
        checkMore.setVisibility(View.GONE);
        // For example, fixedTeam 1, rebateTeam 0, teamPrice 12.5 and teamSum 3 show "￥12.50" and
        // "3人团" with the team_type_1 badge.
        if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 0) {//固定人数
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
            teamImage.setBackgroundResource(R.drawable.team_type_1);
            teamImage.setVisibility(View.VISIBLE);
        } else if (teamGoods.getFixedTeam() == 0 && teamGoods.getRebateTeam() == 1) {//返利
            personRelative.setVisibility(View.VISIBLE);
            teamImage.setBackgroundResource(R.drawable.team_type_2);
            teamImage.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
            checkMore.setVisibility(View.VISIBLE);
        } else if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 1) {//固定人数和返利
            personRelative.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
            checkMore.setVisibility(View.VISIBLE);
        } else {//只为单独购买
            remind.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every row, but it can be reached only where checkMore is
        // visible, that is when rebateTeam is 1.
        checkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RebateTeamDetailActivity.class);
                intent.putExtra("teamGoods", teamGoods);
                intent.putExtra("linearTag", linearTag);
                context.startActivity(intent);
            }
        });

        salesNum.setText(String.format("%d件", teamGoods.getSalesNum()));

        redBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action follows the label set above: "拼团记录" opens the team records for the
                // goods id, "分享商品" shares, and "删除商品" deletes by id.
                if (redBtn.getText().toString().equals("拼团记录")) {
                    Intent intent = new Intent(context, SingleGoodsTeamActivity.class);
                    intent.putExtra("goodsId", teamGoods.getId());
                    context.startActivity(intent);
                } else if (redBtn.getText().toString().equals("分享商品")) {
                    context.shareGoods(teamGoods);
                } else if (redBtn.getText().toString().equals("删除商品")) {
                    context.deleteGoods(teamGoods.getId());
                }
            }
        });

        blackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // blackBtn is shown only with "生成二维码", so a visible button always asks the
                // activity to save the code for this goods.
                if (blackBtn.getText().toString().equals("生成二维码")) {
                    context.saveCode(teamGoods);
                }
            }
        });
        return view;
    }
}
