/*
 * Shows a shop's agency market, filtered by a horizontal category strip, with the user's own
 * listing and the listing they joined pinned above the market rows. Loading runs as a chain in
 * which each step starts from the previous step's success callback: categories, then own listing,
 * then joined listing, then one page of market listings. The two own-item fields and pageNo are
 * the state these steps share. Row buttons open a shop, collect it, join it, or either pin the
 * user's own listing or cancel a joined one. Pinning checks the price, may create a pay record and
 * show a payment window, then sends the pin request.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.AgencyMarketAdapter;
import com.mellavo.manager.adapter.CategoryAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ProxyItem;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CancelProxyShopApi;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.CheckProxyMarketPayMoneyApi;
import com.mellavo.manager.http.entry.api.CollectShopApi;
import com.mellavo.manager.http.entry.api.GetMyJoinProxyMarketApi;
import com.mellavo.manager.http.entry.api.GetMyProxyMarketApi;
import com.mellavo.manager.http.entry.api.ProxyMarketlistApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.TopProxyMarketApi;
import com.mellavo.manager.http.entry.api.TopProxyMarketPayApi;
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
 * 代理市场
 */
public class AgencyMarketActivity extends BaseActivity {

    /**
     * The bound view fields are not private because the binder in the same package writes them
     * directly.
     */
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.top_type)
    HorizontialListView topType;
    @Bind(R.id.agency_list)
    RecyclerView agencyList;
    @Bind(R.id.join_agency)
    TextView joinAgency;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Set by topProxyMarket and read by showPayWindow and queryPayStatus; cleared after a wallet
     * or online payment.
     */
    private PayRecord payRecord; // 支付对象
    private UserInfo userInfo; // 用户对象

    private CategoryAdapter categoryAdapter;
    private AgencyMarketAdapter adapter;

    /**
     * One-based page; page 1 replaces the list and re-adds the user's own items, higher pages
     * append.
     */
    private int pageNo = 1;     //页号
    /**
     * Zero is the "all" entry that cateGory inserts at the front of the strip.
     */
    private long categoryId = 0;    //分类
    /**
     * First the price from the check request, then the amount on the pay record; agencyTop
     * subtracts it from the locally stored balance.
     */
    private double topMoney = 0; // 置顶的花费
    /**
     * Written by setTop and read by topProxyMarket and agencyTop, so those two only act on the
     * listing chosen in the last setTop.
     */
    private long proxyMarketId = 0; // 代理市场id

    /**
     * Item type 1, or null when the shop has no listing of its own; rebuilt on every refresh.
     */
    private AgencyVo myAgency; // 我的代理信息
    /**
     * Item type 2, or null when the shop has joined no listing.
     */
    private AgencyVo myJoinAgency; // 我加盟的代理信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_market);
        ButterKnife.bind(this);

        title.setText("代理市场");
        right.setText("介绍");
        // The cached user record supplies the balance that the payment window shows.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        categoryAdapter = new CategoryAdapter(this);
        topType.setAdapter(categoryAdapter);
        topType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = categoryAdapter.getItem(position);
                // Tapping the already selected category returns early, so no reload happens.
                if (categoryId == category.getId()) {
                    return;
                }

                categoryId = category.getId();
                categoryAdapter.selectIndex(categoryId);
                // Old rows are cleared at once, so rows from the previous category do not stay
                // visible while the new page loads.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                updatePage();
            }
        });

        // 获取分类
        cateGory();

        adapter = new AgencyMarketAdapter(new ArrayList<>());
        agencyList.setLayoutManager(new LinearLayoutManager(this));
        agencyList.addItemDecoration(new MyDecoration(this, MyDecoration.HORIZONTAL, 20,
                getResources().getColor(R.color.bg_f0)));
        agencyList.setAdapter(adapter);
        // Page size 5, matching the five rows requested from the server on each page.
        adapter.openLoadMore(5);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before fetching, so getAllProxy appends the result
                // instead of replacing the list.
                pageNo++;
                getAllProxy();
            }
        });

        agencyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

                AgencyVo agencyVo = (AgencyVo) AgencyMarketActivity.this.adapter.getItem(position);
                if (agencyVo == null) {
                    return;
                }

                // 只有加盟的代理项可进入店铺
                if (agencyVo.getItemType() == 2) {
                    Intent entry = new Intent(BaseActivity.context, ShopDetailsActivity.class);
                    entry.putExtra("shopId", agencyVo.getShopId());
                    startActivity(entry);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                AgencyVo agencyVo = (AgencyVo) AgencyMarketActivity.this.adapter.getItem(position);
                if (agencyVo == null) {
                    return;
                }

                Intent intent;
                // Child buttons inside a row; the join screen's result comes back through
                // onActivityResult.
                switch (view.getId()) {

                    case R.id.entry_shop:
                        intent = new Intent(BaseActivity.context, ShopDetailsActivity.class);
                        intent.putExtra("shopId", agencyVo.getShopId());
                        startActivity(intent);
                        break;

                    case R.id.collect_shop:
                        collectShop(agencyVo.getShopId());
                        break;

                    case R.id.join_agency:
                        intent = new Intent(BaseActivity.context, AgencyJoinActivity.class);
                        intent.putExtra("agencyVo", agencyVo);
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.agency_btn:
                        // Type 1 is the user's own listing and can be pinned; type 2 is a joined
                        // listing and can be cancelled; market rows (type 3) do nothing here.
                        if (agencyVo.getItemType() == 1) {
                            // Now and the due date are compared in the same format; a positive
                            // result is treated as past due and blocks pinning.
                            long outlays = DateUtil.compareTime(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"),
                                    agencyVo.getDueDate(), "yyyy-MM-dd HH:mm:ss");
                            if (outlays > 0) {
                                SCToastUtil.showToast(context, "您入驻代理市场的业务已过期，无法置顶，请续费！");
                            } else {
                                setTop(agencyVo);
                            }
                        } else if (agencyVo.getItemType() == 2) {
                            deleteAgency(agencyVo);
                        }
                        break;
                }
            }
        });

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the chain from the own-listing step; categories are not
                // fetched again.
                updatePage();
                swipeRefreshWidget.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the analytics call in onPause, so each visible period of the screen is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 刷新页面
    private void updatePage() {

        // Resets to the first page and re-arms load-more, which a no-data response ends through
        // loadComplete.
        pageNo = 1;
        adapter.openLoadMore(5);

        // 获取自己的数据
        myAgency = null;
        myJoinAgency = null;
        getMyProxy();
    }

    // 获取分类
    private void cateGory() {

        CateGoryListApi api = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> list) {
                // The "all" entry with id 0 is prepended, so the default categoryId of 0 matches
                // the first chip.
                Category category = new Category();
                category.setId(0L);
                category.setName("全部");
                list.add(0, category);
                categoryAdapter.setListData(list);

                // The data chain starts only after categories arrive.
                getMyProxy();
            }
        }, this);

        HttpManager.getInstance().doHttpDeal(api);
    }

    // 获取自己的代理市场
    private void getMyProxy() {

        GetMyProxyMarketApi api = new GetMyProxyMarketApi(new HttpOnNextListener<List<ProxyItem>>() {
            @Override
            public void onNext(List<ProxyItem> list) {
                // 只取第一条
                if (list.size() > 0) {
                    ProxyItem data = list.get(0);
                    // Built as item type 1 and carrying the due date that the pin button checks
                    // for expiry.
                    myAgency = new AgencyVo(data.getId(), data.getShopId(), data.getShop().getName(),
                            data.getShop().getImage(), data.getShop().getCityId(),
                            data.getBrokerageScale(), 1, data.getDueDate(),
                            data.getCategoryId());
                    joinAgency.setText("代理市场管理");
                }

                // 获取我加盟的代理市场
                getMyJoinProxy();
            }

            @Override
            public void onError(Throwable e) {
                // Only a no-data error continues the chain; any other error ends it, and the
                // market list is not loaded.
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        getMyJoinProxy();
                    }
                }
            }
        }, this);

        // Asks for one page of five rows, though only the first row is used.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(1);
        api.setRow(5);

        HttpManager.getInstance().doHttpDeal(api);
    }

    // 获取我加盟的代理市场
    private void getMyJoinProxy() {

        GetMyJoinProxyMarketApi api = new GetMyJoinProxyMarketApi(new HttpOnNextListener<List<ProxyItem>>() {
            @Override
            public void onNext(List<ProxyItem> list) {
                // 只取第一条
                if (list.size() > 0) {
                    ProxyItem data = list.get(0);
                    // Built as item type 2 with an empty due date, taking the shop id from the
                    // nested shop rather than from the item itself.
                    myJoinAgency = new AgencyVo(data.getId(), data.getShop().getId(), data.getShop().getName(),
                            data.getShop().getImage(), data.getShop().getCityId(),
                            data.getBrokerageScale(), 2, "",
                            data.getCategoryId());
                }

                // 获取所有的代理市场
                getAllProxy();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        // 获取所有的代理市场
                        getAllProxy();
                    }
                }
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(1);
        api.setRow(5);

        HttpManager.getInstance().doHttpDeal(api);
    }

    // 获取代理市场列表
    private void getAllProxy() {


        ProxyMarketlistApi api = new ProxyMarketlistApi(new HttpOnNextListener<List<AgencyVo>>() {
            @Override
            public void onNext(List<AgencyVo> list) {

                // Every server row becomes type 3, which has no pin or cancel action.
                if (list.size() > 0) {
                    for (AgencyVo data : list) {
                        data.setItemType(3);
                    }
                }

                // Both own items are inserted at index 0, own listing first, so the joined listing
                // ends up on top: with both present the list reads joined, own, then market rows.
                if (pageNo == 1) {
                    if (myAgency != null) {
                        list.add(0, myAgency);
                    }

                    if (myJoinAgency != null) {
                        list.add(0, myJoinAgency);
                    }
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {

                        // No data means there are no more pages; on the first page the list is
                        // reduced to the user's own items, or left empty.
                        adapter.loadComplete();
                        if (pageNo == 1) {
                            adapter.getData().clear();
                            if (myAgency != null) {
                                adapter.add(0, myAgency);
                            }

                            if (myJoinAgency != null) {
                                adapter.add(0, myJoinAgency);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, this);

        api.setCategoryId(categoryId);
        api.setSessionId(sessionId);
        api.setPageNo(pageNo);
        // The blocking progress dialog is shown only for the first page, so loading more while
        // scrolling runs silently.
        api.setShowProgress(pageNo == 1);
        api.setDialogTitle("正在加载代理市场信息...");
        api.setRow(5);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 代理置顶
    public void setTop(AgencyVo agencyVo) {
        // Kept in a field because the confirm dialog and payment steps run later, in callbacks.
        proxyMarketId = agencyVo.getId();

        CheckProxyMarketPayMoneyApi api = new CheckProxyMarketPayMoneyApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double money) {
                AgencyMarketActivity.this.topMoney = money;

                String msg;
                // A price of zero means the free daily pin is still available.
                if (topMoney == 0) {
                    msg = "本次置顶为免费，一天只有一次免费哦，亲要好好珍惜！";
                } else {
                    msg = String.format("您的免费置顶已经用掉，本次是要收取%.2f元，确定要置顶吗？", topMoney);
                }

                // 弹出确定框
                new TextViewPW(AgencyMarketActivity.this, title, "代理置顶", msg,
                        new TextViewPW.CallBack() {
                            @Override
                            public void back() {
                                // A paid pin first creates a pay order; a free one sends the pin
                                // request directly.
                                if (topMoney > 0) {
                                    topProxyMarket();
                                } else {
                                    agencyTop();
                                }
                            }

                            @Override
                            public void cancelBack() {

                            }
                        });
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProductMarketId(proxyMarketId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 置顶需要金额时创建支付订单
    private void topProxyMarket() {

        TopProxyMarketPayApi api = new TopProxyMarketPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord records) {

                payRecord = records;
                // The pay record's amount replaces the checked price for both the payment window
                // and the later local balance deduction.
                topMoney = payRecord.getMoney();

                // 要购买，则弹出支付的窗口
                showPayWindow();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProxyMarketId(proxyMarketId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 显示支付的窗口
    private void showPayWindow() {

        // The user is reloaded so the window shows the current stored balance.
        userInfo = UserDbManager.getInstance(BaseActivity.context).getUserInfo(BaseActivity.userId);
        new PayPW(this, title, "" + payRecord.getId(), 0L, 1, userInfo.getMoney(),
                topMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Wallet payment: the record is cleared and the pin request is sent, which then
                // deducts topMoney from the local balance.
                payRecord = null;
                agencyTop();
            }

            @Override
            public void payByOnlineBack() {
                // 成功后，回到列表，刷新页面
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                payRecord = null;
                updatePage();
            }

            @Override
            public void payByZSBack() {
                // The payment web page returns through request code 102; payRecord is kept because
                // queryPayStatus reads its id.
                Intent intent = new Intent(BaseActivity.context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://www.mall.example/NetPayMent_netPayMentPayTran?shopId=" +
                        BaseActivity.shopId + "&sessionId=" + BaseActivity.sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    // 代理置顶请求
    private void agencyTop() {

        TopProxyMarketApi api = new TopProxyMarketApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

                // 更新本地的余额
                userInfo = UserDbManager.getInstance(BaseActivity.context).getUserInfo(BaseActivity.userId);
                // The balance is adjusted locally rather than fetched again: for example, a
                // balance of 50 and a price of 2.5 leaves 47.5, and a free pin leaves it
                // unchanged.
                UserDbManager
                        .getInstance(BaseActivity.context)
                        .updateMoney(BaseActivity.userId, userInfo.getMoney() - topMoney);

                // 置顶成功，刷新列表
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                updatePage();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProductMarketId(proxyMarketId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 删除代理
    public void deleteAgency(AgencyVo agencyVo) {

        CancelProxyShopApi api = new CancelProxyShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // After cancelling, the list is reloaded and the local shop record's lower tag is
                // set to 0.
                updatePage();

                ShopDbManager.getInstance(BaseActivity.context).updateLowerTag(BaseActivity.shopId, 0);
                SCToastUtil.showToast(BaseActivity.context, "代理已取消");
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProxyMarketId(agencyVo.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 返回的参数判断
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 结果码为1时刷新列表
        if (resultCode == 1) {
            updatePage();
        } else if (resultCode == 2) {
            // Result code 2 replaces the stored own listing without reloading the list; a later
            // tap on the join button passes this value on.
            myAgency = (AgencyVo) data.getSerializableExtra("agencyVo");
        } else if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    /**
     * Requires payRecord to still be set from topProxyMarket, which the web payment path leaves in
     * place.
     */
    private void queryPayStatus() {

        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

                // 成功后，回到列表，刷新页面
                categoryId = 0;
                categoryAdapter.selectIndex(categoryId);
                payRecord = null;
                updatePage();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPayId("" + payRecord.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 收藏店铺
    private void collectShop(long collectShopId) {

        CollectShopApi api = new CollectShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(BaseActivity.context, "收藏成功！");
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setCollectShopId(collectShopId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 监听back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回结果码1
            setResult(1);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Shared handler for the header back, header right and join buttons, wired through the binder.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.join_agency})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.header_back:
                setResult(1);
                finish();
                break;

            case R.id.header_right:
                intent =  new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "代理市场说明");
                intent.putExtra("webUrl", "http://help.mall.example/news/proxy_market_introduce.html");
                startActivity(intent);
                break;
            case R.id.join_agency:

                // The first row decides the action: it is type 2 when a joined listing exists,
                // otherwise type 1 when an own listing exists, otherwise a market row of type 3.
                // An empty list does nothing.
                if (adapter.getData().size() > 0) {
                    AgencyVo myVo = (AgencyVo) adapter.getData().get(0);

                    switch (myVo.getItemType()) {

                        // The user has their own listing: open the management screen for it.
                        case 1:
                            intent = new Intent(context, AgencyManagerActivity.class);
                            intent.putExtra("agencyVo", myAgency);
                            startActivityForResult(intent, 1);
                            break;
                        // A joined listing must be cancelled before the user can list their own
                        // shop.
                        case 2:
                            SCToastUtil.showToast(context, "请先取消代理，方可入驻代理市场！");
                            break;
                        case 3:
                            intent = new Intent(context, AgencyApplyActivity.class);
                            intent.putExtra("agencyVo", myAgency);
                            startActivityForResult(intent, 1);
                            break;
                    }
                }
                break;
        }
    }
}
