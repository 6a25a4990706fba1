/*
 * Lets the user join a shop as its agent. onCreate reads the AgencyVo from the launching intent
 * and the user's own ShopInfo from the local shop database, then shows the agency shop name and
 * brokerage percentage. The join button first requires the user's shop to have a name. It then
 * sends a JoinProxyShopApi request through HttpManager with the shop id, session and agency id. On
 * success it updates the local shop record, sets result 1 and closes. The header right button
 * opens an explanation popup, and Umeng analytics follows the activity's resume and pause.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.api.JoinProxyShopApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 加入代理
 */

public class AgencyJoinActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.agency_shop_name)
    TextView shopName;
    @Bind(R.id.agency_shop_brokerage)
    TextView shopBrokerage;

    /**
     * Holds the agency being joined. It supplies the displayed name and percentage, and its id is
     * sent as the proxy market id.
     */
    private AgencyVo agencyVo;
    private String sharedShopName;
    private String sharedUrl;
    private String content = "---我的小店，请大家多多捧场呀！";
    /**
     * The user's own shop, loaded from the local database by the inherited shopId.
     */
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_join);
        ButterKnife.bind(this);

        title.setText("加入代理");
        right.setText("代理说明");

        // The intent must carry an agencyVo extra, since the lines below dereference it without a
        // check.
        agencyVo = (AgencyVo) getIntent().getSerializableExtra("agencyVo");

        // shopInfo must not be null, because both this method and the join branch read its name.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        shopName.setText("店铺名称：" + agencyVo.getName());
        // Example: a brokerage scale of 10 gives "该店铺将按10%的订单交易额返给您。".
        shopBrokerage.setText("该店铺将按" + agencyVo.getBrokerageScale() + "%的订单交易额返给您。");

        // Sharing strings are built from the user's own shop, not the agency: its name plus a
        // suffix, and a fixed base address plus its id.
        sharedShopName = shopInfo.getName() + "（微店）";
        sharedUrl = "http://www.shop.example/" + shopInfo.getId();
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

    /**
     * A single handler serves three views, chosen by view id.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.join_agency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                new TextViewPW(this, view, "加入代理说明", context.getResources().getString(R.string.agency_join_info), null);
                break;
            case R.id.join_agency:
                // A name that is exactly the empty string stops the join with a toast, and no
                // request is sent.
                if ("".equals(shopInfo.getName())) {
                    SCToastUtil.showToast(context, "请您先完善自己的商铺信息");
                    return;
                }
                JoinProxyShopApi api = new JoinProxyShopApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "您已成为该店的代理");
                        // The lower tag of the local shop record is set to 1 before result code 1
                        // tells the caller the join succeeded.
                        ShopDbManager.getInstance(context).updateLowerTag(shopId, 1);
                        setResult(1);
                        AgencyJoinActivity.this.finish();
                    }
                }, this);
                api.setShopId(shopId);
                api.setSessionId(sessionId);
                api.setProxyMarketId(agencyVo.getId());
                HttpManager.getInstance().doHttpDeal(api);
                break;
        }
    }

    /**
     * For each share start, success, failure or cancel, shows a toast with the platform name and a
     * status message.
     */
    private UMShareListener umShareListener = new UMShareListener() {//自定义的监听实现UMShareListener

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SCToastUtil.showToast(context, platform + " 开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SCToastUtil.showToast(context, platform + " 分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SCToastUtil.showToast(context, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            SCToastUtil.showToast(context, platform + " 分享取消了");
        }
    };
}
