/*
 * Shows the shop's purchase customers as a paged list that requests the next page when scrolled to
 * the end. Tapping a customer opens a settings screen for it. Each page is appended to
 * purchaseShops, and the whole list is handed to the adapter each time. A no-data error stops
 * further loading, and result code 1 from the settings screen clears everything and reloads from
 * page 1.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SourcesCustomerAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.entry.api.PurchaseShopListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SourcesCustomerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.sources_customer_list)
    ListView customerList;

    private SourcesCustomerAdapter adapter;

    /**
     * Page asked for by the next getPurShop call. It starts at 1 and goes up by one each time the
     * list end is reached while idle.
     */
    private int pageNo = 1;
    /**
     * Collects every loaded page, so the adapter receives all rows loaded so far rather than one
     * page.
     */
    private List<PurchaseShop> purchaseShops = new ArrayList<>();
    /**
     * Cleared when the server reports no more data, so later scrolls send no request; set back to
     * true on reload.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sources_customer);
        ButterKnife.bind(this);

        title.setText("货源管理");

        adapter = new SourcesCustomerAdapter(this);
        customerList.setAdapter(adapter);

        customerList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem equals the item count only when the last row is visible. With 20 rows,
                // first visible 12 and 8 visible, lastItem is 20, so page 2 is requested once
                // scrolling stops.
                if (lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getPurShop();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        customerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PurchaseShop purchaseShop = adapter.getItem(position);
                Intent intent = new Intent(context, SourcesShopSettingActivity.class);
                intent.putExtra("purchaseShop", purchaseShop);
                // The settings screen's result is checked in onActivityResult by result code only,
                // not by this request code.
                startActivityForResult(intent, 0);
            }
        });

        getPurShop();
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

    private void getPurShop() {
        if (!canUpdate) return;
        PurchaseShopListApi api = new PurchaseShopListApi(new HttpOnNextListener<List<PurchaseShop>>() {
            @Override
            public void onNext(List<PurchaseShop> objs) {
                // Each page is appended rather than replacing earlier rows.
                purchaseShops.addAll(objs);
                adapter.setListData(purchaseShops);
            }

            @Override
            public void onError(Throwable e) {
                // Only an HttpTimeException with code NO_DATA ends paging. Other errors leave
                // canUpdate true, so a later scroll to the end sends another request.
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                    }
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(pageNo);

        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the settings screen resets paging state and the shown rows, then reloads
        // page 1.
        if (resultCode == 1) {
            pageNo = 1;
            purchaseShops.clear();
            adapter.setListData(null);
            canUpdate = true;
            getPurShop();
        }
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
