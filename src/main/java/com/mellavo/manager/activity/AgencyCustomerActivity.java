/*
 * Shows the shop's sub-agents as a paged list loaded 20 rows at a time. Each page is filtered and
 * added to one growing list that is handed to the adapter. Scrolling to the end while idle loads
 * the next page until the server reports no data. Tapping a row opens that shop's web page. The
 * header buttons go back, open the message record, or open a message screen addressed to all shown
 * shops.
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
import com.mellavo.manager.adapter.AgencyCustomerAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProxyShop;
import com.mellavo.manager.http.entry.api.GetMyProxyShopApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AgencyCustomerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.agency_customer_list)
    ListView customerList;

    private AgencyCustomerAdapter adapter;

    /**
     * One-based page number, raised before each request for a further page.
     */
    private int pageNo = 1;

    /**
     * Shops kept after filtering, across all pages loaded so far; the adapter is given this same
     * list each time.
     */
    private List<ProxyShop> proxyShops = new ArrayList<>();

    /**
     * Turned off once the server answers with NO_DATA, after which getMyProxyShop returns at once.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_customer);
        ButterKnife.bind(this);

        title.setText("下级代理");

        adapter = new AgencyCustomerAdapter(this);
        customerList.setAdapter(adapter);
        getMyProxyShop();

        customerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProxyShop proxyShop = (ProxyShop) adapter.getItem(position);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", proxyShop.getName());
                intent.putExtra("webUrl", "http://www.shop.example/" + proxyShop.getShopId());
                context.startActivity(intent);
            }
        });

        customerList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Position just past the last visible row, kept up to date by onScroll.
            private int lastItem;

            // Load the next page once scrolling stops at the end of the list
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 20 rows loaded, first visible 12 and 8 visible gives lastItem 20, so
                // reaching idle there requests the next page.
                if (lastItem == adapter.getCount() && scrollState == this.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getMyProxyShop();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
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

    @OnClick({R.id.header_back, R.id.msg_to_all, R.id.msg_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.msg_to_all:
                // Messaging everyone needs at least one loaded shop.
                if (proxyShops.size() == 0) {
                    SCToastUtil.showToast(context, "您还没有下级代理商");
                    return;
                }
                String shopIds = "";
                // Joins the shop ids with commas and no trailing comma, e.g. 3, 7 and 9 become
                // "3,7,9".
                for (int i = 0; i < proxyShops.size(); i++) {
                    if (i == proxyShops.size() - 1) {
                        shopIds += proxyShops.get(i).getShopId();
                    } else {
                        shopIds += proxyShops.get(i).getShopId() + ",";
                    }
                }
                Intent intent = new Intent(context, AgencyMsgActivity.class);
                intent.putExtra("sendType", 1);
                intent.putExtra("shopIds", shopIds);
                context.startActivity(intent);
                break;
            case R.id.msg_record:
                // Reuses the intent variable declared in the msg_to_all case.
                intent = new Intent(this, MsgRecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获得我的代理商
     */
    private void getMyProxyShop() {
        if (!canUpdate) {
            return;
        }

        GetMyProxyShopApi api = new GetMyProxyShopApi(new HttpOnNextListener<List<ProxyShop>>() {
            @Override
            public void onNext(List<ProxyShop> list) {
                for (ProxyShop proxyShop : list) {
                    // Shops whose image path contains "1.jpg" or whose name is empty are skipped
                    // and never shown.
                    if (proxyShop.getImage().indexOf("1.jpg") != -1 || proxyShop.getName().equals("")) {

                    } else {
                        proxyShops.add(proxyShop);
                    }
                }
                adapter.setListData(proxyShops);
                // When the first page came back full but fewer than 10 shops survived the filter,
                // page 2 is fetched at once; pageNo is then 2, so this happens only once.
                if (pageNo == 1 && list.size() == 20 && proxyShops.size() < 10) {
                    pageNo++;
                    getMyProxyShop();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a NO_DATA error stops paging; other errors leave canUpdate true.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(pageNo);
        // The page size of 20 matches the full-page check in onNext.
        api.setRow(20);

        HttpManager.getInstance().doHttpDeal(api);
    }
}
