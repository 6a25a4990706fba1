/*
 * Lists the goods of the upstream agent's shop in a paged grid, filtered by category. Loading is a
 * chain: findProxyShopId stores proxyShopId, then getProductType fills in the category names and
 * picks the first one, then getProxyProductList fetches page 1. Scrolling to the bottom fetches
 * further pages, and tapping an item opens its web page. The right header reopens category
 * selection and resets paging. listVersion tags each list request so that responses for a category
 * no longer selected are ignored.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProxyProductAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.FindProxyShopIdApi;
import com.mellavo.manager.http.entry.api.FindShopGoodsApi;
import com.mellavo.manager.http.entry.api.ProxyProductTypeListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.StringListPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商品
 */

public class ProxyProductActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.no_product)
    TextView noProduct;
    @Bind(R.id.product_grid)
    GridView productGrid;

    private ProxyProductAdapter adapter;
    /**
     * Category names shown in the picker, at the same indices as productTypes; stays null until
     * categories load.
     */
    private String[] types;
    /**
     * Category id sent with each goods request; it is 0 until the first category is picked.
     */
    private long typeId = 0;
    private long proxyShopId;  // 代理所在店铺Id
    private List<ProductType> productTypes = new ArrayList<>();
    private List<ProductItem> productItems = new ArrayList<>();
    private boolean canUpdate = true;  //记录是否还有数据更新
    private int pageNo = 1; //页数
    /**
     * Incremented on every category change; a response whose captured version differs is dropped.
     */
    private int listVersion = 0; //当前列表的请求批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_proxy_product);
        ButterKnife.bind(this);

        title.setText("代理商品");
        right.setText("分类");

        adapter = new ProxyProductAdapter(this);
        productGrid.setAdapter(adapter);

        findProxyShopId();

        productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductItem productItem = adapter.getItem(position);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", productItem.getName());
                // The item page is addressed by the current shop's shopId, not by proxyShopId.
                intent.putExtra("webUrl", "http://www.shop.example/" + shopId + "/item-" + productItem.getId() + ".html");
                startActivity(intent);
            }
        });

        // 滑动加载更多
        productGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fetches the next page only when scrolling stops with the last cell visible. For
                // example, 8 first visible plus 2 visible equals a count of 10.
                if (lastItem == adapter.getCount() && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getProxyProductList();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The picker shows types, so the position it returns indexes productTypes
                // directly.
                new StringListPW(this, title, types, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int position, String result) {
                        typeId = productTypes.get(position).getId();
                        // Bumping listVersion before clearing makes any in-flight request for the
                        // old category discard its result. Paging then restarts at page 1 with
                        // canUpdate restored.
                        listVersion++;
                        productItems.clear();
                        canUpdate = true;
                        pageNo = 1;
                        getProxyProductList();
                    }
                });
                break;
        }
    }

    /**
     * 获取上级代理的店铺Id
     */
    private void findProxyShopId() {
        //创建请求类对象
        FindProxyShopIdApi api = new FindProxyShopIdApi(new HttpOnNextListener<Long>() {
            @Override
            public void onNext(Long proxyShopId) {
                // Categories are requested only once the proxy shop id is known, since goods
                // requests send proxyShopId.
                ProxyProductActivity.this.proxyShopId = proxyShopId;
                getProductType();
            }
        }, this);
        //给请求类对象传递相关参数
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        //HttpManager添加请求
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取上级代理的商品分类
     */
    private void getProductType() {
        //创建请求类对象
        ProxyProductTypeListApi api = new ProxyProductTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> productTypes_) {
                // An empty result leaves types null, shows a toast and requests no goods.
                productTypes.addAll(productTypes_);
                if (productTypes.size() == 0) {
                    SCToastUtil.showToast(context, "上级代理未设置商品分类");
                    return;
                }
                types = new String[productTypes.size()];
                for (int i = 0; i < types.length; i++) {
                    types[i] = productTypes.get(i).getName();
                }
                // The first category becomes the initial filter, matching picker index 0.
                typeId = productTypes.get(0).getId();
                // 初次获取数据
                getProxyProductList();
            }
        }, this);
        //给请求类对象传递相关参数
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        //HttpManager添加请求
        HttpManager.getInstance().doHttpDeal(api);
    }

    public void getProxyProductList() {
        if (!canUpdate)
            return;
        // listVersion and pageNo are captured at request time, so the callbacks can tell whether
        // the list or the page moved on while the request was in flight.
        final int requestVersion = listVersion;
        final int requestPageNo = pageNo;
        //创建请求类对象
        FindShopGoodsApi api = new FindShopGoodsApi(new HttpOnNextListener<List<ProductItem>>() {
            @Override
            public void onNext(List<ProductItem> productItems_) {
                if (requestVersion != listVersion)
                    return;
                productItems.addAll(productItems_);
                // The empty-state text replaces the grid only when no items have accumulated
                // across all pages of this category.
                if (productItems.size() == 0) {
                    noProduct.setVisibility(View.VISIBLE);
                    productGrid.setVisibility(View.GONE);
                } else {
                    noProduct.setVisibility(View.GONE);
                    productGrid.setVisibility(View.VISIBLE);
                }
                adapter.setListData(productItems);
            }

            @Override
            public void onError(Throwable e) {
                if (requestVersion != listVersion)
                    return;
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // Rolls back only if no later page was requested meanwhile. With requestPageNo 2
                // and pageNo still 2, pageNo becomes 1 and the next scroll retries page 2; if
                // pageNo has already moved to 3, it is left alone.
                if (pageNo == requestPageNo)
                    pageNo--;
            }
        }, this);
        //给请求类对象传递相关参数
        api.setShopId(proxyShopId);
        api.setCategory(typeId);
        api.setPageNo(pageNo);
        // Ten goods per page.
        api.setRow(10);
        //HttpManager添加请求
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 分享商品
     */
    public void share(ProductItem productItem) {
        String shareUrl = "http://www.shop.example/" + shopId + "/item-" + productItem.getId() + ".html";
        String title = productItem.getName();
        String content = " --- " + productItem.getIntroduce();
        // One token in the image URL is swapped for a size token before the URL is wrapped for
        // sharing.
        UMImage umImage = new UMImage(this, productItem.getImage().replace("YM0000", "240X240"));
        // this.title is the header TextView, used as the popup anchor; the local title string
        // shadows it.
        new SharePW(this, this.title, umImage, title, content, shareUrl, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so that share callbacks started through SharePW
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
