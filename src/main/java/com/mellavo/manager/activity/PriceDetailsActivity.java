/*
 * Shows one of two paged money lists for the shop, chosen by the boolean "isFrozen" intent extra.
 * The frozen list uses FrozenAdapter and frozenPrice, and the other list uses PriceDetailsAdapter
 * and shopMoney. onCreate wires the chosen adapter and a bottom-of-list scroll listener, then
 * fetches page 1. Each fetch appends the returned page to a running list and hands the whole list
 * to the adapter. The two fetch methods share pageNo and canUpdate, but each run of onCreate wires
 * up only one of them.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.FrozenAdapter;
import com.mellavo.manager.adapter.PriceDetailsAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FrozenMoney;
import com.mellavo.manager.http.entry.UserMoney;
import com.mellavo.manager.http.entry.api.FrozenMoneyListApi;
import com.mellavo.manager.http.entry.api.MoneyListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailsActivity extends BaseActivity {

    @Bind(R.id.price_details_list)
    ListView priceList;
    @Bind(R.id.header_title)
    TextView title;

    /**
     * Only the adapter that matches isFrozen is created; the other one stays null for the life of
     * the screen.
     */
    private PriceDetailsAdapter adapter;
    private FrozenAdapter frozenAdapter;
    /**
     * Next page to request, starting at 1; it is raised before each bottom-of-list fetch and
     * lowered again when a fetch fails with anything other than NO_DATA.
     */
    private int pageNo = 1;
    private List<UserMoney> userMoneys = new ArrayList<>();
    private boolean isFrozen = false;
    private List<FrozenMoney> frozenMoneys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_price_details);
        ButterKnife.bind(this);

        isFrozen = getIntent().getBooleanExtra("isFrozen",false);

        if (isFrozen) {

            title.setText("待确定金额明细");

            frozenAdapter = new FrozenAdapter(context);
            priceList.setAdapter(frozenAdapter);
            priceList.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int lastItem;
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // lastItem equals the item count only when the last row is on screen, and
                    // together with SCROLL_STATE_IDLE this fires once the user stops at the
                    // bottom. For example, with 20 rows, first visible 14 and 6 visible give 20,
                    // so the next page is requested.
                    if (lastItem == frozenAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                        pageNo++;
                        frozenPrice();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Recorded on every scroll so the idle check above sees where the list last
                    // stopped.
                    lastItem = firstVisibleItem + visibleItemCount;
                }
            });

            frozenPrice();

        } else {

            title.setText("收支明细");

            adapter = new PriceDetailsAdapter(context);
            priceList.setAdapter(adapter);
            priceList.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int lastItem;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Same bottom-of-list test as the frozen branch, but it counts rows in the
                    // income and expense adapter.
                    if (lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                        pageNo++;
                        shopMoney();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    lastItem = firstVisibleItem + visibleItemCount;
                }
            });

            shopMoney();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Cleared once the server reports NO_DATA; after that both fetch methods return at once, so
     * later bottom scrolls send no request.
     */
    private boolean canUpdate = true;

    private void shopMoney() {

        if (!canUpdate) return;

        // HttpManager calls this listener back with the parsed page. onNext appends rather than
        // replaces, so pages stack up in the order they arrive.
        MoneyListApi api = new MoneyListApi(new HttpOnNextListener<List<UserMoney>>() {

            @Override
            public void onNext(List<UserMoney> mList) {
                userMoneys.addAll(mList);
                adapter.setListData(userMoneys);
            }

            @Override
            public void onError(Throwable e) {
                // Only code -1 stops paging. Other errors leave canUpdate set and step pageNo back,
                // so the next scroll to the bottom asks for the page that failed again.
                if (e instanceof HttpTimeException && ((HttpTimeException)e).getCode()==HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else {
                    pageNo--;
                }
            }
        }, this);
        // shopId and sessionId are inherited from BaseActivity and identify the shop and the login
        // for the request.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setType(-1);
        api.setPageNo(pageNo);
        // Sends the request; the result comes back through the listener above, not as a return
        // value.
        HttpManager.getInstance().doHttpDeal(api);

    }

    private void frozenPrice() {

        // Same paging rules as shopMoney, but for the frozen-money list; no type is set on this
        // request.
        if (!canUpdate) return;

        FrozenMoneyListApi costApi = new FrozenMoneyListApi(new HttpOnNextListener<List<FrozenMoney>>() {

            @Override
            public void onNext(List<FrozenMoney> mList) {
                frozenMoneys.addAll(mList);
                frozenAdapter.setListData(frozenMoneys);
            }

            @Override
            public void onError(Throwable e) {
                // As in shopMoney, NO_DATA ends paging for good, while other failures roll pageNo
                // back so the same page is asked for again.
                if (e instanceof HttpTimeException && ((HttpTimeException)e).getCode()==HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else {
                    pageNo--;
                }
            }
        }, this);
        costApi.setShopId(shopId);
        costApi.setSessionId(sessionId);
        costApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(costApi);
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        // The back header simply closes the screen; no result code is set here.
        finish();
    }

}
