/*
 * Lists a shop's products in one category, ten per page, and lets the user open, add, delete, pin
 * to the top or share a product. The category arrives as the serializable "productType" extra and
 * sets the title. getProductList appends each returned page to productItems, while deleteProduct
 * and setTop change that list only after the server confirms, then redraw the adapter.
 * ProductActivity is started with request code 1, and a result code of 2 clears and reloads the
 * list from page 1. This screen itself answers 2 when left by back.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProductAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.DeleteProductApi;
import com.mellavo.manager.http.entry.api.FindShopGoodsApi;
import com.mellavo.manager.http.entry.api.SetProductOrderByApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.product_list)
    ListView productList;

    private ProductAdapter adapter;
    private ProductType productType;
    /**
     * Every loaded row in display order; the adapter is fed from it, and delete and pin look rows
     * up in it by id.
     */
    private List<ProductItem> productItems = new ArrayList<>();
    private boolean canUpdate = true;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product);
        ButterKnife.bind(this);

        // productType must be present, because the title and every page request read it.
        productType = (ProductType)getIntent().getSerializableExtra("productType");
        title.setText(productType.getName());

        adapter = new ProductAdapter(this);
        productList.setAdapter(adapter);
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductActivity.class);
                // Opening an existing product passes its id, while the add button opens the same
                // screen without one.
                intent.putExtra("productId", adapter.getItem(position).getId());
                startActivityForResult(intent, 1);
            }
        });
        productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetches the next page once scrolling stops with the last row visible, that is
                // when firstVisibleItem + visibleItemCount equals the adapter count.
                if (lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    pageNo++;
                    getProductList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        getProductList();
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

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen the same way the back header does, with result code 2;
        // every other key is reported as not handled.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(2);
            finish();
            return true;
        }
        return false;
    }

    public void getProductList(){

        // Once NO_DATA has been seen, no more pages are requested until onActivityResult sets
        // canUpdate back to true.
        if (!canUpdate) return;

        // Captured so onError rolls back only its own page. If page 3 fails while pageNo is still
        // 3, pageNo becomes 2 and the next bottom scroll asks for 3 again; if pageNo has already
        // moved on to 4, it is left alone.
        final int requestedPage = pageNo;
        FindShopGoodsApi api = new FindShopGoodsApi(new HttpOnNextListener<List<ProductItem>>() {
            @Override
            public void onNext(List<ProductItem> list) {
                productItems.addAll(list);
                adapter.setListData(productItems);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException)e).getCode()==HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else if (pageNo == requestedPage) {
                    pageNo = requestedPage - 1;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setCategory(productType.getId());
        api.setPageNo(pageNo);
        api.setRow(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    public void deleteProduct(final ProductItem item) {
        // Asks for confirmation in a popup anchored on the title view; the delete request is sent
        // only from back(), and cancelBack does nothing.
        new TextViewPW(this, title, "删除商品", "是否删除该商品？", new TextViewPW.CallBack() {
            @Override
            public void back() {
                DeleteProductApi deleteProductApi = new DeleteProductApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context,"删除成功");
                        // Runs only after the server accepts the delete, and removes just the
                        // first row whose id matches before stopping.
                        Iterator<ProductItem> iterator = productItems.iterator();
                        while (iterator.hasNext()){
                            ProductItem productItem = iterator.next();
                            if(item.getId() == productItem.getId()){
                                iterator.remove();
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, ProductListActivity.this);
                deleteProductApi.setId(item.getId());
                deleteProductApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(deleteProductApi);
            }

            @Override
            public void cancelBack() {

            }
        });
    }

    private int orderNum;
    public void setTop(final ProductItem item){
        // Reads productItems.get(0), so at least one row must be loaded; pinning the row that is
        // already first does nothing.
        if(item.getId()==productItems.get(0).getId()){
            return;
        }
        // The new order number is one below the current first row's. If the first row has orderNum
        // 5, the request carries [{"id":<item id>,"orderNum":4}]. It is kept in a field so the
        // success callback can store it on the moved row.
        orderNum = productItems.get(0).getOrderNum();
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        orderNum--;
        try {
            json.put("id",item.getId());
            json.put("orderNum",orderNum);
            array.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderStr = array.toString();
        SetProductOrderByApi orderByApi = new SetProductOrderByApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // On success the row is taken out and put back at index 0 with its new order
                // number, so the list matches the server's order without a reload.
                Iterator<ProductItem> iterator = productItems.iterator();
                while (iterator.hasNext()){
                    ProductItem productItem = iterator.next();
                    if(item.getId() == productItem.getId()){
                        iterator.remove();
                        productItem.setOrderNum(orderNum);
                        productItems.add(0,productItem);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        },this);
        orderByApi.setSessionId(sessionId);
        orderByApi.setOrderStr(orderStr);
        HttpManager.getInstance().doHttpDeal(orderByApi);
    }

    public void share(ProductItem productItem){
        // The page URL is built from the product's shop id and product id. The local title holds
        // the product name and shadows the title view, so the popup anchor has to be written as
        // this.title.
        String url = "http://www.shop.example/" + productItem.getShopId() + "/item-" + productItem.getId() + ".html";
        String title = productItem.getName();
        String describe = " --- "+productItem.getIntroduce();
        // The share image uses the product image URL with one size segment swapped for another.
        UMImage umImage = new UMImage(this, productItem.getImage().replace("YM0000","240X240"));
        new SharePW(this, this.title, umImage, title, describe, url, "");
    }

    @OnClick({R.id.header_back, R.id.bottom_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                setResult(2);
                finish();
                break;
            case R.id.bottom_linear: //添加商品
                startActivityForResult(new Intent(context, ProductActivity.class),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 resets paging completely: it clears the rows and the adapter, turns paging
        // back on and reloads page 1.
        if (resultCode==2) {
            productItems.clear();
            adapter.setListData(null);
            canUpdate = true;
            pageNo = 1;

            getProductList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other result goes to the share library so it can finish a share started from
            // share().
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
