/*
 * Shows the shop's rebate promotions in a paged list. onCreate binds the views and loads page 1;
 * scrolling to the bottom loads the next page, tapping an item opens AddPromoActivity for editing,
 * and a long press offers deletion. getPromos appends each page to backPromotions and hands the
 * whole list to the adapter. pageNo and canUpdate are the shared paging state: pageNo is rolled
 * back when a request fails, and canUpdate freezes paging when the server reports no more data.
 * Returning from the edit screen with result code 1 clears everything and reloads from page 1.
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
import com.mellavo.manager.adapter.PromoAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BackPromotion;
import com.mellavo.manager.http.entry.api.ProBackDeleteApi;
import com.mellavo.manager.http.entry.api.ProBackListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 返利申请
 */

public class PromoActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.promo_list)
    ListView promoList;

    private PromoAdapter adapter;
    /**
     * Holds every page loaded so far; after each page arrives, the adapter is given this list.
     */
    private List<BackPromotion> backPromotions = new ArrayList<>();
    private int pageNo = 1;  //页数记录
    /**
     * Set false once a request fails with NO_DATA, which turns getPromos into a no-op until
     * onActivityResult resets it.
     */
    private boolean canUpdate = true;  //是否能更新数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_promo);
        ButterKnife.bind(this);

        title.setText("返利申请");
        right.setText("添加");

        adapter = new PromoAdapter(this);
        promoList.setAdapter(adapter);

        getPromos();

        // 滑动加载更多数据
        promoList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads the next page only when the list comes to rest with its last row on
                // screen. For example, first visible 5 plus 5 visible equals an adapter count of
                // 10. pageNo is bumped before the request is built.
                if (lastItem == adapter.getCount() && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getPromos();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // 点击事件，需要进行编辑
        promoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackPromotion backPromotion = adapter.getItem(position);
                // Items with isCheck 0 are still under review and cannot be edited, so only a
                // toast is shown.
                if (backPromotion.getIsCheck() == 0) {
                    SCToastUtil.showToast(context, "该商品正在审核中，请耐心等待！");
                    return;
                }
                Intent intent = new Intent(context, AddPromoActivity.class);
                intent.putExtra("backPromotion", backPromotion);
                // Request code 1; onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(intent, 1);
            }
        });

        // 长按删除该商品
        promoList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new TextViewPW(PromoActivity.this, view, "删除返利商品", "是否删除返利商品？", new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        // Runs only when the confirmation popup's confirm callback fires; cancel
                        // does nothing. The id comes from the adapter's getItemId for the pressed
                        // position.
                        deletePromo(adapter.getItemId(position));
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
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
                startActivityForResult(new Intent(context, AddPromoActivity.class), 1);
                break;
        }
    }

    /**
     * 获取返利中的商品，可能返利商品有多个
     */
    private void getPromos() {
        if (!canUpdate) return;
        //创建请求类对象
        ProBackListApi api = new ProBackListApi(new HttpOnNextListener<List<BackPromotion>>() {
            @Override
            public void onNext(List<BackPromotion> promotions) {
                // Appends the page rather than replacing the list, then passes the accumulated
                // list so the adapter shows pages 1 through pageNo.
                backPromotions.addAll(promotions);
                adapter.setListData(backPromotions);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    // NO_DATA means the last page was already loaded: paging stops, and pageNo is
                    // left pointing at the empty page.
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // 请求失败，页数回退，以便再次滑动时重新请求该页
                pageNo--;
            }
        }, this);
        //给请求类对象传递相关参数
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // pageNo is read when the request is built, so the scroll listener has to increment it
        // before calling.
        api.setPageNo(pageNo);
        //HttpManager添加请求
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 删除返利的某件商品
     */
    private void deletePromo(final long id) {
        //创建请求类对象
        ProBackDeleteApi api = new ProBackDeleteApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Removes only the first promotion whose id matches; if none matches, the list is
                // unchanged but the adapter is still notified.
                Iterator<BackPromotion> iterator = backPromotions.iterator();
                while (iterator.hasNext()) {
                    BackPromotion backPromotion = iterator.next();
                    if (backPromotion.getId() == id) {
                        iterator.remove();
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, this);
        //给请求类对象传递相关参数
        api.setId(id);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        //HttpManager添加请求
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from the edit screen means data changed. The local list and the adapter
        // are emptied, and paging restarts at page 1 with canUpdate restored so the fresh load is
        // not blocked.
        if (resultCode == 1) {  //代表修改了数据
            backPromotions.clear();
            adapter.setListData(null);
            pageNo = 1;
            canUpdate = true;
            getPromos();
        }
    }

}
