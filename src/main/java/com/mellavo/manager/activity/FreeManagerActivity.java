/*
 * Shows a grid of five zero-price-purchase functions for the current shop. Four tiles open the
 * goods, order, review and stamp management screens, and the fifth shares the shop. The shop
 * record is read from the local database once in onCreate and later supplies the share headline,
 * link id and image. The header's rules button opens the apply screen, and activity results are
 * passed on to the share SDK.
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
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.widows.SharePW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class FreeManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.free_manager_grid)
    GridView fmGrid;
    private List<BottomItem> topItemList = new ArrayList<>();
    private HomeFuncAdapter adapter;
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_manager);
        ButterKnife.bind(this);
        
        title.setText("零元购管理");
        right.setText("规则");

        // Each tile is recognised by the drawable id it is built with, which the click listener
        // switches on, so every tile needs a distinct icon; the order added here is the grid
        // order.
        topItemList.add(new BottomItem(R.drawable.free_goods_ico, "商品管理", 0));
        topItemList.add(new BottomItem(R.drawable.free_order_ico, "订单管理", 0));
        topItemList.add(new BottomItem(R.drawable.free_evaluation_ico, "评论管理", 0));
        topItemList.add(new BottomItem(R.drawable.free_stamp_ico, "邮票管理", 0));
        topItemList.add(new BottomItem(R.drawable.free_share_ico, "分享店铺", 0));
        // Read once here and used only by share, so it reflects the shop as stored when the screen
        // opened.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        adapter = new HomeFuncAdapter(this);
        fmGrid.setAdapter(adapter);
        adapter.setListData(topItemList);
        fmGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the tile up through the adapter by position and compares its image index
                // with the drawable ids used above. For example, the fourth tile was built with
                // free_stamp_ico and so opens FreeStampActivity.
                BottomItem Item = (BottomItem) FreeManagerActivity.this.adapter.getItem(i);
                switch (Item.getImageIndex()) {
                    case R.drawable.free_goods_ico:
                        startActivity(new Intent(FreeManagerActivity.this, FreeGoodsActivity.class));
                        break;
                    case R.drawable.free_order_ico:
                        startActivity(new Intent(FreeManagerActivity.this, FreeOrderActivity.class));
                        break;
                    case R.drawable.free_evaluation_ico:
                        startActivity(new Intent(FreeManagerActivity.this, FreeEvaluationActivity.class));
                        break;
                    case R.drawable.free_stamp_ico:
                        startActivity(new Intent(FreeManagerActivity.this, FreeStampActivity.class));
                        break;
                    case R.drawable.free_share_ico:
                        share();
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void share() {
        // This local title is the share headline and hides the title view field; the popup is
        // anchored on this.title.
        String title = shopInfo.getName() + "，全场商品免费领，仅需付邮费。快来瞧睢！";
        String url = "http://www.microshop.example/fshop/" + shopInfo.getId() + ".html";
        // Replaces each YM0000 token in the shop image path with 240X240 before building the share
        // image.
        UMImage image = new UMImage(FreeManagerActivity.this, shopInfo.getImage().replace("YM0000", "240X240"));
        String content = "这个神奇的店铺，全场0元，刚上架海量新品，绝不容错过！马上免费领！";
        String mCode = "";
        new SharePW(this, this.title, image, title, content, url, mCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the share SDK receives the same result so
        // share callbacks can complete.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Only this button opens the apply screen, passing isRule as 1.
                Intent intent = new Intent(this, FreeApplyActivity.class);
                intent.putExtra("isRule", 1);
                startActivity(intent);
                break;
        }
    }
}
