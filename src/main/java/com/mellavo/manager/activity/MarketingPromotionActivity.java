/*
 * Shows a grid of six marketing tiles and opens the matching screen when one is tapped. Tiles are
 * dispatched by their drawable resource ID. Two of them are gated on a shop credit-payment record
 * read from the local shop database. onCreate fires a request whose response writes that record
 * into the same database, so the gate opens only once a record for shopId has been stored there.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.HomeFuncAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.http.entry.ShopRankPay;
import com.mellavo.manager.http.entry.api.GetShopRankPayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MarketingPromotionActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.marketing_promotion_grid)
    GridView mpGrid;
    private List<BottomItem> topItemList = new ArrayList<>();
    private HomeFuncAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_marketing_promotion);
        ButterKnife.bind(this);
        title.setText("营销推广");

        // Each tile's drawable ID doubles as its identity in the click switch below, so changing a
        // drawable here means changing the matching case too.
        topItemList.add(new BottomItem(R.drawable.mp_sincerity, "诚信店铺", 0));
        topItemList.add(new BottomItem(R.drawable.mp_an_crown, "皇冠店铺", 3));
        topItemList.add(new BottomItem(R.drawable.mp_statistics, "数据统计", 0));
        topItemList.add(new BottomItem(R.drawable.mp_effect, "推广效果", 0));
        topItemList.add(new BottomItem(R.drawable.mp_shop_talk, "图文推广", 2));
        // This tile has an empty label and is recognised only by its mp_discount drawable.
        topItemList.add(new BottomItem(R.drawable.mp_discount, "", 0));

        adapter = new HomeFuncAdapter(this);
        mpGrid.setAdapter(adapter);
        adapter.setListData(topItemList);

        mpGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item is read back from the adapter and switched on its image ID; a
                // tile that matches no case is ignored.
                switch (((BottomItem) adapter.getItem(i)).getImageIndex()) {
                    case R.drawable.mp_statistics: {
                        startActivity(new Intent(context, StatisticManagerActivity.class));
                        break;
                    }
                    case R.drawable.mp_sincerity: {
                        // Only a locally stored record counts here; if none is stored for shopId,
                        // the tap does nothing and no screen opens.
                        ShopRankPay shopRankPay = ShopDbManager.getInstance(context)
                                .getShopRankPay(shopId);
                        if (shopRankPay != null) {
                            startActivity(new Intent(context, SincerityActivity.class));
                        }
                        break;
                    }
                    case R.drawable.mp_discount: {
                        startActivity(new Intent(context, DiscountActivity.class));
                        break;
                    }
                    case R.drawable.mp_effect: {
                        startActivity(new Intent(context, PromotionEffectActivity.class));
                        break;
                    }
                    // Same database gate as the sincerity tile, but leading to the crown screen.
                    case R.drawable.mp_an_crown: {
                        ShopRankPay shopRankPay = ShopDbManager.getInstance(context)
                                .getShopRankPay(shopId);
                        if (shopRankPay != null) {
                            startActivity(new Intent(context, CrownActivity.class));
                        }
                        break;
                    }
                    case R.drawable.mp_shop_talk: {
                        startActivity(new Intent(context, WeiTalkListActivity.class));
                        break;
                    }
                }
            }
        });

        // Started last, after the grid is ready; its result only updates the database and changes
        // nothing on screen.
        getShopRankPay();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 查询店铺信誉付费
     */
    private void getShopRankPay() {
        // On success the fetched record replaces the one stored for shopId, which the two gated
        // tiles read on their next tap.
        GetShopRankPayApi api = new GetShopRankPayApi(new HttpOnNextListener<ShopRankPay>() {
            @Override
            public void onNext(ShopRankPay shopRankPay) {
                ShopDbManager.getInstance(context).updateShopRankPay(shopId, shopRankPay);
            }
        }, this);

        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back})
    public void onViewClicked() {
        finish();
    }
}
