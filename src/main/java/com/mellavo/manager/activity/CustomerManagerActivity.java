/*
 * Lists a shop's customers 20 per page, with a search by phone and shortcuts for messaging one
 * customer or all loaded ones. onCreate fetches the total count and page 1. Scrolling to the end
 * while idle asks for the next page, and each reply is appended to customers and pushed to the
 * adapter. pageNo, mobile, canUpdate, loading and requestSeq are shared by the scroll listener,
 * the search callback and the reply handlers. A search resets them and restarts at page 1, and
 * requestSeq lets replies to older requests be dropped.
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
import com.mellavo.manager.adapter.CustomerListAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Customer;
import com.mellavo.manager.http.entry.api.ShopCustomerListApi;
import com.mellavo.manager.http.entry.api.ShopCustomerTotalApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.EditTextPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.customer_count)
    TextView customerCount;
    @Bind(R.id.customer_list)
    ListView customerList;

    /**
     * The page to request next. The scroll listener raises it before loading, and a reply handler
     * lowers it again after an error other than -1.
     */
    private int pageNo = 1;

    private CustomerListAdapter adapter;

    /**
     * Accumulates every loaded page in order; the adapter is handed this same list after each
     * change.
     */
    private List<Customer> customers = new ArrayList<>();

    private String mobile = "";

    /**
     * Turned false when the server answers with code -1; getCustomerList then does nothing until a
     * new search sets it true again.
     */
    private boolean canUpdate = true;

    /**
     * True while a page request is pending. Load-more waits until it has been answered.
     */
    private boolean loading = false;

    /**
     * Counts page requests. Only the reply to the latest request is applied.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_customer_manager);
        ButterKnife.bind(this);

        title.setText("客户管理");
        right.setText("查找客户");

        adapter = new CustomerListAdapter(this);
        customerList.setAdapter(adapter);
        customerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Customer data = adapter.getItem(i);
                Intent intent = new Intent(context, AgencyMsgActivity.class);
                // A single customer's id is sent as shopIds with sendMsgType 1. The send-to-all
                // button opens the same screen with type 2 and a list of ids.
                intent.putExtra("shopIds", data.getId() + "");
                intent.putExtra("sendType", 2);
                intent.putExtra("sendMsgType", 1);
                context.startActivity(intent);
            }
        });
        //加载更多
        customerList.setOnScrollListener(new AbsListView.OnScrollListener() {
            //lastItem记录最后一行的位置
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Fires when the last visible position equals the number of loaded rows. For
                // example, first visible 5 plus 15 visible is 20, and with 20 rows loaded, page 2
                // is requested.
                if (!loading && lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getCustomerList();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //记录最后一行的位置
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
        // The count and the first page are separate requests, and their replies may come in any
        // order.
        getCount();
        getCustomerList();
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

    /**
     * 获得客户数量
     */
    private void getCount() {
        ShopCustomerTotalApi api = new ShopCustomerTotalApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer i) {
                customerCount.setText("您共有" + i + "位客户关注");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取客户列表
     */
    private void getCustomerList() {
        if (!canUpdate) {
            return;
        }
        loading = true;
        // Each call takes a fresh number, and a reply whose number is no longer the latest is
        // ignored. For example, if request 3 for page 2 is still pending when a search starts
        // request 4, its reply is dropped, so old rows do not mix into the search results.
        final int seq = ++requestSeq;
        ShopCustomerListApi api = new ShopCustomerListApi(new HttpOnNextListener<List<Customer>>() {
            @Override
            public void onNext(List<Customer> list) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                customers.addAll(list);
                adapter.setListData(customers);
            }

            @Override
            public void onError(Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // Only code -1 ends paging. Other errors leave canUpdate true, so the next scroll
                // to the end requests the same page again.
                if (e instanceof HttpTimeException) {
                    int code = ((HttpTimeException) e).getCode();
                    if (code == -1) {//查询不到
                        canUpdate = false;
                        return;
                    }
                }
                // Undoes the increment made by the scroll listener, so the next attempt asks for
                // the same page.
                pageNo--;
            }

            @Override
            public void onCancel() {
                if (seq == requestSeq) {
                    loading = false;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(pageNo);
        api.setMobile(mobile);
        api.setRow(20);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.msg_record, R.id.msg_to_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                new EditTextPW(CustomerManagerActivity.this, view, "查找客户",
                        "", null, new EditTextPW.CallBackEdit() {
                    @Override
                    public void numBack(int num) {

                    }

                    @Override
                    public void back() {

                    }

                    @Override
                    public void customerPhone(String phoneNum) {
                        // A new search starts from page 1 with an empty list and reopens paging.
                        // The increment of requestSeq inside getCustomerList makes any reply still
                        // pending for the old query be ignored.
                        pageNo = 1;
                        customers.clear();
                        adapter.setListData(customers);
                        mobile = phoneNum;
                        canUpdate = true;
                        getCustomerList();
                    }
                });
                break;
            case R.id.msg_record:
                Intent intent = new Intent(this, MsgRecordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.msg_to_all:
                // Only customers already loaded by paging are included, not the full total shown
                // in the count.
                if (customers.size() == 0) {
                    SCToastUtil.showToast(context, "您还没有客户");
                    return;
                }
                String ids = "";
                // Joins the ids with commas and no trailing comma: for example, ids 7, 9 and 12
                // give "7,9,12".
                for (int i = 0; i < customers.size(); i++) {
                    if (i == customers.size() - 1) {
                        ids = ids + customers.get(i).getId();
                    } else {
                        ids = ids + customers.get(i).getId() + ",";
                    }
                }
                Intent intent1 = new Intent(context, AgencyMsgActivity.class);
                intent1.putExtra("shopIds", ids);
                intent1.putExtra("sendType", 2);
                intent1.putExtra("sendMsgType", 2);
                context.startActivity(intent1);
                break;
        }
    }
}
