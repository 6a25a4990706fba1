/*
 * Lets the user pick a shop product and hands it back to the caller. onCreate wires the views,
 * then getProductType loads the categories. Its callback picks the first category and calls
 * getProductList, which fetches one page of 10 products and appends it to productItems. Scrolling
 * to the bottom raises pageNo for the next page, and choosing another category resets pageNo, the
 * list and canUpdate before fetching again. canUpdate turns false once the server reports no data,
 * which stops further paging in that category.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProTypesAdapter;
import com.mellavo.manager.adapter.SelectProductAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.FindShopGoodsApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.views.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectProductActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.product_type_grid)
    MyGridView productTypeList;
    @Bind(R.id.product_list)
    MyGridView productList;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.ll)
    LinearLayout ll;

    /**
     * typeId, pageNo and productItems describe the current category, the last page asked for and
     * all products fetched so far; both click handlers and the network callbacks read and reset
     * them.
     */
    private long typeId = 0;
    private int pageNo = 1;
    private List<ProductItem> productItems = new ArrayList<>();

    private SelectProductAdapter adapter;
    private ProTypesAdapter proTypesAdapter;

    /**
     * Set false on a NO_DATA error, and true again whenever a different category is chosen.
     */
    private boolean canUpdate = true;// 是否能够更新
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_product);
        ButterKnife.bind(this);
        title.setText("选择商品");

        adapter = new SelectProductAdapter(this);
        productList.setAdapter(adapter);

        // 到底部取得下一页
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The scroll view is at the bottom when its scroll offset equals the content
                    // height minus its own height; e.g. content 2000 px in an 800 px view reaches
                    // the bottom at scrollY 1200.
                    if (sv.getScrollY() == (ll.getHeight() - sv.getHeight())) {
                        pageNo++;
                        getProductList();
                    }
                }
                // Returning false lets the scroll view still handle the touch itself.
                return false;
            }
        });

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectIndex(i);
                Intent intent = new Intent();
                intent.putExtra("productItem", adapter.getItem(i));
                // Result code 1 carries the tapped ProductItem under "productItem" back to the
                // starting activity.
                setResult(1, intent);
                finish();
            }
        });

        proTypesAdapter = new ProTypesAdapter(this);
        productTypeList.setAdapter(proTypesAdapter);
        productTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the category that is already selected does nothing, so the loaded list
                // and page are kept.
                if (i == proTypesAdapter.getSelectIndex()) {
                    return;
                }

                typeId = proTypesAdapter.getItemId(i);
                proTypesAdapter.setSelectIndex(i);
                pageNo = 1;
                // Clearing both the cached list and the adapter before fetching keeps products
                // from two categories from mixing.
                productItems.clear();
                adapter.setListData(null);
                canUpdate = true;
                getProductList();
            }
        });

        getProductType();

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

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }

    private void getProductType() {
        GetTypeListApi api = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> datas) {
                proTypesAdapter.setListData(datas);
                // The first category is loaded straight away, so this expects at least one entry.
                typeId = datas.get(0).getId();
                pageNo = 1;
                productItems.clear();
                adapter.setListData(null);
                getProductList();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void getProductList() {

        if (!canUpdate)
            return;

        // requestPageNo remembers which page this call asks for, so onError can tell whether
        // pageNo has moved on since.
        final int requestPageNo = pageNo;
        FindShopGoodsApi api = new FindShopGoodsApi(new HttpOnNextListener<List<ProductItem>>() {
            @Override
            public void onNext(List<ProductItem> data) {
                // productItems is appended to, and the same list is handed to the adapter each
                // time.
                productItems.addAll(data);
                adapter.setListData(productItems);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else if (pageNo == requestPageNo) {
                    // Step back so the next scroll to the bottom asks for the failed page again.
                    pageNo = requestPageNo - 1;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setCategory(typeId);
        api.setPageNo(pageNo);
        api.setRow(10);
        HttpManager.getInstance().doHttpDeal(api);

    }
}
