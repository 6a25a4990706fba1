/*
 * Shows which shop medals the current shop has earned and lets the user apply for the sincerity or
 * crown medal. onCreate binds the views, gives all six badge icons one shared size, and starts a
 * request for rank-pay data whose response is stored in ShopDbManager under shopId. onResume reads
 * the stored grade each time the screen returns to the foreground, so a change made while another
 * screen was open shows on return. An apply tap opens its screen only when rank-pay data is
 * already stored, so it relies on that earlier request or an earlier visit having saved it.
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
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopRankPay;
import com.mellavo.manager.http.entry.api.GetShopRankPayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Description : 店铺勋章
 */

public class ShopGradeActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.sincerity_content)
    TextView sincerityContent;
    @Bind(R.id.crown_content)
    TextView crownContent;
    @Bind(R.id.real_pro_content)
    TextView realProContent;
    @Bind(R.id.first_content)
    TextView firstContent;
    @Bind(R.id.apply_sincerity)
    TextView applySincerity;
    @Bind(R.id.apply_crown)
    TextView applyCrown;
    @Bind(R.id.authen_guarantee)
    ImageView authenGuarantee;
    @Bind(R.id.authen_real_name)
    ImageView authenRealName;
    @Bind(R.id.authen_sincerity)
    ImageView authenSincerity;
    @Bind(R.id.authen_crown)
    ImageView authenCrown;
    @Bind(R.id.authen_real_pro)
    ImageView authenRealPro;
    @Bind(R.id.authen_first)
    ImageView authenFirst;

    /**
     * Holds the grade read in onResume; 2 and 3 are the only values that change the display.
     */
    private int grade = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_grade);
        ButterKnife.bind(this);
        title.setText("勋章说明");
        // One LayoutParams object is sized and then handed to all six icons, so they share the
        // same instance and the same square size.
        ViewGroup.LayoutParams params = authenGuarantee.getLayoutParams();
        // The side is a fixed fraction of W; with W at 1080 the product is 69.99999…, which the
        // int cast truncates to 69.
        params.height = (int) (0.06481481f * W);
        params.width = (int) (0.06481481f * W);
        authenGuarantee.setLayoutParams(params);
        authenRealName.setLayoutParams(params);
        authenSincerity.setLayoutParams(params);
        authenCrown.setLayoutParams(params);
        authenRealPro.setLayoutParams(params);
        authenFirst.setLayoutParams(params);
        // The response is only written to the database, so nothing on screen changes when it
        // arrives.
        getShopRankPay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Grade 2 marks only the sincerity medal as earned and hides its button; grade 3 marks all
        // four as earned and hides both buttons. Any other value leaves the layout's own texts and
        // buttons as they are.
        grade = ShopDbManager.getInstance(context).getGrade(shopId);
        if (grade == 2) {
            sincerityContent.setText("恭喜！您已获得诚信店铺勋章。");
            applySincerity.setVisibility(View.GONE);
        } else if (grade == 3) {
            sincerityContent.setText("恭喜！您已获得诚信店铺勋章。");
            crownContent.setText("恭喜！您已获得皇冠店铺勋章。");
            realProContent.setText("恭喜！您已获得正品保障勋章。");
            firstContent.setText("恭喜！您已获得先行赔付勋章。");
            applySincerity.setVisibility(View.GONE);
            applyCrown.setVisibility(View.GONE);
        }
        // Analytics resume and pause are called in matching lifecycle methods so each visible
        // period is recorded as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.apply_sincerity, R.id.apply_crown, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_sincerity:
                // If no rank-pay record is stored yet, for example because the request from
                // onCreate has not returned, the tap does nothing and shows no message.
                ShopRankPay sincerityPay = ShopDbManager.getInstance(context).getShopRankPay(shopId);
                if (sincerityPay != null)
                    startActivity(new Intent(context, SincerityActivity.class));
                break;
            case R.id.apply_crown:
                ShopRankPay crownPay = ShopDbManager.getInstance(context).getShopRankPay(shopId);
                if (crownPay != null)
                    startActivity(new Intent(context, CrownActivity.class));
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    private void getShopRankPay() {
        GetShopRankPayApi api = new GetShopRankPayApi(new HttpOnNextListener<ShopRankPay>() {
            @Override
            public void onNext(ShopRankPay shopRankPay) {
                // The result is saved under the current shopId, which onViewClicked later reads to
                // decide whether the apply screens may open.
                ShopDbManager.getInstance(context).updateShopRankPay(shopId, shopRankPay);
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
