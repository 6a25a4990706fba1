/*
 * Manages a shop's products and product types on two tabs: a paged product list and an editable
 * type list. Product pages come from FindShopGoodsApi ten rows at a time and are appended to
 * productItems. The loading, canUpdate and pageNo fields keep one page request in flight and stop
 * paging once the server reports NO_DATA. Types are fetched into productTypes, and
 * getProductTypeList appends to that list, so callers clear it before refetching. A result code of
 * 2 from a child screen resets paging and reloads from page one; other results are passed on to
 * the share SDK.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProductListAdapter;
import com.mellavo.manager.adapter.ProductTypeAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.api.DeleteProductApi;
import com.mellavo.manager.http.entry.api.DeleteProductTypeApi;
import com.mellavo.manager.http.entry.api.FindShopGoodsApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.SetProductOrderByApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.EditTextPW;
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

/**
 * 商品列表管理
 */
public class ProductListManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView        title;
    @Bind(R.id.header_right)
    TextView        right;
    @Bind(R.id.product_linear)
    LinearLayout    productLinear;
    @Bind(R.id.type_linear)
    LinearLayout    typeLinear;
    @Bind(R.id.product_list)
    ListView        productList;
    @Bind(R.id.remind_text)
    TextView        remindText;
    @Bind(R.id.product_relative)
    RelativeLayout  productRelative;
    @Bind(R.id.type_scroll)
    ScrollView      typeScroll;
    @Bind(R.id.product_type_add)
    TextView        typeAdd;
    @Bind(R.id.type_list)
    MyListView      typeList;

    /**
     * Read from the local shop store in onCreate and used for the preview page's title and
     * address.
     */
    private ShopInfo shopInfo;

    private ProductListAdapter adapter;
    private ProductTypeAdapter typeAdapter;

    /**
     * Backing list for the product adapter: pages are appended here, and delete and setTop remove
     * or reorder items in place.
     */
    private List<ProductItem> productItems = new ArrayList<>();
    /**
     * Backing list for the type adapter; it also holds blank, unsaved types added through
     * product_type_add.
     */
    private List<ProductType> productTypes = new ArrayList<>();

    /**
     * Set to false when a page returns NO_DATA, which makes getProductList return at once until
     * onActivityResult sets it back to true.
     */
    private boolean canUpdate = true;
    /**
     * 1-based page number sent with each request; the scroll listener increments it before
     * loading, and onError steps it back after a failure.
     */
    private int     pageNo    = 1;
    /**
     * True while a product page request is in flight, so scrolling does not request another.
     */
    private boolean loading;
    /**
     * Computed in setTop and read again in its success callback to update the moved item.
     */
    private int orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_list);
        // Must run before any bound field below is used, since those fields stay null until then.
        ButterKnife.bind(this);

        title.setText("商品列表");

        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        right.setText("预览店铺");

        // The product tab starts selected, matching the "预览店铺" label set on the right header
        // button.
        productLinear.setSelected(true);
        productRelative.setVisibility(View.VISIBLE);

        adapter = new ProductListAdapter(this);
        productList.setAdapter(adapter);

        typeAdapter = new ProductTypeAdapter(this);
        typeList.setAdapter(typeAdapter);

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductType productType = typeAdapter.getItem(position);
                // Types with id 0 are ignored here; typeDelete treats such entries as not yet
                // stored on the server.
                if (productType.getId() == 0) {
                    return;
                }
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("productType", productType);
                // Every child screen is started with request code 1; only the result code is
                // checked when it returns.
                startActivityForResult(intent, 1);
            }
        });

        getProductTypeList();

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("productId", adapter.getItem(position).getId());
                startActivityForResult(intent, 1);
            }
        });

        // 滚动到底部时加载下一页
        productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index just past the bottom visible row, updated on every scroll event.
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the bottom visible row is the adapter's last and
                // scrolling has stopped. For example, first visible 5 plus 5 visible equals a
                // count of 10, so page 2 is requested. The loading check keeps a second request
                // out while one is pending.
                if (!loading && lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getProductList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // Loads page 1, since pageNo starts at 1.
        getProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * 获取商品类型
     */
    private void getProductTypeList() {
        // Appends the response to productTypes instead of replacing it, which is why typeEdit and
        // deleteType clear the list before calling this.
        GetTypeListApi getTypeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> productType) {
                productTypes.addAll(productType);

                typeAdapter.setListData(productTypes);
                // With exactly 8 types the add button is hidden; any other count shows it.
                if (productTypes.size() == 8) {
                    typeAdd.setVisibility(View.GONE);
                } else {
                    typeAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    // On NO_DATA the current list, possibly empty, is still pushed to the adapter
                    // so the type tab shows it; other errors leave the adapter as it was.
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        typeAdapter.setListData(productTypes);
                    }
                }
            }
        }, this);
        getTypeListApi.setShopId(shopId);
        getTypeListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getTypeListApi);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.product_linear, R.id.bottom_linear, R.id.type_linear, R.id.product_type_add, R.id.remind_text})
    public void onViewClicked(View view) {

        // A tab click first deselects both tabs and hides both panels; the switch below then
        // selects the clicked tab.
        if (view.getId() == R.id.product_linear || view.getId() == R.id.type_linear) {
            productLinear.setSelected(false);
            typeLinear.setSelected(false);

            productRelative.setVisibility(View.GONE);
            typeScroll.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.product_linear:
                productLinear.setSelected(true);

                productRelative.setVisibility(View.VISIBLE);

                right.setText("预览店铺");

                break;
            case R.id.type_linear:
                typeLinear.setSelected(true);

                typeScroll.setVisibility(View.VISIBLE);

                // The right button's text doubles as the mode flag: "编辑" when the type adapter's
                // showTag is 0, "取消" when it is 1.
                right.setText(typeAdapter.getShowTag() == 0 ? "编辑" : "取消");

                break;
            case R.id.bottom_linear:
            case R.id.remind_text:
                // Adding a product needs at least one type, and the first type must have a name.
                // Otherwise the type tab is opened through a recursive call with typeLinear, whose
                // id takes the type_linear case.
                if (productTypes.size() == 0) {
                    SCToastUtil.showToast(context, "请先创建商品分类");
                    onViewClicked(typeLinear);
                    return;
                }

                if (productTypes.get(0).getName().equals("")) {
                    SCToastUtil.showToast(context, "请填写商品分类");
                    onViewClicked(typeLinear);
                    return;
                }

                startActivityForResult(new Intent(context, ProductActivity.class), 1);
                break;
            case R.id.header_right:
                // The label decides the action. With "预览店铺" the shop page opens; otherwise showTag
                // toggles and the label follows it. For example, showTag 0 becomes 1 and the label
                // becomes "取消".
                if (right.getText().toString().equals("预览店铺")) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("webTitle", shopInfo.getName());
                    intent.putExtra("webUrl", "http://www.shop.example/" + shopInfo.getId());
                    startActivity(intent);
                } else {
                    right.setText(typeAdapter.getShowTag() == 1 ? "编辑" : "取消");
                    typeAdapter.setShowTag(typeAdapter.getShowTag() == 0 ? 1 : 0);
                }
                break;
            case R.id.product_type_add:
                // Appends a blank type and puts the adapter in edit mode (showTag 1) so the new
                // type can be named; the label becomes "取消" to match.
                ProductType type = new ProductType();
                productTypes.add(type);

                typeAdapter.setListData(productTypes);
                if (productTypes.size() == 8) {
                    typeAdd.setVisibility(View.GONE);
                } else {
                    typeAdd.setVisibility(View.VISIBLE);
                }
                typeAdapter.setShowTag(1);
                right.setText("取消");
                break;
        }
    }

    /**
     * 获取全部商品
     */
    public void getProductList() {
        // Returns before loading is set, so after NO_DATA no request is marked as in flight.
        if (!canUpdate) return;
        loading = true;
        FindShopGoodsApi findShopGoodsApi = new FindShopGoodsApi(new HttpOnNextListener<List<ProductItem>>() {
            @Override
            public void onNext(List<ProductItem> items) {
                loading = false;
                // One page request runs at a time, so pages are appended in order.
                productItems.addAll(items);
                adapter.setListData(productItems);

                if (productItems.size() == 0) {
                    productList.setVisibility(View.GONE);
                    remindText.setVisibility(View.VISIBLE);
                } else {
                    productList.setVisibility(View.VISIBLE);
                    remindText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        // NO_DATA ends paging; canUpdate being false also keeps pageNo from being
                        // stepped back below.
                        canUpdate = false;
                    }
                }
                loading = false;
                // Step back so the failed page is requested again on the next scroll.
                if (canUpdate && pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancel() {
                // The progress dialog was cancelled, which drops the request.
                loading = false;
            }
        }, this);
        findShopGoodsApi.setShopId(shopId);
        // Category 0 and 10 rows per page are sent together with the current pageNo.
        findShopGoodsApi.setCategory(0);
        findShopGoodsApi.setPageNo(pageNo);
        findShopGoodsApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(findShopGoodsApi);
    }

    /**
     * 删除商品
     */
    public void deleteProduct(final ProductItem item) {
        // Shows a confirmation popup anchored on the title view; the delete request runs only from
        // its back callback.
        new TextViewPW(this, title, "删除商品", "是否删除该商品？", new TextViewPW.CallBack() {
            @Override
            public void back() {
                DeleteProductApi deleteProductApi = new DeleteProductApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "删除成功");
                        // On success the first item with the same id is removed locally, so the
                        // list updates without a reload.
                        for (Iterator<ProductItem> iterator = productItems.iterator(); iterator.hasNext(); ) {
                            ProductItem item1 = iterator.next();
                            if (item.getId() == item1.getId()) {
                                iterator.remove();
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, ProductListManagerActivity.this);
                deleteProductApi.setId(item.getId());
                deleteProductApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(deleteProductApi);
            }

            @Override
            public void cancelBack() {

            }
        });
    }

    /**
     * 指定商品置顶
     */

    public void setTop(final ProductItem item) {
        // Returns if the item is already first; get(0) requires productItems to be non-empty.
        if (item.getId() == productItems.get(0).getId()) {
            return;
        }

        orderNum = productItems.get(0).getOrderNum();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // The new order number is one below the current first item's; for example, 5 gives 4.
        orderNum = orderNum - 1;
        try {
            jsonObject.put("id", item.getId());
            jsonObject.put("orderNum", orderNum);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as a one-element JSON array of the form [{"id":…, "orderNum":4}].
        String orderStr = jsonArray.toString();

        SetProductOrderByApi setProductOrderByApi = new SetProductOrderByApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Once the request succeeds, the item is removed and reinserted at index 0 with
                // the new order number, and the adapter is refreshed.
                for (Iterator<ProductItem> iterator = productItems.iterator(); iterator.hasNext(); ) {
                    ProductItem item1 = iterator.next();
                    if (item.getId() == item1.getId()) {
                        iterator.remove();

                        item1.setOrderNum(orderNum);
                        productItems.add(0, item1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, this);
        setProductOrderByApi.setOrderStr(orderStr);
        setProductOrderByApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(setProductOrderByApi);
    }

    /**
     * 分享
     */
    public void share(ProductItem item) {
        // Builds the product page address from the shop id and product id. The local title shadows
        // the field, so this.title is passed as the popup's anchor view.
        String shopUrl = "http://www.shop.example/" + item.getShopId() + "/item-" + item.getId() + ".html";
        String title = item.getName();
        String content = " --- " + item.getIntroduce();
        // The image path has its YM0000 token replaced with 240X240 before being wrapped for
        // sharing.
        UMImage image = new UMImage(this, item.getImage().replace("YM0000", "240X240"));
        new SharePW(this, this.title, image, title, content, shopUrl, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 clears the products and resets canUpdate and pageNo to 1, so the list is
        // rebuilt from the first page. Any other result is forwarded to super and to the share SDK
        // so its share callbacks can complete.
        if (resultCode == 2) {
            productItems.clear();
            adapter.setListData(null);
            canUpdate = true;
            pageNo = 1;
            getProductList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 编辑商品分类名
     */
    public void typeEdit(final ProductType type) {
        new EditTextPW(this, title, "商品分类", type.getName(), type, new EditTextPW.CallBackEdit() {
            @Override
            public void back() {
                // Clearing first matters because getProductTypeList appends to the list.
                productTypes.clear();
                getProductTypeList();
            }

            @Override
            public void numBack(int num) {

            }

            @Override
            public void customerPhone(String phone) {

            }
        });
    }

    /**
     * 删除商品分类
     */
    public void typeDelete(final ProductType productType) {
        // Entries with id 0 are removed locally. A blank name removes every id-0 entry with a
        // blank name; a non-blank name removes only the first id-0 match and stops. An entry with
        // a server id opens a confirmation popup when its id matches, and deleteType runs only
        // after confirmation.
        for (Iterator<ProductType> iterator = productTypes.iterator(); iterator.hasNext(); ) {
            ProductType type = iterator.next();
            if (type.getId() == 0) {
                if (productType.getName().equals("")) {
                    if (type.getName().equals(productType.getName())) {
                        iterator.remove();
                    }
                } else {
                    if (type.getName().equals(productType.getName())) {
                        iterator.remove();
                        break;
                    }
                }
                // The adapter refresh and add-button check run after each id-0 entry is visited,
                // whether or not it was removed.
                typeAdapter.notifyDataSetChanged();
                if (productTypes.size() == 8) {
                    typeAdd.setVisibility(View.GONE);
                } else {
                    typeAdd.setVisibility(View.VISIBLE);
                }
            } else {
                if (type.getId() == productType.getId()) {
                    new TextViewPW(this, title, "删除分类", "您将要删除分类【" + productType.getName() + "】，是否继续操作？", new TextViewPW.CallBack() {
                        @Override
                        public void back() {
                            deleteType(productType);
                        }

                        @Override
                        public void cancelBack() {

                        }
                    });
                }
            }
        }
    }

    private void deleteType(final ProductType type) {
        // On success the type list is cleared and refetched from the server instead of being
        // edited locally.
        DeleteProductTypeApi deleteProductTypeApi = new DeleteProductTypeApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                productTypes.clear();
                getProductTypeList();
            }
        }, this);
        deleteProductTypeApi.setShopId(shopId);
        deleteProductTypeApi.setSessionId(sessionId);
        deleteProductTypeApi.setTypeId(type.getId());
        HttpManager.getInstance().doHttpDeal(deleteProductTypeApi);
    }
}
