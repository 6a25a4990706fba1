/*
 * Shows the shop's discount entries fetched from the server, and switches between the list and an
 * empty-state layout. The add button opens DiscountEditActivity. A result code of 1 from that
 * screen, or a successful deleteDiscount, triggers discountList again. Every change re-downloads
 * the full list instead of editing the adapter's rows locally. shopId, sessionId and context come
 * from BaseActivity.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.DiscountAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Discount;
import com.mellavo.manager.http.entry.api.DeleteSpreadApi;
import com.mellavo.manager.http.entry.api.SpreadListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DiscountActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.discount_list)
    ListView discountList;
    @Bind(R.id.no_discount_linear)
    LinearLayout discountLinear;
    private DiscountAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_discount);
        ButterKnife.bind(this);
        title.setText("优惠信息");
        right.setText("添加");
        adapter = new DiscountAdapter(this);
        discountList.setAdapter(adapter);
        // The first fetch starts after the adapter is attached, so the callback can fill it
        // directly.
        discountList();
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

    private void discountList(){
        SpreadListApi api = new SpreadListApi(new HttpOnNextListener<List<Discount>>() {
            @Override
            public void onNext(List<Discount> discounts) {
                // An empty result shows the placeholder and hides the list. The adapter still gets
                // the empty list, so rows from an earlier load are replaced.
                if (discounts.size () == 0){
                    discountLinear.setVisibility(View.VISIBLE);
                    discountList.setVisibility(View.GONE);
                }else{
                    discountLinear.setVisibility(View.GONE);
                    discountList.setVisibility(View.VISIBLE);
                }
                adapter.setListData(discounts);
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Sends only the discount's id. On success the whole list is fetched again, so the screen
     * reflects the server's state after the deletion.
     */
    public void deleteDiscount(Discount discount){
        DeleteSpreadApi api = new DeleteSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                discountList();
            }
        }, this);
        api.setSpreadId(discount.getId());
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 causes a refetch; the request code is not checked.
        if (resultCode == 1){
            discountList();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, DiscountEditActivity.class);
                // Request code 1 is sent but not checked on return; only the result code decides
                // whether to reload.
                startActivityForResult(intent,1);
                break;
        }
    }
}
