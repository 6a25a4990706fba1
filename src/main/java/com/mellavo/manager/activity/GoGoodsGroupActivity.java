/*
 * Runs a shop's one-yuan draw management screen with three tabs: running batches, goods filtered
 * by review state, and win orders filtered by delivery state. Each list has its own page number
 * and accumulated list. A tab or filter change resets them, and scrolling to the bottom while idle
 * requests the next page. Server calls go through the shop DAO with a CallBackHandler, and only
 * messages with what == 1 are acted on, with the typed response in msg.obj. The goods tab also
 * handles renewal: when the stored isDue flag is set, the user picks a plan, the cached wallet
 * balance is checked, and on success the local balance and the flag are updated.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.GoBatchAdapter;
import com.mellavo.manager.adapter.GoGoodsAdapter;
import com.mellavo.manager.adapter.WinOrderAdapter;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.model.GoBatch;
import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.model.MarketType;
import com.mellavo.manager.model.WinOrder;
import com.mellavo.manager.response.GoBatchListResponse;
import com.mellavo.manager.response.GoGoodsListResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.response.WinOrderListResponse;
import com.mellavo.manager.response.WinOrderNumResponse;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.StringListPW;
import com.mellavo.manager.widows.TextViewPW;
import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The layout is bound by the annotation, but the views exist only after ViewUtils.inject runs in
 * onCreate.
 */
@ContentView(R.layout.ac_go_goods_group)
public class GoGoodsGroupActivity extends BaseActivity {

    @ViewInject(R.id.header_title)
    TextView title;
    @ViewInject(R.id.header_right)
    TextView right;

    /**
     * Bottom tab buttons; btnClick keeps exactly one of them selected and shows the matching
     * panel.
     */
    @ViewInject(R.id.go_batch_btn)
    TextView goBatchBtn;
    @ViewInject(R.id.go_goods_btn)
    TextView goGoodsBtn;
    @ViewInject(R.id.go_order_btn)
    TextView goOrderBtn;

    @ViewInject(R.id.go_batch_list)
    ListView goBatchList;

    /**
     * Goods panel: three filter buttons that goodsBtnClick maps to status values, above the paged
     * goods list.
     */
    @ViewInject(R.id.goods_relative)
    RelativeLayout goodsRelative;
    @ViewInject(R.id.success_goods)
    TextView successGoods;
    @ViewInject(R.id.apply_goods)
    TextView applyGoods;
    @ViewInject(R.id.back_goods)
    TextView backGoods;
    @ViewInject(R.id.go_goods_list)
    ListView goGoodsList;

    /**
     * Order panel: the order_* TextViews show counts filled by getGoWinRecordCount, and the
     * *_relative layouts are the clickable filters handled by orderBtnClick.
     */
    @ViewInject(R.id.order_relative)
    RelativeLayout orderRelative;
    @ViewInject(R.id.order_wait_send)
    TextView orderWaitSend;
    @ViewInject(R.id.order_wait_send_relative)
    RelativeLayout waitSendRelative;
    @ViewInject(R.id.order_wait_receive)
    TextView orderWaitReceive;
    @ViewInject(R.id.order_wait_receive_relative)
    RelativeLayout waitReceiveRelative;
    @ViewInject(R.id.order_complete)
    TextView orderComplete;
    @ViewInject(R.id.order_complete_relative)
    RelativeLayout completeRelative;
    @ViewInject(R.id.go_order_list)
    ListView goOrderList;

    /**
     * Assigned in onCreate and used afterwards only inside callbacks and listeners.
     */
    private GoBatchAdapter goBatchAdapter;
    private GoGoodsAdapter goGoodsAdapter;
    private WinOrderAdapter winOrderAdapter;

    /**
     * View id of the tab now shown. Zero matches no tab id, so the first btnClick call always goes
     * through.
     */
    private int bottomAction = 0;

    /**
     * One-based page for the batch list. Each fetched page is appended to goBatchs.
     */
    private int batchPageNo = 1;
    private List<GoBatch> goBatchs = new ArrayList<>();

    private int goodsPageNo = 1;
    /**
     * Goods review filter sent to the server. It is -1 until goodsBtnClick sets 1 for the success,
     * 0 for the apply or 2 for the back button.
     */
    private int status = -1;
    private List<GoGoods> goGoodses = new ArrayList<>();

    private int orderPageNo = 1;
    private List<WinOrder> winOrders = new ArrayList<>();
    /**
     * Order filter sent to the server: 3, 4 or 5 for the wait-send, wait-receive and complete
     * buttons. onActivityResult reads it to reopen the same filter.
     */
    private int orderStatus = 3;

    /**
     * Plans from the last getGoshopTypeList reply. The picker's position indexes into this list.
     */
    private List<MarketType> marketTypes = new ArrayList<>();
    /**
     * Price of the chosen plan. joinGoshop subtracts it from the stored balance after the server
     * confirms.
     */
    private double payMoney = 0;
    /**
     * Cached user record reloaded in onResume, and the source of the balance compared against
     * payMoney.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is used, including the title setup and btnClick just
        // below.
        ViewUtils.inject(this);
        PushAgent.getInstance(context).onAppStart();

        title.setText("夺宝商品");
        right.setText("店铺分享");

        // Opens the batch tab before the adapters below are assigned. That path reads
        // goBatchAdapter only inside its response callback.
        btnClick(goBatchBtn);

        goBatchAdapter = new GoBatchAdapter(this);
        goBatchList.setAdapter(goBatchAdapter);
        // Tapping a batch opens its past-batch history keyed by the batch's goodsId.
        goBatchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoBatch goBatch = goBatchAdapter.getItem(position);
                Intent intent = new Intent(context, GoBatchPastListActivity.class);
                intent.putExtra("goodsId", goBatch.goodsId);
                startActivity(intent);
            }
        });
        // Paging: onScroll stores the index just past the last visible row. When that equals the
        // adapter count and scrolling stops, the next page is requested. Example: 20 rows, first
        // visible 12, 8 visible gives 20, so batchPageNo goes from 1 to 2.
        goBatchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((lastItem == goBatchAdapter.getCount()) && (scrollState == SCROLL_STATE_IDLE)) {
                    batchPageNo++;
                    goBatchListOnLine();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        goGoodsAdapter = new GoGoodsAdapter(this);
        goGoodsList.setAdapter(goGoodsAdapter);
        // Goods with status 1 cannot be edited and only show a toast. Others open the editor with
        // request code 1.
        goGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoGoods goGoods = goGoodsAdapter.getItem(position);
                if (goGoods.status == 1) {
                    SCToastUtil.showToast(context, "已经审核通过的产品不能修改！");
                } else {
                    Intent intent = new Intent(context, GoGoodsCreateActivity.class);
                    intent.putExtra("goGoods", goGoods);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Same bottom-of-list paging as the batch list, for goodsPageNo under the current status
        // filter.
        goGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((lastItem == goGoodsAdapter.getCount()) && (scrollState == SCROLL_STATE_IDLE)) {
                    goodsPageNo++;
                    goGoodsList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        winOrderAdapter = new WinOrderAdapter(this);
        goOrderList.setAdapter(winOrderAdapter);
        // The adapter's item id is passed as recordId, and the detail screen is started with
        // request code 2.
        goOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WinOrderDetailsActivity.class);
                intent.putExtra("recordId", winOrderAdapter.getItemId(position));
                startActivityForResult(intent, 2);
            }
        });
        // Same bottom-of-list paging, for orderPageNo under the current orderStatus.
        goOrderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((lastItem == winOrderAdapter.getCount()) && (scrollState == SCROLL_STATE_IDLE)) {
                    orderPageNo++;
                    getGoWinRecordList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so the balance check uses what is stored when this screen
        // comes back to the front.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared bitmap disk cache and the share controller's listeners when this screen
        // goes away.
        WDApplication.bitmapUtils.clearDiskCache();
        mController.getConfig().cleanListeners();
    }

    @OnClick(R.id.header_back)
    void back(View view) {
        finish();
    }

    @OnClick(R.id.header_right)
    void right(View v) {
        // The "YM0000" token in the stored shop's image URL is replaced with a size string.
        new SharePW(this, v, new UMImage(this, ShopDbManager.getInstance(context).getShopInfo(shopId).getImage().replace("YM0000", "100X100")), "夺宝店铺分享", null, null, "");
    }

    /**
     * Shared by the three filter buttons and also called directly by btnClick and
     * onActivityResult. It clears selection, page and rows before setting the new status, so rows
     * from the old filter are never mixed with the new one, then fetches page 1.
     */
    @OnClick({R.id.success_goods, R.id.apply_goods, R.id.back_goods})
    void goodsBtnClick(View v) {
        successGoods.setSelected(false);
        applyGoods.setSelected(false);
        backGoods.setSelected(false);

        goodsPageNo = 1;
        goGoodses.clear();
        goGoodsAdapter.setListData(null);

        switch (v.getId()) {
            case R.id.success_goods:
                successGoods.setSelected(true);
                status = 1;
                break;
            case R.id.apply_goods:
                applyGoods.setSelected(true);
                status = 0;
                break;
            case R.id.back_goods:
                backGoods.setSelected(true);
                status = 2;
                break;
            default:
                break;
        }
        goGoodsList();
    }

    /**
     * An isDue value of 1 blocks creation behind a renewal prompt whose confirm starts the plan
     * list. Otherwise the editor opens with request code 1, the code whose result reloads the
     * goods list.
     */
    @OnClick(R.id.add_goods)
    void addGoods(View v) {
        if (PreferenceUtil.readIntValue(context, "isDue") == 1) {
            new TextViewPW(this, v, "一元购续费", "您的一元夺宝已过期，续费后方可继续参与活动", new TextViewPW.CallBack() {
                @Override
                public void back() {
                    getGoshopTypeList();
                }

                @Override
                public void cancelBack() {
                }
            });
        } else {
            startActivityForResult(new Intent(context, GoGoodsCreateActivity.class), 1);
        }
    }

    /**
     * On success the cached plans are replaced and shown in a picker anchored on the title. A
     * choice compares its price with the balance in userInfo. Example: balance 5.0 and price 10.0
     * show the recharge prompt with no callback. Balance 30.0 calls joinGoshop with the plan id.
     */
    private void getGoshopTypeList() {
        CollectionHelper.getInstance().getShopGoDao().getGoshopTypeList(sessionId, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        MarketTypeResponse marketTypeResponse = (MarketTypeResponse) msg.obj;
                        marketTypes.clear();
                        marketTypes.addAll(marketTypeResponse.result);

                        // GoShopPW gets a view model built from marketTypes, so the position it
                        // returns matches the index into marketTypes.
                        new GoShopPW(GoGoodsGroupActivity.this, title, "续费", 0, GoShopPW.fromModel(marketTypes), new GoShopPW.CallBack() {
                            @Override
                            public void back(int position) {
                                payMoney = marketTypes.get(position).price;
                                if (userInfo.getMoney() < payMoney) {
                                    new TextViewPW(GoGoodsGroupActivity.this, title, "App充值", "您的钱包余额不足，是否去充值？", null);
                                } else {
                                    joinGoshop(marketTypes.get(position).id);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The server charges for the plan. On success only local state changes: the stored balance
     * becomes the cached balance minus payMoney (30.0 and 10.0 store 20.0), and isDue is reset to
     * 0 so the next addGoods opens the editor directly.
     */
    private void joinGoshop(long marketType) {
        CollectionHelper.getInstance().getShopGoDao().joinGoshop(shopId, sessionId, marketType, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        SCToastUtil.showToast(context, "续费成功");
                        UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                        PreferenceUtil.saveIntValue(context, "isDue", 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Every filter change, including the ones from btnClick and onActivityResult, also refreshes
     * the three order counts, then resets paging and loads page 1 for the new orderStatus.
     */
    @OnClick({R.id.order_wait_send_relative, R.id.order_wait_receive_relative, R.id.order_complete_relative})
    void orderBtnClick(View v) {
        getGoWinRecordCount();

        waitSendRelative.setSelected(false);
        waitReceiveRelative.setSelected(false);
        completeRelative.setSelected(false);
        orderPageNo = 1;
        winOrders.clear();
        winOrderAdapter.setListData(null);

        switch (v.getId()) {
            case R.id.order_wait_send_relative:
                waitSendRelative.setSelected(true);
                orderStatus = 3;
                break;
            case R.id.order_wait_receive_relative:
                waitReceiveRelative.setSelected(true);
                orderStatus = 4;
                break;
            case R.id.order_complete_relative:
                completeRelative.setSelected(true);
                orderStatus = 5;
                break;
            default:
                break;
        }
        getGoWinRecordList();
    }

    /**
     * A tap on the tab already shown returns early, so its list is not reloaded. Otherwise all
     * panels are hidden and only the chosen one is shown. The goods tab always reopens on the
     * success filter and the orders tab on wait-send.
     */
    @OnClick({R.id.go_batch_btn, R.id.go_goods_btn, R.id.go_order_btn})
    void btnClick(View v) {
        if (bottomAction == v.getId()) {
            return;
        } else {
            bottomAction = v.getId();
        }

        goBatchBtn.setSelected(false);
        goGoodsBtn.setSelected(false);
        goOrderBtn.setSelected(false);

        goBatchList.setVisibility(View.GONE);
        goodsRelative.setVisibility(View.GONE);
        orderRelative.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.go_batch_btn:
                goBatchBtn.setSelected(true);
                goBatchList.setVisibility(View.VISIBLE);
                // The list and page are reset before the fetch, so the first reply is not appended
                // to rows from an earlier visit.
                goBatchs.clear();
                batchPageNo = 1;
                goBatchListOnLine();
                break;
            case R.id.go_goods_btn:
                goGoodsBtn.setSelected(true);
                goodsRelative.setVisibility(View.VISIBLE);
                goodsBtnClick(successGoods);
                break;
            case R.id.go_order_btn:
                goOrderBtn.setSelected(true);
                orderRelative.setVisibility(View.VISIBLE);
                orderBtnClick(waitSendRelative);
                break;
            default:
                break;
        }
    }

    /**
     * A progress indicator shows until any reply arrives. A non-empty page is appended and the
     * whole list is handed to the adapter again. An empty page steps batchPageNo back, so the next
     * bottom scroll asks for the same page again. Example: page 3 empty sets batchPageNo to 2, and
     * the next scroll increments it to 3.
     */
    private void goBatchListOnLine() {
        startProgress(this);

        CollectionHelper.getInstance().getShopGoDao().goBatchListOnLine(shopId, sessionId, batchPageNo, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        GoBatchListResponse goBatchListResponse = (GoBatchListResponse) msg.obj;
                        if (goBatchListResponse.result.size() > 0) {
                            goBatchs.addAll(goBatchListResponse.result);
                            goBatchAdapter.setListData(goBatchs);
                        } else {
                            if (batchPageNo > 1) batchPageNo--;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same append-or-roll-back handling as goBatchListOnLine, with the status filter sent along
     * and goodsPageNo as the page.
     */
    private void goGoodsList() {
        startProgress(this);
        CollectionHelper.getInstance().getShopGoDao().goGoodsList(shopId, sessionId, status, goodsPageNo, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        GoGoodsListResponse goGoodsListResponse = (GoGoodsListResponse) msg.obj;
                        if (goGoodsListResponse.result.size() > 0) {
                            goGoodses.addAll(goGoodsListResponse.result);
                            goGoodsAdapter.setListData(goGoodses);
                        } else {
                            if (goodsPageNo > 1) goodsPageNo--;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills the three order counters from one reply. Failures leave the previous numbers shown.
     */
    private void getGoWinRecordCount() {
        CollectionHelper.getInstance().getShopGoDao().getGoWinRecordCount(shopId, sessionId, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        WinOrderNumResponse winOrderNumResponse = (WinOrderNumResponse) msg.obj;
                        orderWaitSend.setText(String.valueOf(winOrderNumResponse.result.waitSend));
                        orderWaitReceive.setText(String.valueOf(winOrderNumResponse.result.waitReceive));
                        orderComplete.setText(String.valueOf(winOrderNumResponse.result.finish));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same append-or-roll-back handling, with orderStatus and orderPageNo as the filter and the
     * page.
     */
    private void getGoWinRecordList() {
        startProgress(this);
        CollectionHelper.getInstance().getShopGoDao().getGoWinRecordList(shopId, sessionId, orderStatus, orderPageNo, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        WinOrderListResponse winOrderListResponse = (WinOrderListResponse) msg.obj;
                        if (winOrderListResponse.result.size() > 0) {
                            winOrders.addAll(winOrderListResponse.result);
                            winOrderAdapter.setListData(winOrders);
                        } else {
                            if (orderPageNo > 1) orderPageNo--;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * After the server confirms, removes the goods with this id from the local list and refreshes
     * the adapter, which was given goGoodses through setListData. Nothing is refetched, and page
     * numbers are left as they are.
     */
    public void deleteGoods(final long id) {
        startProgress(this);
        CollectionHelper.getInstance().getShopGoDao().dateleGoGoods(shopId, sessionId, id, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        SCToastUtil.showToast(context, "删除成功");
                        // The iterator's remove avoids a ConcurrentModificationException while
                        // looping. The break stops at the first matching id.
                        Iterator<GoGoods> it = goGoodses.iterator();
                        while (it.hasNext()) {
                            GoGoods goGoods = it.next();
                            if (goGoods.id == id) {
                                it.remove();
                                break;
                            }
                        }
                        goGoodsAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the editor for these goods with request code 1 and, unlike the list click, without
     * checking status.
     */
    public void toGoGoods(GoGoods goGoods) {
        Intent intent = new Intent(context, GoGoodsCreateActivity.class);
        intent.putExtra("goGoods", goGoods);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are sorted by resultCode, not requestCode. A 1 reloads the goods list under the
        // apply filter, so the apply button becomes the selected one. A 2 reopens the current
        // order filter, which refreshes the counts and page 1.
        if (resultCode == 1) {
            goodsBtnClick(applyGoods);
        } else if (resultCode == 2) {
            if (orderStatus == 3) {
                orderBtnClick(waitSendRelative);
            } else if (orderStatus == 4) {
                orderBtnClick(waitReceiveRelative);
            } else if (orderStatus == 5) {
                orderBtnClick(completeRelative);
            }
        } else {
            // Any other result goes to the base class and to the share controller's SSO handler
            // for that request code, if one exists.
            super.onActivityResult(requestCode, resultCode, data);
            /** SSO授权回调 */
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    public void shareGoods(GoGoods goGoods) {
        // Shares the goods image at the 240X240 size token, titled as a one-yuan offer.
        new SharePW(this, title, new UMImage(this, goGoods.image.replace("YM0000", "240X240")), "一元购", null, "", "");
    }

    /**
     * Parallel arrays indexed by the picker position: QR size label, logo drawable and logo
     * half-width. Example: position 1 gives "512X512", the 512 logo and 75.
     */
    private String[] sizes = {"300X300", "512X512", "1024X1024"};
    private Integer[] logos = {R.drawable.go_code_ico_300, R.drawable.go_code_ico_512, R.drawable.go_code_ico_1024};
    private Integer[] logoSizes = {44, 75, 150};
    /**
     * Overwritten from logoSizes on every pick before use, so the starting value of 88 is not used
     * by saveCode.
     */
    private int IMAGE_HALFWIDTH = 88;

    /**
     * Lets the user pick a QR size, builds a page address from the goods id, and draws it as a QR
     * bitmap with the matching logo in the middle. The result is shown in QRCodePW with a file
     * name like "(512X512)name.png".
     */
    public void saveCode(final GoGoods goGoods) {
        new StringListPW(this, title, sizes, 0, new StringListPW.CallBack() {
            @Override
            public void back(int postion, String string) {
                IMAGE_HALFWIDTH = logoSizes[postion];

                String userId = "http://www.shop.example/duobao/" + goGoods.id + ".html";
                // The pixel size is the part before "X" in the label, for example "1024X1024"
                // gives 1024.
                int size = Integer.valueOf(sizes[postion].split("X")[0]);

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), logos[postion]);
                try {
                    // Encodes the address with the decoded logo at the chosen size and half-width,
                    // and replaces the logo bitmap with the result. The UTF-8 constructor is what
                    // declares the IOException caught below.
                    bitmap = cretaeBitmap(new String(userId.getBytes(), "UTF-8"), bitmap, size, IMAGE_HALFWIDTH);
                    new QRCodePW(GoGoodsGroupActivity.this, title, "(" + sizes[postion] + ")" + goGoods.name + ".png", bitmap);
                } catch (WriterException e) {

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
