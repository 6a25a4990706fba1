/*
 * Drives a shop's group-buying management screen with four top tabs: finished goods, goods under
 * application, the shop's groups, and group orders. onViewClicked handles every tap and sets
 * linearTag, status and orderStatus. It then starts paged server queries, and their callbacks
 * append results to per-tab lists that feed the shared adapters. Each list pages in tens and keeps
 * a page number plus a flag that stops paging on NO_DATA; pull-to-refresh resets these through
 * mHandler. Renewal chains a package list, a pay record, a payment window and an optional status
 * check, then reloads the shop to refresh the due time.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MyTeamAdapter;
import com.mellavo.manager.adapter.TeamGoodsAdapter;
import com.mellavo.manager.adapter.TeamOrderAdapter;
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.GroupBean;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.entry.TeamOrderCount;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.DeleteTeamGoodsApi;
import com.mellavo.manager.http.entry.api.FindShopGroupListApi;
import com.mellavo.manager.http.entry.api.FindTeamOrderCountApi;
import com.mellavo.manager.http.entry.api.FindTeamOrderListApi;
import com.mellavo.manager.http.entry.api.GetTeamShopApi;
import com.mellavo.manager.http.entry.api.GetTeamShopTypeListApi;
import com.mellavo.manager.http.entry.api.JoinTeamShopApi;
import com.mellavo.manager.http.entry.api.JoinTeamShopPayApi;
import com.mellavo.manager.http.entry.api.MyTeamGoodsListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.SetGoodsIsOpenApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.DateUtil;
import static com.mellavo.manager.utils.DateUtil.getTodayTime;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.StringListPW;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 拼团管理首页面
 */

public class TeamManagerActivity extends BaseActivity {
    @Bind(R.id.due_time)
    TextView dueTime;
    @Bind(R.id.finish_linear)
    LinearLayout finishLinear;
    @Bind(R.id.finish_text)
    TextView finishText;
    @Bind(R.id.finish_second_linear)
    LinearLayout finishSecondLinear;
    @Bind(R.id.finish_goods_list)
    DropDownListView finishGoodsList;
    @Bind(R.id.manager_linear)
    LinearLayout managerLinear;
    @Bind(R.id.manager_text)
    TextView managerText;
    @Bind(R.id.manager_second_linear)
    LinearLayout managerSecondLinear;
    @Bind(R.id.new_linear)
    LinearLayout newLinear;
    @Bind(R.id.review_linear)
    LinearLayout reviewLinear;
    @Bind(R.id.pass_linear)
    LinearLayout passLinear;
    @Bind(R.id.fail_linear)
    LinearLayout failLinear;
    @Bind(R.id.manager_goods_list)
    ListView managerGoodsList;
    @Bind(R.id.my_team_linear)
    LinearLayout myTeamLinear;
    @Bind(R.id.my_team_text)
    TextView myTeamText;
    @Bind(R.id.team_second_linear)
    LinearLayout teamSecondLinear;
    @Bind(R.id.my_team_list)
    DropDownListView myTeamList;
    @Bind(R.id.my_order_linear)
    LinearLayout myOrderLinear;
    @Bind(R.id.my_order_text)
    TextView myOrderText;
    @Bind(R.id.order_second_linear)
    LinearLayout orderSecondLinear;
    @Bind(R.id.teaming_linear)
    LinearLayout teamingLinear;
    @Bind(R.id.teaming_num)
    TextView teamingNum;
    @Bind(R.id.wait_send_linear)
    LinearLayout waitSendLinear;
    @Bind(R.id.wait_send_num)
    TextView waitSendNum;
    @Bind(R.id.wait_recive_linear)
    LinearLayout waitReciveLinear;
    @Bind(R.id.wait_recive_num)
    TextView waitReciveNum;
    @Bind(R.id.order_finish_linear)
    LinearLayout orderFinishLinear;
    @Bind(R.id.order_finish_num)
    TextView orderFinishNum;
    @Bind(R.id.goods_order_list)
    ListView goodsOrderList;
    @Bind(R.id.my_order_num)
    TextView myOrderNum;
    @Bind(R.id.buy_service)
    TextView buyService;

    private int linearTag = 1;//当前界面（1-已完成，2-申请中，3-我的拼团）

    //  已完成拼团
    private int status;
    /**
     * One adapter serves both finishGoodsList and managerGoodsList. The tab handlers swap its rows
     * between finishGoods and applyGoods and pass it the current tab number.
     */
    private TeamGoodsAdapter teamGoodsAdapter;
    /**
     * Next page to request for the finished list. Scrolling raises it, and a refresh or a first
     * visit starts it at 1.
     */
    private int finishPagerNo = 1;
    private List<TeamGoods> finishGoods = new ArrayList<>();
    /**
     * The upload* flags are true until a tab's first visit, which triggers its first request. The
     * *CanUpload flags turn false when the server answers NO_DATA, which stops further paging
     * until a reset.
     */
    private boolean uploadFinish = true, finishCanUpload = true;

    // 申请中
    private int applyPagerNo = 1;
    private List<TeamGoods> applyGoods = new ArrayList<>();
    /**
     * Same pair of flags for the application list. Each tap on a filter re-enables applyCanUpload.
     */
    private boolean uploadApply = true, applyCanUpload = true;

    // 我的拼团
    private MyTeamAdapter myTeamAdapter;
    private int myTeamPagerNo = 1;
    private List<GroupBean> groupBeans = new ArrayList<>();
    /**
     * Same pair for the groups list. Only a pull-to-refresh sets teamCanUpload back to true.
     */
    private boolean uploadTeam = true, teamCanUpload = true;

    // 我的订单
    private int myOrderPagerNo = 1, orderStatus = 1;//1-拼团中，2-待发货，3-待收货，4-已完成
    /**
     * Shows teamOrders; only the order filter taps and updateOrderList clear and reload it.
     */
    private TeamOrderAdapter teamOrderAdapter;
    private List<TeamOrder> teamOrders = new ArrayList<>();
    private boolean uploadOrder = true, orderCanUpload = true;

    /**
     * Read from the local database in onCreate. It supplies the name, id and image for the invite
     * share.
     */
    private ShopInfo shopInfo;

    private UserInfo userInfo;

    /**
     * Latest shop record from getTeamShop. The add-goods and renewal taps return early while it is
     * null.
     */
    private GoShop goShop;

    /**
     * Renewal packages from getTeamShopTypeList. While the list is empty, buy_service opens no
     * window.
     */
    private List<MarketType> marketTypes = new ArrayList<>();

    /**
     * Amount of the current pay record. joinGoshop subtracts it from the locally stored balance.
     */
    private double payMoney = 0;

    /**
     * Shared by finishGoodsList and myTeamList. The list that reloads depends on linearTag when
     * the refresh fires: 1 for finished goods, 3 for groups. Any other value sends no message and
     * completes neither list.
     */
    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Holds the refresh for one second on the background thread before the
                        // reload is requested.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reload is posted to mHandler because it touches adapters and views,
                    // which must run on the main thread. Message 1 reloads finished goods and
                    // message 2 reloads groups.
                    if (linearTag == 1) mHandler.sendEmptyMessage(1);
                    else if (linearTag == 3) mHandler.sendEmptyMessage(2);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Runs on the main thread after the delay and hides the pull indicator of the
                    // list matching linearTag. The reload it posted may still be in flight.
                    if (linearTag == 1) finishGoodsList.onRefreshComplete();
                    else if (linearTag == 3) myTeamList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * Created during activity construction on the main thread, so messages are handled on that
     * thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Restarts finished paging at page 1 and empties both the cache and the
                    // adapter, so the new pages do not append to old rows.
                    finishPagerNo = 1;
                    finishGoods.clear();
                    teamGoodsAdapter.setListData(null);
                    // Must be re-enabled before the fetch, because myTeamGoodsList returns at once
                    // while finishCanUpload is false.
                    finishCanUpload = true;
                    myTeamGoodsList(finishPagerNo);
                    break;
                case 2:
                    // Same reset for the groups list: page 1, empty cache and adapter.
                    myTeamPagerNo = 1;
                    groupBeans.clear();
                    myTeamAdapter.setListData(null);
                    // Re-enabled first, because findShopGroupList returns at once while
                    // teamCanUpload is false.
                    teamCanUpload = true;
                    findShopGroupList();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_manager);
        // The view fields stay null until this bind, and every later step in onCreate uses them.
        ButterKnife.bind(this);
        // userInfo supplies the wallet balance shown in the payment window.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        // Stores 0 under a key built from the shop id each time this screen is created.
        PreferenceUtil.saveIntValue(context, "newTeamOrder" + shopId, 0);
        // Loads the renewal packages in advance; buy_service needs them.
        getTeamShopTypeList();

        //-- 已完成、申请中 --
        teamGoodsAdapter = new TeamGoodsAdapter(this);
        finishGoodsList.setAdapter(teamGoodsAdapter);
        managerGoodsList.setAdapter(teamGoodsAdapter);
        finishGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next finished page when scrolling settles with lastItem equal to the
                // adapter count plus one. For example, with 10 items the request fires when
                // lastItem is 11.
                if (lastItem - 1 == teamGoodsAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    // The page number advances even when myTeamGoodsList then returns early
                    // because paging has stopped.
                    finishPagerNo++;
                    myTeamGoodsList(finishPagerNo);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is allowed only while the first row is at the top, so a pull in
                // mid-list does not trigger a reload.
                if (firstVisibleItem == 0) finishGoodsList.isRefreshable = true;
                else finishGoodsList.isRefreshable = false;
            }
        });
        finishGoodsList.setonRefreshListener(onRefreshListener);
        managerGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Unlike the finished list, this list loads more when lastItem equals the adapter
                // count exactly; for example, 10 items with rows 0 to 9 visible.
                if (lastItem == teamGoodsAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    applyPagerNo++;
                    // myTeamGoodsList files results by linearTag, so this page goes to applyGoods
                    // whenever the current tab is not 1.
                    myTeamGoodsList(applyPagerNo);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
        managerGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the goods detail with request code 1. onActivityResult maps its result
                // codes to a filter reload or an order reload.
                TeamGoods teamGoods = teamGoodsAdapter.getItem(position);
                Intent intent = new Intent(context, TeamGoodsActivity.class);
                intent.putExtra("teamGoods", teamGoods);
                startActivityForResult(intent, 1);
            }
        });

        //-- 我的拼团 --
        myTeamAdapter = new MyTeamAdapter(this);
        myTeamList.setAdapter(myTeamAdapter);
        myTeamList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Same end-of-list rule as the finished list: lastItem must equal the count plus
                // one.
                if (lastItem - 1 == myTeamAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    myTeamPagerNo++;
                    // findShopGroupList reads myTeamPagerNo itself, so the number must be raised
                    // first.
                    findShopGroupList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                if (firstVisibleItem == 0) myTeamList.isRefreshable = true;
                else myTeamList.isRefreshable = false;
            }
        });
        // The same refresh listener serves both drop-down lists and picks one by linearTag.
        myTeamList.setonRefreshListener(onRefreshListener);

        //-- 我的订单 --
        teamOrderAdapter = new TeamOrderAdapter(this);
        goodsOrderList.setAdapter(teamOrderAdapter);
        goodsOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, TeamOrderDetailActivity.class);
                // Passes the adapter's item id as the order id. Request code 2 makes
                // onActivityResult reload orders on results 3 or 4.
                intent.putExtra("orderId", teamOrderAdapter.getItemId(position));
                startActivityForResult(intent, 2);
            }
        });
        goodsOrderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more orders when lastItem equals the adapter count exactly, under the
                // current orderStatus.
                if (lastItem == teamOrderAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    myOrderPagerNo++;
                    findTeamOrderList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // Fetches the shop and the order badge counts, then selects the finished tab, which loads
        // its first page. This must follow the adapter setup above, because onViewClicked uses
        // teamGoodsAdapter.
        getTeamShop();
        findTeamOrderCount();
        onViewClicked(finishLinear);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below for MobclickAgent session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Styles one top tab as selected or not. Selected gives top margin 6 px and a 14 sp label;
     * unselected gives 15 px and 12 sp. Its second row becomes visible or gone to match. The cast
     * requires a LinearLayout parent, and the margin change only takes effect through
     * setLayoutParams at the end.
     */
    private void show(LinearLayout linearLayout, TextView app_text, View secondLinear, boolean show) {
        linearLayout.setSelected(show);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        if (show) {
            lp.topMargin = 6;
            app_text.setTextSize(14);
            secondLinear.setVisibility(View.VISIBLE);
        } else {
            lp.topMargin = 15;
            app_text.setTextSize(12);
            secondLinear.setVisibility(View.GONE);
        }
        linearLayout.setLayoutParams(lp);
    }

    // 查询各状态订单数量
    private void findTeamOrderCount() {
        // Fills the badge on the order tab and on its four filters. A count of zero or less hides
        // that badge.
        FindTeamOrderCountApi api = new FindTeamOrderCountApi(new HttpOnNextListener<TeamOrderCount>() {
            @Override
            public void onNext(TeamOrderCount t) {
                // The top order tab badge reuses the waiting-to-ship count rather than a total.
                myOrderNum.setVisibility(t.getWaitSend() > 0 ? View.VISIBLE : View.GONE);
                myOrderNum.setText(t.getWaitSend() + "");

                teamingNum.setVisibility(t.getTeaming() > 0 ? View.VISIBLE : View.GONE);
                teamingNum.setText(t.getTeaming() + "");

                waitSendNum.setVisibility(t.getWaitSend() > 0 ? View.VISIBLE : View.GONE);
                waitSendNum.setText(t.getWaitSend() + "");

                waitReciveNum.setVisibility(t.getWaitRecive() > 0 ? View.VISIBLE : View.GONE);
                waitReciveNum.setText(t.getWaitRecive() + "");

                orderFinishNum.setVisibility(t.getFinish() > 0 ? View.VISIBLE : View.GONE);
                orderFinishNum.setText(t.getFinish() + "");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 查询拼团商品（已完成，申请中）
    private void myTeamGoodsList(int pagerNo) {
        // Paging guard per list: tab 1 checks finishCanUpload and any other tab checks
        // applyCanUpload. A list that got NO_DATA sends nothing until it is reset.
        if (linearTag == 1) {
            if (!finishCanUpload) return;
        } else {
            if (!applyCanUpload) return;
        }
        // Captures the tab at request time, so a late reply lands in the list it was requested for
        // even after a tab switch.
        final int tag = linearTag;
        MyTeamGoodsListApi api = new MyTeamGoodsListApi(new HttpOnNextListener<List<TeamGoods>>() {
            @Override
            public void onNext(List<TeamGoods> t) {
                // The result is routed by linearTag when it was requested, and shown only if that
                // tab is still current.
                if (tag == 1) {
                    finishGoods.addAll(t);
                    // Repaints only while that tab is still shown, because both lists share one
                    // adapter.
                    if (linearTag == 1) teamGoodsAdapter.setListData(finishGoods);
                } else {
                    applyGoods.addAll(t);
                    if (linearTag != 1) teamGoodsAdapter.setListData(applyGoods);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only NO_DATA stops paging for the requesting list. Other errors leave paging on,
                // so the next scroll to the end retries.
                if (e instanceof HttpTimeException) {
                    HttpTimeException timeException = (HttpTimeException) e;
                    if (timeException.getCode() == HttpTimeException.NO_DATA) {
                        if (tag == 1) finishCanUpload = false;
                        else applyCanUpload = false;
                    }
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // status is shared between tabs. The finished tab sets 1 and the application filters set
        // -1, 0, 1 or 2, so the request uses whichever value was set last.
        api.setStatus(status);
        api.setPagerNo(pagerNo);
        // Pages hold 10 items, the same as the groups and order lists.
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 获取拼团店铺类型列表
    private void getTeamShopTypeList() {
        GetTeamShopTypeListApi api = new GetTeamShopTypeListApi(new HttpOnNextListener<List<MarketType>>() {
            @Override
            public void onNext(List<MarketType> marketTypes) {
                // Replaces the whole list. Until this reply arrives, marketTypes is empty and
                // buy_service opens nothing.
                TeamManagerActivity.this.marketTypes = marketTypes;
            }
        }, this);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 线上支付续费
    private void joinTeamShopByOnline(long typeId) {
        // Creates a pay record for the chosen package. Its id and money go into fields because the
        // payment window and the later status check both need them.
        JoinTeamShopPayApi api = new JoinTeamShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                TeamManagerActivity.this.payRecord = payRecord;
                payMoney = payRecord.getMoney();
                // typeId is passed on so the wallet route can renew the same package through
                // joinGoshop.
                showPayWindow(typeId);
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setTypeId(typeId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow(long typeId) {
        // Opens the payment window anchored to dueTime. It receives the pay record id as text, the
        // locally stored balance and the amount due, and each callback handles one payment route.
        new PayPW(this, dueTime, payRecord.getId() + "", 0, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Wallet route: clears the pay record and completes the renewal through
                // joinGoshop.
                payRecord = null;
                joinGoshop(typeId);
            }

            @Override
            public void payByOnlineBack() {
                // Online route: reports success, clears the record and reloads the shop so the new
                // due date shows.
                SCToastUtil.showToast(context, "续费成功");
                payRecord = null;
                getTeamShop();
            }

            @Override
            public void payByZSBack() {
                // This route opens a web payment page whose address carries shopId, sessionId and
                // the pay record id, with request code 102. payRecord stays set so queryPayStatus
                // can read its id on return.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://www.groupmall.example/NetPayMent_netPayMentPayTran" +
                        "?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Holds the pending renewal payment from joinTeamShopByOnline until a route finishes it. Each
     * successful route sets it back to null.
     */
    private PayRecord payRecord = null;

    // 余额支付续费
    private void joinGoshop(long typeId) {
        JoinTeamShopApi api = new JoinTeamShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "续费成功");
                // Mirrors the charge locally by subtracting payMoney from the cached balance, then
                // rereads userInfo so the next payment window shows the reduced balance.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
                getTeamShop();
            }
        }, this);
        api.setSessionId(sessionId);
        api.setShopId(shopId);
        api.setTypeId(typeId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 查询拼团店铺
    private void getTeamShop() {
        GetTeamShopApi api = new GetTeamShopApi(new HttpOnNextListener<GoShop>() {
            @Override
            public void onNext(GoShop goShop) {
                // Stored both in the field and in the local database. The add-goods and renewal
                // taps check the field.
                TeamManagerActivity.this.goShop = goShop;
                GoShopDbManager.getInstance(context).saveGoShop(goShop);

                // Compares the due date with the current time, both in yyyy-MM-dd HH:mm:ss. A
                // negative count is shown as an expired service.
                long dateCount = DateUtil.getDateCount(goShop.getDueDate(), DateUtil.getNow("yyyy-MM-dd HH:mm:ss"),
                        "yyyy-MM-dd HH:mm:ss", 3);
                // When not expired, the due date is cut to its first 16 characters, which keeps
                // yyyy-MM-dd HH:mm and drops the seconds.
                if (dateCount < 0) dueTime.setText("您的拼团服务已到期，请续费");
                else dueTime.setText("到期时间：" + goShop.getDueDate().substring(0, 16));
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from TeamGoodsActivity or TeamCreateActivity, 2 from
        // TeamOrderDetailActivity and 102 from the payment web page.
        switch (requestCode) {
            case 1:
                // Result 1 selects the new filter and result 2 the review filter, each of which
                // reloads the application list. Result 3 reloads orders instead.
                if (resultCode == 1) onViewClicked(newLinear);
                else if (resultCode == 2) onViewClicked(reviewLinear);
                else if (resultCode == 3) updateOrderList();
                break;
            case 2:
                if (resultCode == 3) updateOrderList();
                else if (resultCode == 4) updateOrderList();
                break;

            case 102:
                // Only result 10 asks the server for the payment status; other results leave
                // payRecord as it is.
                if (resultCode == 10) queryPayStatus();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                // Unmatched request codes also go to UMShareAPI, so share flows opened through
                // SharePW receive their results.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void queryPayStatus() {
        // Reads payRecord's id, so it relies on the record from joinTeamShopByOnline still being
        // set. Success clears it and reloads the shop.
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "续费成功");
                payRecord = null;
                getTeamShop();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void updateOrderList() {
        // Refreshes the badge counts, then restarts the order list at page 1 under the current
        // orderStatus with paging re-enabled.
        findTeamOrderCount();
        myOrderPagerNo = 1;
        orderCanUpload = true;
        teamOrders.clear();
        teamOrderAdapter.setListData(null);
        findTeamOrderList();
    }

    // 查询我的拼团店铺
    private void findShopGroupList() {
        // Returns while teamCanUpload is false; only the groups pull-to-refresh sets it back.
        if (!teamCanUpload) return;
        FindShopGroupListApi api = new FindShopGroupListApi(new HttpOnNextListener<List<GroupBean>>() {
            @Override
            public void onNext(List<GroupBean> t) {
                // Appends each page to groupBeans and hands the whole list to the adapter again.
                groupBeans.addAll(t);
                myTeamAdapter.setListData(groupBeans);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException timeException = (HttpTimeException) e;
                    if (timeException.getCode() == HttpTimeException.NO_DATA) teamCanUpload = false;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(0);
        api.setPagerNo(myTeamPagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 查询我的拼团订单列表
    private void findTeamOrderList() {
        // Returns after NO_DATA until a filter tap or updateOrderList re-enables paging.
        if (!orderCanUpload) return;
        FindTeamOrderListApi api = new FindTeamOrderListApi(new HttpOnNextListener<List<TeamOrder>>() {
            @Override
            public void onNext(List<TeamOrder> t) {
                // Appends the page and gives the adapter the full accumulated list.
                teamOrders.addAll(t);
                teamOrderAdapter.setListData(teamOrders);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException timeException = (HttpTimeException) e;
                    if (timeException.getCode() == HttpTimeException.NO_DATA) orderCanUpload = false;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // orderStatus is 1 to 4, as set by the order filter taps.
        api.setStatus(orderStatus);
        api.setPagerNo(myOrderPagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 删除商品
    public void deleteGoods(long id) {
        DeleteTeamGoodsApi api = new DeleteTeamGoodsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "删除成功");
                // Removes the first goods with a matching id from applyGoods only, then repaints
                // the shared adapter. Any copy in finishGoods stays.
                for (Iterator<TeamGoods> iterator = applyGoods.iterator(); iterator.hasNext(); ) {
                    TeamGoods teamGoods = iterator.next();
                    if (teamGoods.getId() == id) {
                        iterator.remove();
                        break;
                    }
                }
                teamGoodsAdapter.notifyDataSetChanged();
            }
        }, this);
        api.setId(id);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    //保存二维码
    public void saveCode(TeamGoods item) {
        // Offers the three sizes in a list window. The picked index selects the matching label,
        // logo drawable and logo half-width from the three parallel arrays below.
        new StringListPW(this, finishText, sizes, 0, new StringListPW.CallBack() {
            @Override
            public void back(int position, String size) {
                IMAGE_HALFWIDTH = logoSizes[position];
                String content = "http://www.groupmall.example/team/" + item.getId() + ".html";
                // The width comes from the label text before X. For example, 512X512 gives 512,
                // paired with logo size 75 and the second logo.
                int w = Integer.valueOf(sizes[position].split("X")[0]);
                Bitmap b = BitmapFactory.decodeResource(getResources(), logos[position]);
                try {
                    Bitmap bitmap = cretaeBitmap(new String(content.getBytes(), "UTF-8"), b, w, IMAGE_HALFWIDTH);
                    // The QR window receives a file name made of the size in brackets, the goods
                    // name and .png.
                    new QRCodePW(TeamManagerActivity.this, finishText, "(" + sizes[position] + ")" + item.getName() + ".png", bitmap);
                } catch (WriterException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //分享商品
    public void shareGoods(TeamGoods teamGoods) {
        String title = teamGoods.getName() + "，正在拼团...";
        String temp = "http://www.groupmall.example/team/" + teamGoods.getId() + ".html";
        // The thumbnail address replaces the YM0000 token in the goods image address with 240X240.
        UMImage thumb = new UMImage(TeamManagerActivity.this, teamGoods.getImage().replace("YM0000", "240X240"));
        new SharePW(TeamManagerActivity.this, finishText, thumb, title, "风靡全国的拼团商城，优质商品新鲜特价直供，快来一起拼团吧！", temp, "");
    }

    //暂停或重新开启拼团
    public void openTeam(int position, TeamGoods item) {
        // Toggles the flag: 0 becomes 1 and any other value becomes 0. The local item changes only
        // after the server accepts.
        final int isOpen = item.getIsOpen() == 0 ? 1 : 0;
        SetGoodsIsOpenApi api = new SetGoodsIsOpenApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                item.setIsOpen(isOpen);
                // position must index applyGoods. The slot is replaced with the updated item and
                // the adapter is reloaded from that list.
                applyGoods.set(position, item);
                teamGoodsAdapter.setListData(applyGoods);
                // The message follows the new value: 0 reports the group as closed, any other
                // value as reopened.
                SCToastUtil.showToast(context, "拼团已" + (item.getIsOpen() == 0 ? "关闭" : "重新开启"));
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(item.getId());
        api.setIsOpen(isOpen);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Logo half-width for the QR image; saveCode overwrites it from logoSizes before each bitmap.
     */
    private int IMAGE_HALFWIDTH = 88;
    /**
     * sizes, logos and logoSizes are parallel, so index 0, 1 and 2 must describe the same output
     * size in all three.
     */
    private String sizes[] = new String[]{"300X300", "512X512", "1024X1024"};
    private Integer logos[] = new Integer[]{R.drawable.team_ico_300, R.drawable.team_ico_512, R.drawable.team_ico_1024};
    private Integer logoSizes[] = new Integer[]{44, 75, 150};

    @OnClick({R.id.buy_service, R.id.finish_linear, R.id.manager_linear, R.id.my_team_linear, R.id.my_order_linear,
            R.id.new_linear, R.id.review_linear, R.id.pass_linear, R.id.fail_linear, R.id.header_back, R.id.add_team_goods, R.id.share_service,
            R.id.teaming_linear, R.id.wait_send_linear, R.id.wait_recive_linear, R.id.order_finish_linear})
    public void onViewClicked(View view) {
        // Top tabs: all four are drawn unselected before the chosen one is restyled in the switch.
        if (view.getId() == R.id.finish_linear || view.getId() == R.id.manager_linear || view.getId() == R.id.my_team_linear || view.getId() == R.id.my_order_linear) {
            show(finishLinear, finishText, finishSecondLinear, false);
            show(managerLinear, managerText, managerSecondLinear, false);
            show(myTeamLinear, myTeamText, teamSecondLinear, false);
            show(myOrderLinear, myOrderText, orderSecondLinear, false);
        }

        // Application filters: all four are deselected so only the tapped one ends up selected.
        if (view.getId() == R.id.new_linear || view.getId() == R.id.review_linear || view.getId() == R.id.pass_linear || view.getId() == R.id.fail_linear) {
            newLinear.setSelected(false);
            reviewLinear.setSelected(false);
            passLinear.setSelected(false);
            failLinear.setSelected(false);
        }

        // Order filters: all four are deselected before the tapped one is marked.
        if (view.getId() == R.id.teaming_linear || view.getId() == R.id.wait_send_linear ||
                view.getId() == R.id.wait_recive_linear || view.getId() == R.id.order_finish_linear) {
            teamingLinear.setSelected(false);
            waitSendLinear.setSelected(false);
            waitReciveLinear.setSelected(false);
            orderFinishLinear.setSelected(false);
        }

        switch (view.getId()) {
            case R.id.finish_linear:
                linearTag = 1;
                show(finishLinear, finishText, finishSecondLinear, true);

                status = 1;
                // The shared adapter is told the tab number before it receives rows.
                teamGoodsAdapter.setLinearTag(linearTag);
                // Only the first visit sends a request; later visits show the cached finishGoods
                // without one.
                if (uploadFinish) {
                    myTeamGoodsList(finishPagerNo);
                    uploadFinish = false;
                } else teamGoodsAdapter.setListData(finishGoods);
                break;
            case R.id.manager_linear:
                linearTag = 2;
                show(managerLinear, managerText, managerSecondLinear, true);

                teamGoodsAdapter.setLinearTag(linearTag);
                if (uploadApply) {
                    // On the first visit, selecting the new filter resets the application list and
                    // loads page 1 with status -1.
                    onViewClicked(newLinear);
                    uploadApply = false;
                } else teamGoodsAdapter.setListData(applyGoods);
                break;
            case R.id.my_team_linear:
                linearTag = 3;
                show(myTeamLinear, myTeamText, teamSecondLinear, true);
                if (uploadTeam) {
                    findShopGroupList();
                    uploadTeam = false;
                } else myTeamAdapter.setListData(groupBeans);
                break;
            // linearTag is left unchanged here; the order list uses orderStatus instead.
            case R.id.my_order_linear:
                show(myOrderLinear, myOrderText, orderSecondLinear, true);
                if (uploadOrder) {
                    uploadOrder = false;
                    // On the first visit, selecting the first order filter loads page 1 with
                    // orderStatus 1.
                    onViewClicked(teamingLinear);
                } else teamOrderAdapter.setListData(teamOrders);
                break;
            case R.id.header_back:
                finish();
                break;

            case R.id.new_linear:
                // Application filters set status -1, 0, 1 or 2; the list reload runs after the
                // switch.
                status = -1;
                newLinear.setSelected(true);
                break;
            case R.id.review_linear:
                status = 0;
                reviewLinear.setSelected(true);
                break;
            case R.id.pass_linear:
                status = 1;
                passLinear.setSelected(true);
                break;
            case R.id.fail_linear:
                status = 2;
                failLinear.setSelected(true);
                break;

            case R.id.add_team_goods:
                // Needs the shop record. An expired shop is sent to the renewal window instead of
                // goods creation.
                if (goShop == null) return;
                if (goShop.getIsDue() == 1) {
                    onViewClicked(buyService);
                    return;
                }
                // Request code 1 is shared with TeamGoodsActivity in onActivityResult.
                startActivityForResult(new Intent(context, TeamCreateActivity.class), 1);
                break;
            case R.id.share_service://邀请好友
                String title = "“" + shopInfo.getName() + "”喊你来拼团";
                String temp = "http://www.groupmall.example/tshop/" + shopInfo.getId() + ".html";
                UMImage thumb = new UMImage(TeamManagerActivity.this, shopInfo.getImage().replace("YM0000", "240X240"));
                new SharePW(TeamManagerActivity.this, finishText, thumb, title, "我很喜欢这家店铺的商品，大家一起来拼团吧。拼团价便宜实惠超乎想象！", temp, "");
                break;
            case R.id.buy_service:
                if (goShop == null) return;
                // Days left are the due-date millis minus today's millis, divided by 86,400,000
                // and truncated, so a gap of 3.5 days gives 3. The due date passed in is its first
                // ten characters with the dashes removed.
                long now = getTimeInMillis(getTodayTime());
                int f = (int) ((getTimeInMillis(goShop.getDueDate().substring(0, 10).replace("-", "")) - now) / (1000 * 60 * 60 * 24));
                // Returns before opening a window until getTeamShopTypeList has filled
                // marketTypes.
                if (marketTypes.size() == 0) return;
                new GoShopPW(this, view, "续费", f, marketTypes, new GoShopPW.CallBack() {
                    @Override
                    public void back(int position) {
                        // The chosen package's id starts the online payment flow.
                        joinTeamShopByOnline(marketTypes.get(position).getId());
                    }
                });
                break;

            case R.id.teaming_linear:
                // Order filters set orderStatus 1 to 4; the order reload runs after the switch.
                orderStatus = 1;
                teamingLinear.setSelected(true);
                break;
            case R.id.wait_send_linear:
                orderStatus = 2;
                waitSendLinear.setSelected(true);
                break;
            case R.id.wait_recive_linear:
                orderStatus = 3;
                waitReciveLinear.setSelected(true);
                break;
            case R.id.order_finish_linear:
                orderStatus = 4;
                orderFinishLinear.setSelected(true);
                break;
        }
        // Any application filter restarts that list: page 1, empty cache and adapter, paging
        // re-enabled, then a request with the new status.
        if (view.getId() == R.id.new_linear || view.getId() == R.id.review_linear || view.getId() == R.id.pass_linear || view.getId() == R.id.fail_linear) {
            applyPagerNo = 1;
            applyGoods.clear();
            teamGoodsAdapter.setListData(null);
            applyCanUpload = true;
            myTeamGoodsList(applyPagerNo);
        }

        // Any order filter restarts the order list in the same way, with the new orderStatus.
        if (view.getId() == R.id.teaming_linear || view.getId() == R.id.wait_send_linear ||
                view.getId() == R.id.wait_recive_linear || view.getId() == R.id.order_finish_linear) {
            myOrderPagerNo = 1;
            orderCanUpload = true;
            teamOrders.clear();
            teamOrderAdapter.setListData(null);
            findTeamOrderList();
        }
    }

}
