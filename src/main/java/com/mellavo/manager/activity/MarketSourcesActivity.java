/*
 * Shows a paged list of market sources, optionally filtered by category, with the shop's own entry
 * pinned as the first row, and lets the user open, collect or pay to pin entries. Loading is
 * chained: cateGory fills the category bar, then calls getMySources, which calls getAllSources;
 * each call runs in the previous request's success callback. Refresh, category change and each
 * finished payment go through updatePage, which restarts that chain at page 1. Pinning runs
 * setTop, then a confirm popup, then either sourcesTop directly or topProductMarket and the pay
 * window. The fields pageNo, categoryId, mySources, productMarketId, topMoney and payRecord carry
 * state between these asynchronous callbacks.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.CategoryAdapter;
import com.mellavo.manager.adapter.SourcesMarketAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.MarketSourcesItem;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.CheckProductMarketPayMoneyApi;
import com.mellavo.manager.http.entry.api.CollectShopApi;
import com.mellavo.manager.http.entry.api.MyMarketSourcesApi;
import com.mellavo.manager.http.entry.api.ProductMarketListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.TopProductMarketApi;
import com.mellavo.manager.http.entry.api.TopProductMarketPayApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.DateUtil;
import com.mellavo.manager.utils.MyDecoration;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.HorizontialListView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源市场
 */
public class MarketSourcesActivity extends BaseActivity {

    /**
     * The six bound fields are set by ButterKnife.bind in onCreate and cannot be used before that
     * call.
     */
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.top_type)
    HorizontialListView topType;
    @Bind(R.id.goods_list)
    RecyclerView goodsList;
    @Bind(R.id.join_sources)
    TextView joinGoods;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Read from the local database in onCreate; its money is the wallet balance passed to the pay
     * window and used in sourcesTop.
     */
    private UserInfo userInfo;
    /**
     * One-based page of the market list: page 1 replaces the adapter data, while later pages are
     * appended; load more increments it and updatePage resets it.
     */
    private int pageNo = 1;

    private SourcesMarketAdapter adapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Category filter sent with every list request; 0 matches the synthetic "全部" entry that
     * cateGory puts first.
     */
    private long categoryId = 0;
    /**
     * Pin price from the cost check, then replaced by the pay record's amount; sourcesTop
     * subtracts it from the stored balance, so a free pin (0.00) leaves the balance unchanged.
     */
    private double topMoney = 0.00;
    /**
     * Id of the entry being pinned; setTop stores it here because the later pay and pin requests
     * run in callbacks and read it again.
     */
    private long productMarketId = 0;
    /**
     * Pending pin payment; showPayWindow and queryPayStatus read its id, so it must stay set until
     * the payment outcome is handled.
     */
    private PayRecord payRecord = null;
    /**
     * The shop's own entry, built with item type 1 so it can be told apart from server rows (type
     * 2); null when the shop has none.
     */
    private SourcesVo mySources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sources_market);
        ButterKnife.bind(this);
        title.setText("货源市场");
        right.setText("介绍");
        // userId and context are inherited fields; userInfo is needed later by the pay window and
        // by the balance update after a pin.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        adapter = new SourcesMarketAdapter(new ArrayList<SourcesVo>());
        // 配置适配器
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.addItemDecoration(new MyDecoration(this, MyDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_f0)));
        goodsList.setAdapter(adapter);
        // The value 5 matches setRow(5) in getAllSources, so load more is offered in steps of one
        // server page.
        adapter.openLoadMore(5);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the getAllSources callback sees
                // pageNo > 1 and appends rather than replaces.
                pageNo++;
                getAllSources();
            }
        });

        goodsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the callback parameter called
                // adapter hides it.
                SourcesVo sources = (SourcesVo) MarketSourcesActivity.this.adapter.getItem(position);
                if (sources == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.purchase:
                    case R.id.purchase_product:
                        // 查看店铺详情
                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                        intent.putExtra("shopId", sources.getShopId());
                        startActivity(intent);
                        break;
                    case R.id.sources_btn:
                        // When DateUtil.compareTime of the current time against the entry's due
                        // date is positive, an expiry toast is shown and setTop is not called.
                        if (DateUtil.compareTime(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"), sources.getDueDate(), "yyyy-MM-dd HH:mm:ss") > 0) {
                            SCToastUtil.showToast(context, "您入驻货源市场的业务已过期，无法置顶，请续费！");
                            return;
                        }
                        // 货源置顶
                        setTop(sources);
                        break;
                    case R.id.collect_shop:
                        // 收藏店铺
                        collectShop(sources.getShopId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // updatePage only starts the requests, so the swipe spinner is stopped at once;
                // page 1 shows its own progress dialog instead.
                updatePage();
                swipeRefreshWidget.setRefreshing(false);
            }
        });

        categoryAdapter = new CategoryAdapter(this);
        topType.setAdapter(categoryAdapter);
        topType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = categoryAdapter.getItem(position);
                // A tap on the category already selected does nothing. Otherwise the list is
                // emptied first, so rows from the old category are not shown while the new one
                // loads.
                if (categoryId == category.getId()) {
                    return;
                }
                categoryId = category.getId();
                categoryAdapter.selectIndex(categoryId);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                updatePage();
            }
        });
        // The first list load waits on this request, because its success callback starts
        // getMySources.
        cateGory();
    }

    /**
     * 页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void cateGory() {
        CateGoryListApi cateGoryListApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> categories) {
                // A synthetic "全部" entry with id 0 is put at index 0, matching the initial
                // categoryId of 0 so the unfiltered list is the default.
                Category category = new Category();
                category.setId(0L);
                category.setName("全部");
                categories.add(0, category);
                categoryAdapter.setListData(categories);
                // The chain to getMySources and getAllSources continues only from this success
                // callback.
                getMySources();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(cateGoryListApi);
    }

    /**
     * Resets to page 1, re-enables load more and drops the cached own entry, then reloads the own
     * entry before the list so that page 1 can put it first.
     */
    private void updatePage() {
        pageNo = 1;
        adapter.openLoadMore(5);
        // Cleared because getMySources sets it only when the server returns an entry; otherwise a
        // removed entry would stay pinned at the top.
        mySources = null;
        getMySources();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.join_sources})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "货源市场说明");
                intent.putExtra("webUrl", "http://info.market.example/news/product_market_introduce.html");
                startActivity(intent);
                break;
            case R.id.join_sources:
                // With an empty list nothing happens. Otherwise the first row's type decides the
                // target: type 1 (the shop's own entry is present) opens management, and type 2
                // opens the apply screen. Both use request code 1.
                if (adapter.getData().size() <= 0) {
                    return;
                }
                SourcesVo sources = (SourcesVo) adapter.getData().get(0);
                if (sources.getItemType() == 1) {
                    intent = new Intent(context, PurchaseManagerActivity.class);
                    // On the apply path mySources may be null, since a first row of type 2 means
                    // no own entry was loaded.
                    intent.putExtra("sourcesVo", mySources);
                    startActivityForResult(intent, 1);
                } else if (sources.getItemType() == 2) {
                    intent = new Intent(context, SourcesApplyActivity.class);
                    intent.putExtra("sourcesVo", mySources);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * 查询自己的货源信息
     */
    private void getMySources() {
        MyMarketSourcesApi myMarketSourcesApi = new MyMarketSourcesApi(new HttpOnNextListener<List<MarketSourcesItem>>() {
            @Override
            public void onNext(List<MarketSourcesItem> marketSourcesItems) {
                // Only the first returned item is used; it becomes the type-1 row and switches the
                // join button to its management label.
                if (marketSourcesItems.size() > 0) {
                    MarketSourcesItem sourcesItem = marketSourcesItems.get(0);
                    mySources = new SourcesVo(sourcesItem.getId(), sourcesItem.getShopId(), sourcesItem.getShopName(), sourcesItem.getShopImage(), sourcesItem.getCityId(), sourcesItem.getShopIntroduce(), 1, sourcesItem.getDueDate(), sourcesItem.getCategoryId());
                    joinGoods.setText("货源市场管理");
                }
                getAllSources();
            }

            @Override
            public void onError(Throwable e) {
                // NO_DATA means the shop has no entry, so the list is still loaded; any other
                // error stops the chain here.
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        getAllSources();
                    }
                }
            }
        }, this);
        myMarketSourcesApi.setShopId(shopId);
        myMarketSourcesApi.setSessionid(sessionId);
        HttpManager.getInstance().doHttpDeal(myMarketSourcesApi);
    }

    /**
     * 查询货源列表
     */
    public void getAllSources() {
        ProductMarketListApi productMarketListApi = new ProductMarketListApi(new HttpOnNextListener<List<SourcesVo>>() {
            @Override
            public void onNext(List<SourcesVo> sourcesVos) {
                // Every server row is marked type 2, which leaves mySources as the only type-1
                // row; the join button and the adapter rely on this split.
                for (SourcesVo sources : sourcesVos) {
                    sources.setItemType(2);
                }
                // Page 1 replaces the whole list, with the own entry at index 0; pages 2 and up
                // are appended below the rows already shown.
                if (pageNo == 1) {
                    // 自己的货源放在第一个
                    if (mySources != null) {
                        sourcesVos.add(0, mySources);
                    }
                    adapter.setNewData(sourcesVos);
                } else {
                    adapter.addData(sourcesVos);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException timeException = (HttpTimeException) e;
                    // NO_DATA ends load more. If this was page 1 and nothing is shown, the own
                    // entry is still added; for example, a category with no entries shows only the
                    // shop's own row.
                    if (timeException.getCode() == HttpTimeException.NO_DATA) {
                        adapter.loadComplete();
                        if (pageNo == 1 && adapter.getData().size() == 0) {
                            if (mySources != null) {
                                adapter.add(0, mySources);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, this);
        productMarketListApi.setCategoryId(categoryId);
        productMarketListApi.setSessionId(sessionId);
        productMarketListApi.setPageNo(pageNo);
        // The progress dialog appears only for page 1, so scrolling to load more pages does not
        // block the screen.
        productMarketListApi.setShowProgress(pageNo == 1);
        productMarketListApi.setDialogTitle("正在获取货源市场信息...");
        productMarketListApi.setRow(5);
        HttpManager.getInstance().doHttpDeal(productMarketListApi);
    }

    /**
     * 置顶
     */
    public void setTop(final SourcesVo sources) {
        // Stored in a field before the request because topProductMarket, sourcesTop and the pay
        // flow read it later from other callbacks.
        productMarketId = sources.getId();
        // 检查置顶费用
        CheckProductMarketPayMoneyApi checkProductMarketPayMoneyApi = new CheckProductMarketPayMoneyApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                topMoney = aDouble;
                // An exact 0.00 price selects the free-pin message. Otherwise the price is
                // formatted to two decimals, so 3.5 is shown as 3.50.
                String content = topMoney == 0.00 ? "本次置顶为免费，一天只有一次免费哦，亲要好好珍惜！" : String.format("您的免费置顶已经用掉，本次是要收取%.2f元，确定要置顶吗？", aDouble);
                // The popup is anchored to the title view. Confirming takes the paid path when
                // topMoney is above zero and the free path otherwise; cancelling leaves all state
                // unchanged.
                new TextViewPW(MarketSourcesActivity.this, title, "货源置顶", content, new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        // 判断置顶支付方式
                        if (topMoney > 0.00) {
                            // 付费置顶
                            topProductMarket();
                        } else {
                            // 免费置顶
                            sourcesTop();
                        }
                    }

                    @Override
                    public void cancelBack() {
                    }
                });
            }
        }, this);
        checkProductMarketPayMoneyApi.setShopId(shopId);
        checkProductMarketPayMoneyApi.setSessionId(sessionId);
        checkProductMarketPayMoneyApi.setProductMarketId(productMarketId);
        HttpManager.getInstance().doHttpDeal(checkProductMarketPayMoneyApi);
    }

    /**
     * Creates a payment record for the pin; topMoney is replaced by the record's amount, so the
     * pay window shows the server's figure.
     */
    private void topProductMarket() {
        TopProductMarketPayApi topProductMarketPayApi = new TopProductMarketPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                MarketSourcesActivity.this.payRecord = payRecord;
                topMoney = MarketSourcesActivity.this.payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        topProductMarketPayApi.setShopId(shopId);
        topProductMarketPayApi.setSessionId(sessionId);
        topProductMarketPayApi.setProductMarketId(productMarketId);
        HttpManager.getInstance().doHttpDeal(topProductMarketPayApi);
    }

    private void showPayWindow() {
        // The pay record id is passed as a string, with the user's balance and the price; each of
        // the three callbacks handles one payment route.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), topMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // A wallet payment still needs sourcesTop to perform the pin and lower the stored
                // balance.
                payRecord = null;
                sourcesTop();
            }

            @Override
            public void payByOnlineBack() {
                // For online payment no pin request is made here; the screen resets to all
                // categories and reloads.
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                payRecord = null;
                updatePage();
            }

            @Override
            public void payByZSBack() {
                // The web payment page gets the shop id, session id and pay record id as query
                // parameters. payRecord is kept so that queryPayStatus can read its id when
                // request 102 returns with result 10.
                Intent zsPayIntent = new Intent(context, ZSWebActivity.class);
                zsPayIntent.putExtra("webUrl", "https://www.market.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(zsPayIntent, 102);
            }
        });
    }

    private void sourcesTop() {
        // On success the stored balance is lowered by topMoney; for example, 20.00 minus 5.00 is
        // stored as 15.00. The screen then returns to all categories and reloads from page 1.
        TopProductMarketApi topProductMarketApi = new TopProductMarketApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // 扣除余额
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - topMoney);
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                updatePage();
            }
        }, this);
        topProductMarketApi.setShopId(shopId);
        topProductMarketApi.setSessionId(sessionId);
        topProductMarketApi.setProductMarketId(productMarketId);
        HttpManager.getInstance().doHttpDeal(topProductMarketApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is tested before requestCode. 1 reloads the page, 2 replaces the own entry
        // without reloading, and 10 checks the payment only for request 102.
        if (resultCode == 1) {
            // 界面刷新
            updatePage();
        } else if (resultCode == 2) {
            mySources = (SourcesVo) data.getSerializableExtra("sourcesVo");
        } else if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    /**
     * Reads payRecord's id, so it must run before payRecord is cleared; on success it resets to
     * all categories, clears payRecord and reloads.
     */
    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                payRecord = null;
                updatePage();
            }
        }, this);
        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        queryPayStatusApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    /**
     * The parameter is the shop to collect, while the field MarketSourcesActivity.this.shopId is
     * the current user's shop, which is sent as the collector; the parameter hides the field.
     */
    private void collectShop(long shopId) {
        CollectShopApi collectShopApi = new CollectShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "收藏成功！");
            }
        }, this);
        collectShopApi.setShopId(MarketSourcesActivity.this.shopId);
        collectShopApi.setSessionId(sessionId);
        collectShopApi.setCollectShopId(shopId);
        HttpManager.getInstance().doHttpDeal(collectShopApi);
    }

}
