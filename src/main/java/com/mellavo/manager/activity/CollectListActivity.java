/*
 * Shows the shop's saved collections in a paged list. onCreate binds the views, builds the adapter
 * and requests page one; stopping a scroll with the last row on screen asks for the next page.
 * Each reply is appended to collects, which is then handed to the adapter, until a NO_DATA error
 * turns canUpdate off and ends further requests. The right header label toggles the adapter's
 * delete mode, and deleteCollect removes an entry on the server and then from the local list.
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
import com.mellavo.manager.adapter.CollectAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Collect;
import com.mellavo.manager.http.entry.api.CollectShopListApi;
import com.mellavo.manager.http.entry.api.DeleteCollectShopApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectListActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.collect_list)
    ListView collectList;

    /**
     * Holds every page loaded so far, in arrival order. It is handed to the adapter after each
     * page, and deleteCollect removes entries from it before notifying the adapter.
     */
    private List<Collect> collects = new ArrayList<>();

    private CollectAdapter adapter;

    /**
     * One-based page number sent with the next list request; the scroll listener raises it before
     * each further fetch.
     */
    private int pageNo = 1;

    /**
     * Turned off once a list request fails with NO_DATA. After that getShopList returns at once,
     * so no further pages are requested.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collect);
        // Binding has to come first, because the lines below use title, right and collectList.
        ButterKnife.bind(this);

        title.setText("我的收藏");
        right.setText("编辑");
        adapter = new CollectAdapter(this);
        collectList.setAdapter(adapter);
        getShopList();
        collectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the clicked position indexes the adapter
                // directly.
                Collect item = adapter.getItem(position);
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", item.getShop().getId());
                context.startActivity(intent);
            }
        });
        collectList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem is one past the last visible row, so it equals the adapter count when
                // the final row is on screen. For example, rows 12 to 19 visible out of 20 items
                // give 12 + 8 = 20, and when the scroll comes to rest there the next page is
                // loaded.
                if (lastItem == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        pageNo++;
                        getShopList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.lastItem = firstVisibleItem + visibleItemCount;
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Tag 0 is normal mode and any other value counts as delete mode. Each tap flips
                // between the two and swaps the label text to match.
                if (adapter.getDeleteTag() == 0) {
                    adapter.setDeleteTag(1);
                    right.setText("取消");
                } else {
                    right.setText("编辑");
                    adapter.setDeleteTag(0);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Umeng analytics; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void getShopList() {
        if (!canUpdate) {
            return;
        }
        CollectShopListApi collectShopListApi = new CollectShopListApi(new HttpOnNextListener<List<Collect>>() {
            @Override
            public void onNext(List<Collect> result) {
                // Pages are appended rather than replacing the list, so entries keep the order in
                // which replies arrive.
                collects.addAll(result);
                adapter.setListData(collects);
            }

            @Override
            public void onError(Throwable e) {
                // code -1: no more data to load
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                }
            }
        }, CollectListActivity.this);
        collectShopListApi.setShopId(shopId);
        collectShopListApi.setSessionId(sessionId);
        // pageNo is read when the request is built, so the scroll listener has to raise it before
        // calling this method.
        collectShopListApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(collectShopListApi);
    }

    public void deleteCollect(final Collect item) {
        DeleteCollectShopApi deleteCollectShopApi = new DeleteCollectShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object result) {
                SCToastUtil.showToast(context, "删除成功");
                // Removes through the iterator so the list can shrink while it is being walked.
                // Every entry with the deleted id is dropped, not just the first.
                for (Iterator<Collect> iterator = collects.iterator(); iterator.hasNext(); ) {
                    Collect collect = iterator.next();
                    if (item.getId() == collect.getId()) {
                        iterator.remove();
                    }
                }
                // Here the adapter is only notified of the change; the list is not handed to it
                // again.
                adapter.notifyDataSetChanged();
            }
        }, CollectListActivity.this);
        deleteCollectShopApi.setId(item.getId());
        deleteCollectShopApi.setShopId(shopId);
        deleteCollectShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(deleteCollectShopApi);
    }
}
