/*
 * Shows the product management menu and, on creation, refreshes the locally stored specification
 * values from the server. getSpecList fetches the shop's specifications. When any come back, it
 * deletes the user's stored values and saves one row per specification value; an empty response
 * leaves the stored values untouched. onViewClicked opens the product list, specification or
 * delivery screen, or finishes on back.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.SpecValueDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.http.entry.api.ShopSpecListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商品管理
 */
public class ProductManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_manager);
        ButterKnife.bind(this);

        title.setText("商品管理");

        // Runs on each creation, so the stored values are refreshed every time this screen opens.
        getSpecList();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * 获取规格
     */
    private void getSpecList() {
        ShopSpecListApi specListApi = new ShopSpecListApi(new HttpOnNextListener<List<Specification>>() {
            @Override
            public void onNext(List<Specification> specifications) {
                // The size check keeps an empty reply from wiping stored values; the delete runs
                // before the saves so old rows do not mix with new ones.
                if (specifications.size() > 0) {
                    SpecValueDbManager.getInstance(context).deleteSpecValue(userId);
                    for (Specification specification : specifications) {
                        for (SpecificationValue specificationValue : specification.getSpecValueList()) {
                            // Each row carries its specification's id and name; for example, a
                            // specification with three values yields three rows.
                            SpecValueDbManager.getInstance(context).saveSpecValue(specification.getId(), specification.getName(), specificationValue.getId(), specificationValue.getValue(), userId);
                        }
                    }
                }
            }
        }, this);
        specListApi.setShopId(shopId);
        specListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(specListApi);
    }

    @OnClick({R.id.header_back, R.id.product_my_pros_layout, R.id.product_spec_setting_layout, R.id.product_freight_setting_layout})
    public void onViewClicked(View view) {
        // Child screens are started without a request code, so no result comes back here.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.product_my_pros_layout:
                //跳转我的商品管理界面
                startActivity(new Intent(context, ProductListManagerActivity.class));
                break;
            case R.id.product_spec_setting_layout:
                //跳转规格设置界面

                startActivity(new Intent(context, SpecManagerActivity.class));
                break;
            case R.id.product_freight_setting_layout:
                //跳转运费设置界面
                startActivity(new Intent(context, DeliveryManagerActitivy.class));
                break;
        }
    }
}
