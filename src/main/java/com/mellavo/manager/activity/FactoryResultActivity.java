/*
 * Shows the review outcome of a factory direct-sale application from the required cbrlShop extra
 * by making one of three status panels visible. A pending application from an uncertified shop
 * reuses the failure panel to ask for enterprise certification and fetches the shop rank, which
 * its button then passes to AuthenActivity. A rejected application shows the server remark, and
 * its button reopens FactoryApplyActivity to resubmit; when that returns result 1, this screen
 * also finishes with 1.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CbrlShop;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.api.GetShopRankApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 申请结果
 */
public class FactoryResultActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.authen_checked_0)
    LinearLayout checkIng;
    @Bind(R.id.authen_checked_2)
    LinearLayout checkFail;
    @Bind(R.id.authen_checked_1)
    LinearLayout checkSuccess;
    @Bind(R.id.fail_text)
    TextView failText;
    @Bind(R.id.fail_resonse)
    TextView failResonse;
    @Bind(R.id.checked_2_back)
    TextView checked2Back;


    private CbrlShop cbrlShop;
    private ShopRank shopRank;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_factory_result);
        ButterKnife.bind(this);

        title.setText("入驻结果");

        cbrlShop = (CbrlShop) getIntent().getSerializableExtra("cbrlShop");

        // Any other isPass value leaves all three panels hidden.
        if (cbrlShop.getIsPass() == 0) { // 0:待审核
            if( cbrlShop.getIsCertified() == 0 ){ // 没有认证

                checkFail.setVisibility(View.VISIBLE);
                failText.setText("工厂直销审核中");
                failResonse.setText("1、您的店铺为个人认证，需要申请企业认证，如需修改请联系客服，客服QQ：4000000000！\n" +
                        "2、如果您已提交企业认证，请耐心等待！");

                // This listener replaces the one set by ButterKnife.bind, so in this case the
                // button opens certification instead of resubmitting.
                checked2Back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps until shopRank has answered, since AuthenActivity is given
                        // the fetched rank.
                        if( shopRank == null ){
                            return;
                        }
                        Intent authenActivity = new Intent(context, AuthenActivity.class);
                        authenActivity.putExtra("shopRank", shopRank);
                        startActivity(authenActivity);
                    }
                });
                shopRank();

            }else{
                checkIng.setVisibility(View.VISIBLE);
            }
        } else if (cbrlShop.getIsPass() == 1) { // 审核通过
            checkSuccess.setVisibility(View.VISIBLE);
        } else if (cbrlShop.getIsPass() == 2) { // 审核未通过
            checkFail.setVisibility(View.VISIBLE);
            failText.setText("工厂直销审核失败");
            failResonse.setText(cbrlShop.getRemark());
        }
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

    private void shopRank(){

        GetShopRankApi getShopRankApi = new GetShopRankApi(new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(final ShopRank shopRanks) {
                // Only stores the rank; nothing is shown until the certification button is
                // pressed.
                shopRank = shopRanks;
            }
        },this);
        getShopRankApi.setShopId(shopId);
        getShopRankApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopRankApi);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any child returning 1, such as a successful submit from FactoryApplyActivity, closes
        // this screen and passes 1 on so its caller can refresh.
        if( resultCode == 1){
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.header_back, R.id.checked_0_back, R.id.checked_1_back, R.id.checked_2_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The pending and success panels only offer a way out.
            case R.id.checked_0_back:
                finish();
                break;
            case R.id.checked_1_back:
                finish();
                break;
            // Reached only for a rejected application, because the pending uncertified case
            // overrides this button's listener; the shop is passed so the form opens in update
            // mode.
            case R.id.checked_2_back:

                Intent factoryApplyActivity = new Intent(context, FactoryApplyActivity.class);
                factoryApplyActivity.putExtra("cbrlShop", cbrlShop);
                startActivityForResult(factoryApplyActivity, 2);
                break;
        }
    }
}
