/*
 * Shows a paged list of CashDoll items from the server. Pages are added to one list as the user
 * scrolls to the bottom, and paging stops once the server reports NO_DATA. Tapping a row opens
 * CashCardActivity with that item. "Add" opens AddCashDollActivity for a result, and result code 1
 * clears the list and reloads it from page 1.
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
import com.mellavo.manager.adapter.RubberAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CashDoll;
import com.mellavo.manager.http.entry.api.CashDollListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢红包
 */
public class RubberActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.rubber_list)
    ListView rubberList;

    private RubberAdapter adapter;
    /**
     * Page numbers start at 1; the scroll listener advances pageNo before each further fetch.
     */
    private int pageNo = 1;
    /**
     * Holds every page loaded so far; the whole list is handed to the adapter after each page.
     */
    private List<CashDoll> cashDolls = new ArrayList<>();
    /**
     * Set false after a NO_DATA error, which stops cashDoll from sending requests until
     * onActivityResult resets it.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rubber);
        ButterKnife.bind(this);

        title.setText("抢红包");
        right.setText("添加");
        adapter = new RubberAdapter(this);
        rubberList.setAdapter(adapter);
        rubberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CashDoll cashDoll = adapter.getItem(position);
                Intent intent = new Intent(context, CashCardActivity.class);
                intent.putExtra("cashDoll", cashDoll);
                startActivity(intent);
            }
        });
        rubberList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // One past the index of the last visible row, updated on every scroll event.
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 rows loaded, first visible row 4 and 6 rows visible, lastItem
                // is 10, which equals the count, so the next page loads once scrolling stops.
                if (lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    // 滚动到底部时加载下一页
                    pageNo++;
                    cashDoll();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
        cashDoll();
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

    private void cashDoll() {
        if (!canUpdate) {
            return;
        }
        CashDollListApi cashDollApi = new CashDollListApi(new HttpOnNextListener<List<CashDoll>>() {
            @Override
            public void onNext(List<CashDoll> data) {
                // New rows are appended to the earlier pages, not used in their place.
                cashDolls.addAll(data);
                adapter.setListData(cashDolls);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                    }
                }
            }
        }, this);
        // sessionId and shopId are not declared in this class, so they come from the BaseActivity
        // hierarchy.
        cashDollApi.setSessionId(sessionId);
        cashDollApi.setShopId(shopId);
        cashDollApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(cashDollApi);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. A value of 1 resets the list, page and paging flag,
        // then reloads the first page.
        if (resultCode == 1) {
            cashDolls.clear();
            adapter.setListData(null);
            pageNo = 1;
            canUpdate = true;
            cashDoll();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Request code 1 is passed, but onActivityResult does not check it.
                startActivityForResult(new Intent(context, AddCashDollActivity.class), 1);
                break;
        }
    }
}
