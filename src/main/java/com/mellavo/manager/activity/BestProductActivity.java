/*
 * Lists the shop's featured products under three filter tabs and pages through them as the user
 * scrolls. A tab click resets the page, the accumulated list and the end-of-data flag, then
 * fetches page one with that tab's isPass filter. Coming to rest at the bottom of the list fetches
 * the next page and appends it. Each response is checked against the tab serial captured when it
 * was requested, and is dropped if the tab has changed since. Products not under review, and the
 * header's add button, open AddBestProductActivity for a result; a result code of 1 switches to
 * the in-review tab and reloads.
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
import com.mellavo.manager.adapter.BestProductAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BestProduct;
import com.mellavo.manager.http.entry.api.BestProductsApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BestProductActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.best_pro_all)
    TextView proAll;
    @Bind(R.id.best_pro_ing)
    TextView proIng;
    @Bind(R.id.best_pro_back)
    TextView proBack;
    @Bind(R.id.product_list)
    ListView productList;

    private BestProductAdapter adapter;
    /**
     * Filter sent with each request: -1 for proAll, 0 for proIng, 2 for proBack, set by
     * onViewClicked before the fetch.
     */
    private int isPass = -1;
    /**
     * One-based page of the next request; raised by the scroll listener and rolled back by onError
     * when that page fails.
     */
    private int pageNo = 1;
    /**
     * Accumulates every page loaded for the current tab; the adapter is handed this whole list
     * after each page.
     */
    private List<BestProduct> bestProducts = new ArrayList<>();
    /**
     * Cleared once the server reports no more data for the current tab, which stops page requests
     * until a tab click sets it again.
     */
    private boolean canUpdate = true;
    /**
     * Raised on every tab change so that responses to requests made under an earlier tab are ignored.
     */
    private int tabSerial = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_best_product);
        ButterKnife.bind(this);

        title.setText("天天精选");
        right.setText("添加");
        adapter = new BestProductAdapter(this);
        productList.setAdapter(adapter);
        // Selects the all tab and triggers the first fetch; tabSerial becomes 1, so any later tab
        // switch makes this request stale.
        onViewClicked(proAll);
        productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index one past the last visible row, refreshed on every scroll callback.
            private int lastItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the list comes to rest with its final row visible, the next page is
                // requested. For example, 10 rows loaded with firstVisibleItem 4 and 6 rows
                // visible gives lastItem 10.
                if (lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getProduct();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount ;
            }
        });
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BestProduct bestProduct = adapter.getItem(position);
                // A product with isPass 0 only gets a toast saying it is under review, and is not
                // opened for editing.
                if (bestProduct.getIsPass() == 0){
                    SCToastUtil.showToast(context,"该商品正在审核中，请耐心等待！");
                }else {
                    Intent intent = new Intent(context,AddBestProductActivity.class);
                    intent.putExtra("bestProduct",bestProduct);
                    startActivityForResult(intent,1);
                }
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

    private void getProduct(){
        if (!canUpdate){
            return;
        }
        // Captured so the callbacks can tell whether the tab or the page moved on while the
        // request was in flight.
        final int requestSerial = tabSerial;
        final int requestPage = pageNo;
        BestProductsApi productsApi = new BestProductsApi(new HttpOnNextListener<List<BestProduct>>() {
            @Override
            public void onNext(List<BestProduct> products) {
                // If the tab changed after this request was sent, the products belong to another
                // filter and must not be appended. For example, serial 1 was captured but
                // tabSerial is now 2.
                if (requestSerial != tabSerial){
                    return;
                }
                bestProducts.addAll(products);
                adapter.setListData(bestProducts);
            }

            @Override
            public void onError(Throwable e) {
                if (requestSerial != tabSerial){
                    return;
                }
                // NO_DATA marks the end of the list and stops paging. Any other failure rolls
                // pageNo back so the same page is asked for again on the next scroll; for example,
                // page 3 fails and pageNo returns to 2. The comparison with requestPage keeps a
                // later page bump from being undone.
                if ((e instanceof HttpTimeException) && (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA)){
                    canUpdate = false;
                } else if (pageNo == requestPage){
                    pageNo--;
                }
            }
        },this);
        productsApi.setShopId(shopId);
        productsApi.setSessionId(sessionId);
        productsApi.setIsPass(isPass);
        productsApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(productsApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from AddBestProductActivity moves to the in-review tab, which reloads from
        // page one.
        if (resultCode == 1){
            onViewClicked(proIng);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.best_pro_all, R.id.best_pro_ing, R.id.best_pro_back})
    public void onViewClicked(View view) {
        // Only the three tab ids clear the highlight; header clicks leave the current tab
        // selected.
        if (view.getId() == R.id.best_pro_all || view.getId() == R.id.best_pro_ing || view.getId() == R.id.best_pro_back){
            proAll.setSelected(false);
            proIng.setSelected(false);
            proBack.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, AddBestProductActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.best_pro_all:
                proAll.setSelected(true);
                isPass = -1;
                break;
            case R.id.best_pro_ing:
                proIng.setSelected(true);
                isPass = 0;
                break;
            case R.id.best_pro_back:
                proBack.setSelected(true);
                isPass = 2;
                break;
        }
        // Paging state is reset and the adapter emptied before the fetch, so rows from the
        // previous filter never mix into the new list. tabSerial is raised first so the old tab's
        // in-flight responses are ignored.
        if (view.getId() == R.id.best_pro_all || view.getId() == R.id.best_pro_ing || view.getId() == R.id.best_pro_back){
            tabSerial++;
            pageNo = 1;
            canUpdate = true;
            bestProducts.clear();
            adapter.setListData(null);
            getProduct();
        }
    }
}
