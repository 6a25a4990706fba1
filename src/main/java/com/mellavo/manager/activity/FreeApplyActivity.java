/*
 * Shows an introduction screen with two images sized to the screen width and an apply button. When
 * isRule is 0, the default, it asks the server for the frozen price and labels the button with it;
 * any other value hides the button. A tap on the button, once the price has arrived, opens
 * FreeRuleActivity with that price and closes this screen.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FrozenPrice;
import com.mellavo.manager.http.entry.api.GetFrozenPriceApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 零元购栏目券介绍
 */
public class FreeApplyActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.free_apply)
    TextView freeApply;
    @Bind(R.id.free_top)
    ImageView freeTop;
    @Bind(R.id.free_intro)
    ImageView freeIntro;

    /**
     * Stays null until the price request answers, and the apply click does nothing before then.
     */
    private FrozenPrice frozenPrice = null;
    private int isRule = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_apply);
        ButterKnife.bind(this);

        title.setText("零元购");

        // Heights follow the inherited width W by fixed factors: with W of 1000, the top image
        // becomes 817 high and the intro image 1882.
        ViewGroup.LayoutParams lp1 = freeTop.getLayoutParams();
        lp1.width = W;
        lp1.height = (int) (W * 0.8175926F);
        freeTop.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = freeIntro.getLayoutParams();
        lp2.width = W;
        lp2.height = (int) (W * 1.8824074F);
        freeIntro.setLayoutParams(lp2);

        // A missing extra reads as 0, so the default path loads the price.
        isRule = getIntent().getIntExtra("isRule", 0);
        if (isRule == 0){
            getFrozenPrice();
        }else {
            freeApply.setVisibility(View.GONE);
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


    private void getFrozenPrice(){
        GetFrozenPriceApi api=new GetFrozenPriceApi(new HttpOnNextListener<FrozenPrice>() {
            @Override
            public void onNext(FrozenPrice frozenPrice) {
                FreeApplyActivity.this.frozenPrice = frozenPrice;
                // A needPay of 0 shows a free-entry label; any other value shows the deposit
                // amount from getPrice.
                if (FreeApplyActivity.this.frozenPrice.getNeedPay() == 0) {
                    FreeApplyActivity.this.freeApply.setText("免费入驻");
                } else {
                    FreeApplyActivity.this.freeApply.setText("点击入驻需缴纳" + FreeApplyActivity.this.frozenPrice.getPrice() + "元保证金");
                }
            }
        },this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);;
    }

    @OnClick({R.id.header_back, R.id.free_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.free_apply:
                if (frozenPrice == null){
                    return;
                }
                Intent intent = new Intent(this, FreeRuleActivity.class);
                // Passing a FrozenPrice through putExtra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("frozenPrice", frozenPrice);
                startActivity(intent);
                // Finishing here means that going back from FreeRuleActivity skips this screen.
                finish();
                break;
        }
    }
}
