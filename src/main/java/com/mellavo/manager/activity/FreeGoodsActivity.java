/*
 * Lists the shop's zero-price goods under three review-status tabs, loading them ten per page from
 * the server and appending each page to one in-memory list that feeds the adapter. Picking a tab,
 * pulling down to refresh or returning from the create screen all post the same handler message.
 * That message resets the page number, the list and the paging flag, bumps a generation counter so
 * late replies from the old listing are dropped, and fetches page one. Scrolling to the bottom
 * fetches the next page. Per-item actions chosen from a popup call their own server APIs and patch
 * the local list on success.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.FreeGoodsAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.entry.FreeProduct;
import com.mellavo.manager.http.entry.api.DeleteFreeGoodsApi;
import com.mellavo.manager.http.entry.api.FreeGoodsListApi;
import com.mellavo.manager.http.entry.api.UpdateOpenFreeGoodsApi;
import com.mellavo.manager.http.entry.api.UpdateStockNumApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.mellavo.manager.widows.GoodsMorePW;
import com.mellavo.manager.widows.ModifyFreeSpecPW;
import com.mellavo.manager.widows.SharePW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeGoodsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.wait_examine_linear)
    LinearLayout waitExamineLinear;
    @Bind(R.id.examine_success_linear)
    LinearLayout examineSuccessLinear;
    @Bind(R.id.examine_fail_linear)
    LinearLayout examineFailLinear;
    @Bind(R.id.free_goods_list)
    DropDownListView freeGoodsList;

    private FreeGoodsAdapter adapter;
    /**
     * Review-status filter sent with each list request: 0 for the waiting tab, 1 for approved, 2
     * for rejected. Only the tab clicks set it, just before they post the reset message.
     */
    private int status = 0;
    /**
     * One-based page to request next; the handler resets it to 1, the bottom-scroll listener
     * raises it, and it is lowered again when a page fails to load.
     */
    private int pagerNo = 1;
    /**
     * Cleared when the server reports error code -1; after that freeGoodsList returns at once
     * until the next reset sets it back.
     */
    private boolean canUpdate = true;
    /**
     * Accumulates every page loaded since the last reset; the adapter is handed this same list
     * each time, so removals and edits show after setListData.
     */
    private List<FreeGoods> freeGoods = new ArrayList<>();
    /**
     * Raised by each reset, so replies to requests made before the reset are ignored.
     */
    private int requestGen = 0;
    /**
     * Launch extra: 1 opens on the approved tab; any other value, or no extra at all, opens the
     * waiting tab.
     */
    private int isSuccess = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_goods);
        ButterKnife.bind(this);

        title.setText("零元购");
        right.setText("添加");

        isSuccess = getIntent().getIntExtra("isSuccess", 0);
        adapter = new FreeGoodsAdapter(this);
        freeGoodsList.setAdapter(adapter);
        // onViewClicked only posts the reset message, so the first load runs after onCreate
        // returns, once the scroll and refresh listeners below are installed.
        if (isSuccess == 1) {
            onViewClicked(examineSuccessLinear);
        } else {
            onViewClicked(waitExamineLinear);
        }

        freeGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() { // 滑动到底部加载更多
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when the visible range ends one row past the adapter's item
                // count and scrolling has just stopped; with 10 goods loaded it fires when
                // firstVisibleItem + visibleItemCount is 11.
                if (lastItem - 1 == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // The page number is raised before the request so that the request asks
                        // for the next page; if the request fails with any code other than -1,
                        // onError lowers it back.
                        pagerNo++;
                        freeGoodsList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is allowed only while the first row is at the top, so a downward
                // drag in mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0) {
                    freeGoodsList.isRefreshable = true;
                } else {
                    freeGoodsList.isRefreshable = false;
                }
            }
        });

        freeGoodsList.setonRefreshListener(onRefreshListener);
    }

    //下拉刷新的实现过程
    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {
        // Waits one second on a background thread, then posts the reset message. Both the reset
        // and onRefreshComplete run later on the main thread, so the refresh header closes
        // independently of when the network reload finishes.
        public void onRefresh() {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(1);
                    return null;
                }

                protected void onPostExecute(Void result) {
                    freeGoodsList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * 重置列表并重新加载第一页
     */
    private Handler mHandler = new Handler() {
        // Created on the main thread, so reset messages posted from the refresh task's background
        // thread also run on the main thread, where the list and adapter live.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pagerNo = 1;
                // Raising the generation before fetching makes any reply still in flight from the
                // previous tab or page compare unequal and be discarded, so it cannot append old
                // goods to the new list.
                requestGen++;
                freeGoods.clear();
                canUpdate = true;
                // Empties the visible list at once rather than leaving the old tab's goods on
                // screen until page one arrives.
                adapter.setListData(freeGoods);
                freeGoodsList();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired: resumed here and paused in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.wait_examine_linear, R.id.examine_success_linear, R.id.examine_fail_linear})
    public void onViewClicked(View view) {
        // Each tab case marks only its own tab as selected, sets the status filter and posts the
        // reset. The add button opens the create screen with request code 5, which
        // onActivityResult watches.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivityForResult(new Intent(FreeGoodsActivity.this, FreeGoodsCreateActivity.class), 5);
                break;
            case R.id.wait_examine_linear:
                examineSuccessLinear.setSelected(false);
                examineFailLinear.setSelected(false);
                waitExamineLinear.setSelected(true);
                status = 0;
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.examine_success_linear:
                waitExamineLinear.setSelected(false);
                examineFailLinear.setSelected(false);
                examineSuccessLinear.setSelected(true);
                status = 1;
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.examine_fail_linear:
                waitExamineLinear.setSelected(false);
                examineSuccessLinear.setSelected(false);
                examineFailLinear.setSelected(true);
                status = 2;
                mHandler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * 零元购商品列表接口
     */
    private void freeGoodsList() {
        if (!canUpdate) return;
        // Snapshot of the generation at send time; both callbacks compare it with the current
        // value and do nothing if a reset has happened since.
        final int gen = requestGen;
        FreeGoodsListApi api = new FreeGoodsListApi(new HttpOnNextListener<List<FreeGoods>>() {

            @Override
            public void onNext(List<FreeGoods> freeGoodses) {
                if (gen != requestGen) return;
                // Pages are appended rather than replaced, so page 2's goods land after page 1's
                // ten.
                freeGoods.addAll(freeGoodses);
                adapter.setListData(freeGoods);
            }

            @Override
            public void onError(Throwable e) {
                if (gen != requestGen) return;
                if (e instanceof HttpTimeException) {
                    int code = ((HttpTimeException) e).getCode();
                    // Code -1 stops further paging until the next reset; if it happens on page 3,
                    // the page number stays 3.
                    if (code == -1) {
                        canUpdate = false;
                    }
                }
                // For any other failure the page number steps back, so the next bottom scroll asks
                // again for the same page. For example, a failed page 3 leaves it at 2, and the
                // next scroll raises it back to 3. Page 1 is never lowered.
                if (canUpdate && pagerNo > 1) {
                    pagerNo--;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setStatus(status);
        api.setPagerNo(pagerNo);
        // Fixed page size of ten, matching the ten-per-page append.
        api.setPagerSize(10);

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 更多
     *
     * @param item
     */
    public void goodsMore(final FreeGoods item) {
        // Shows the action popup anchored on the title view; each callback passes the chosen item
        // on to the matching action in this activity.
        new GoodsMorePW(this, title, item, new GoodsMorePW.CallBack() {
            @Override
            public void shareBack() {
                share(item);
            }

            @Override
            public void openBack() {
                open(item);
            }

            @Override
            public void modifyBack() {
                editStock(item);
            }

            @Override
            public void deleteBack() {
                delete(item.getId());
            }

            @Override
            public void pictureBack() {
                Intent intent = new Intent(FreeGoodsActivity.this, FreePictureActivity.class);
                intent.putExtra("freeGoods", item);
                startActivity(intent);
            }
        });
    }

    /**
     * 转发零元购
     *
     * @param goods
     */
    private void share(FreeGoods goods) {

        // This local title is the share headline and hides the title view field, which is why the
        // popup below is anchored on this.title.
        String title = "天了噜，免费领价值" + goods.getMarketPrice() + "元的" + goods.getName() + "一件，手..慢..无!!! ";
        String url = "http://www.microshop.example/free/" + goods.getId() + ".html";
        // Replaces each YM0000 token in the goods image path with 240X240 before building the
        // share image.
        UMImage image = new UMImage(FreeGoodsActivity.this, goods.getImage().replace("YM0000", "240X240"));
        String content = "只需付邮件就可以免费拥有，邮费全程还享受担保交易、放心、可靠！";
        String mCode = "";
        new SharePW(this, this.title, image, title, content, url, mCode);

    }

    /**
     * 删除
     *
     * @param id
     */
    private void delete(final long id) {
        DeleteFreeGoodsApi api = new DeleteFreeGoodsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Removes only the first local entry with the deleted id and refreshes the adapter
                // without reloading from the server. This reply is not checked against requestGen,
                // so after a reset the id may simply not be found.
                SCToastUtil.showToast(context, "已删除");
                Iterator<FreeGoods> iterator = freeGoods.iterator();
                while (iterator.hasNext()) {
                    FreeGoods f = iterator.next();
                    if (f.getId() == id) {
                        iterator.remove();
                        break;
                    }
                }
                adapter.setListData(freeGoods);
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(id);

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 修改产品规格弹窗
     *
     * @param item
     */
    private void editStock(final FreeGoods item) {
        new ModifyFreeSpecPW(this, this.title, item, new ModifyFreeSpecPW.CallBack() {
            @Override
            public void back(int hasSpec, int stockNum, List<FreeProduct> freeProductList) {
                String spec = "";
                // A specs JSON array is built only when the item has specs and at least one is
                // returned; otherwise spec stays empty. For example, two specs give an array of
                // two objects, each holding name and stockNum.
                if (hasSpec != 0 && freeProductList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < freeProductList.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("name", freeProductList.get(i).getName());
                            object.put("stockNum", freeProductList.get(i).getStockNum());
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    spec = array.toString();
                }
                // The total stock count is converted to a string for the request.
                updateStockNum(item.getId(), hasSpec, stockNum + "", spec);
            }
        });
    }

    /**
     * 更新库存
     *
     * @param goodsId
     * @param hasSpec
     * @param stockNum
     * @param specs
     */
    private void updateStockNum(long goodsId, int hasSpec, String stockNum, String specs) {
        UpdateStockNumApi api = new UpdateStockNumApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Success only shows a toast; the local list and adapter are left unchanged.
                SCToastUtil.showToast(context, "库存已更新");
            }
        }, this);
        api.setGoodsId(goodsId);
        api.setSessionId(sessionId);
        api.setHasSpec(hasSpec);
        api.setStockNum(stockNum);
        api.setSpecs(specs);

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 切换商品开启状态
     */
    private void open(final FreeGoods item) {
        int isOpen = item.getIsOpen();
        // Any value other than 1 counts as closed, so the request asks for 1; an item currently at
        // 1 asks for 0.
        if (isOpen == 1) {
            isOpen = 0;
        } else {
            isOpen = 1;
        }
        final int finalIsOpen = isOpen;
        UpdateOpenFreeGoodsApi api = new UpdateOpenFreeGoodsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The local copy with the matching id is updated only after the server confirms,
                // so a failed request leaves the list showing the old state.
                Iterator<FreeGoods> iterator = freeGoods.iterator();
                while (iterator.hasNext()) {
                    FreeGoods f = iterator.next();
                    if (item.getId() == f.getId()) {
                        f.setIsOpen(finalIsOpen);
                        break;
                    }
                }
                adapter.setListData(freeGoods);
                SCToastUtil.showToast(context, "操作成功");
            }
        }, this);
        api.setGoodsId(item.getId());
        api.setSessionId(sessionId);
        api.setIsOpen(isOpen);

        HttpManager.getInstance().doHttpDeal(api);
    }

    public void gotoGoodsDetail(FreeGoods item) {
        Intent intent = new Intent(FreeGoodsActivity.this, FreeGoodsCreateActivity.class);
        // Opens the create screen with the item's id and the same request code 5 as the add
        // button, so a result of 1 from either one reloads the waiting tab.
        intent.putExtra("goodsId", item.getId());
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the create screen switches to the waiting tab and reloads. Every other
        // result goes to the superclass and then to the share SDK, so share callbacks are still
        // delivered.
        if (requestCode == 5 && resultCode == 1) {
            onViewClicked(waitExamineLinear);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // 分享结果交给友盟处理
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
