/*
 * Shows one group-buy goods item passed in through the launching Intent. onCreate binds the views,
 * labels and colours the status, sizes and loads the thumbnail, and shows the price rows that
 * match the item's fixed-team and rebate-team flags, then starts a network request for the item's
 * specification list. The request's callback fills the grid adapter created just before it, so the
 * adapter must exist before the call is made. The teamGoods extra is required, because nearly
 * every step reads it.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.TeamRebateDetailAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.entry.api.GetGoodsProductListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利团商品详情
 */

public class RebateTeamDetailActivity extends BaseActivity {
    @Bind(R.id.goods_category)
    TextView goodsCategory;
    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.team_type)
    ImageView teamType;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.remind)
    TextView remind;
    @Bind(R.id.team_linear)
    LinearLayout teamLinear;
    @Bind(R.id.team_price)
    TextView teamPrice;
    @Bind(R.id.team_sum)
    TextView teamSum;
    @Bind(R.id.person_relative)
    RelativeLayout personRelative;
    @Bind(R.id.person_price)
    TextView personPrice;
    @Bind(R.id.sales_num)
    TextView salesNum;
    @Bind(R.id.team_rebate_grid)
    GridView teamRebateGrid;

    private TeamRebateDetailAdapter adapter;
    /**
     * Selects which label status 1 gets; 1 means "正在拼团", any other value, including the default 0,
     * means "审核成功".
     */
    private int linearTag = 0;
    private TeamGoods teamGoods;
    /**
     * Maps the item's numeric status to its display label, and is filled in onCreate before the
     * first lookup.
     */
    private Map<Integer, String> statusMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rebate_team_detail);
        ButterKnife.bind(this);

        // Both extras are read before any view text is set; a missing teamGoods leaves the field
        // null and the later getter calls fail.
        linearTag = getIntent().getIntExtra("linearTag", 0);
        teamGoods = (TeamGoods) getIntent().getSerializableExtra("teamGoods");

        statusMap.put(-1, "新建商品");//新建商品
        statusMap.put(0, "正在审核");//正在审核
        statusMap.put(2, "审核失败");//审核失败
        // Status 1 is the only key whose label depends on linearTag; -1, 0 and 2 are fixed.
        if (linearTag == 1) {
            statusMap.put(1, "正在拼团");
        } else {
            statusMap.put(1, "审核成功");
        }
        goodsCategory.setText(HomeActivity.categoryMaps.get(teamGoods.getCategoryId()));
        goodsStatus.setText(statusMap.get(teamGoods.getStatus()));
        // The colour is picked by comparing the label, not the status code, so the same status 1
        // is red under "正在拼团" and green under "审核成功". Status -1 matches no branch and keeps the
        // layout's colour. The chained equals calls expect getStatus() to be one of the four
        // mapped keys.
        if (statusMap.get(teamGoods.getStatus()).equals("正在拼团")) {
            goodsStatus.setTextColor(context.getResources().getColor(R.color.red_e4));
        } else if (statusMap.get(teamGoods.getStatus()).equals("正在审核")) {
            goodsStatus.setTextColor(context.getResources().getColor(R.color.red_e4));
        } else if (statusMap.get(teamGoods.getStatus()).equals("审核成功")) {
            goodsStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else if (statusMap.get(teamGoods.getStatus()).equals("审核失败")) {
            goodsStatus.setTextColor(context.getResources().getColor(R.color.red_fe4));
        }
        ViewGroup.LayoutParams goodsLp = goodsImage.getLayoutParams();
        // The thumbnail is made square at one sixth of W, so a W of 1080 gives a 180 by 180 box.
        goodsLp.height = (int) (0.16666667f * W);
        goodsLp.width = (int) (0.16666667f * W);
        goodsImage.setLayoutParams(goodsLp);
        // The marker token in the image URL is replaced before loading; ic_empty shows while
        // loading and on failure, and centerCrop fills the square.
        Glide.with(this)
                .load(teamGoods.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);
        goodsName.setText(teamGoods.getName());
        // All four optional views start hidden so each branch below only has to reveal what it
        // needs.
        teamType.setVisibility(View.GONE);
        teamLinear.setVisibility(View.GONE);
        personRelative.setVisibility(View.GONE);
        remind.setVisibility(View.GONE);
        // Branches on the two flag values: 1 and 0 shows the team price row and badge team_type_1,
        // 0 and 1 shows the single-buyer price with badge team_type_2. For example, a team price
        // of 12.5 and a team size of 3 render as "￥12.50" and "3人团".
        if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 0) {
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
            teamType.setBackgroundResource(R.drawable.team_type_1);
            teamType.setVisibility(View.VISIBLE);
        } else if (teamGoods.getFixedTeam() == 0 && teamGoods.getRebateTeam() == 1) {
            personRelative.setVisibility(View.VISIBLE);
            teamType.setBackgroundResource(R.drawable.team_type_2);
            teamType.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
        } else if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 1) {
            personRelative.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
        } else {
            // Any other flag combination, such as both 0, shows only the reminder text.
            remind.setVisibility(View.VISIBLE);
        }
        salesNum.setText(String.format("%d件", teamGoods.getSalesNum()));
        // The adapter starts empty and is attached first so the request callback has a grid to
        // fill.
        adapter = new TeamRebateDetailAdapter(this);
        teamRebateGrid.setAdapter(adapter);

        getGoodsProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is paired with the onPause call below to record when this screen is
        // active.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //获取商品规格列表
    private void getGoodsProductList() {
        // On success the received specification list replaces the adapter's data; no other result
        // path is handled here.
        GetGoodsProductListApi getGoodsProductListApi = new GetGoodsProductListApi(new HttpOnNextListener<List<TeamRebate>>() {
            @Override
            public void onNext(List<TeamRebate> list) {
                adapter.setListData(list);
            }
        }, this);
        getGoodsProductListApi.setGoodsId(teamGoods.getId());
        // The goods id and inherited sessionId are set before the request is handed to the shared
        // HttpManager.
        getGoodsProductListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getGoodsProductListApi);
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        // The back button simply closes this screen, returning to whichever activity launched it.
        finish();
    }
}
