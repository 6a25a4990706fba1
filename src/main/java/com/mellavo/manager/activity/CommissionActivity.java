/*
 * Lets a shop publish a commission promotion at a chosen rebate percentage, and lists promotions
 * below a header form. onCreate reads the user and shop records from local databases. addView then
 * builds the form, the adapter and the paging, and calls getMyCommission, which loads the shop's
 * own promotions and chains into getAllCommission to append the paged results. Publishing is free
 * when the shop grade is above 1. Otherwise it goes through a pay record and a payment window with
 * wallet, online and ZS web routes, and every successful route resets paging and reloads the list.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.CommissionAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CommissionSpreadManageAjaxApi;
import com.mellavo.manager.http.entry.api.FindSelfCommissionSpreadApi;
import com.mellavo.manager.http.entry.api.PublishCommissionSpreadApi;
import com.mellavo.manager.http.entry.api.PublishCommissionSpreadPayApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class CommissionActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.comm_list)
    ListView commList;
    /**
     * commRebate and submit live in the inflated header view rather than the bound layout, so
     * addView sets them instead of the binder.
     */
    private EditText commRebate;

    private TextView submit;

    /**
     * Holds the shop's own promotions, followed by each page of all promotions. getMyCommission
     * clears it and refills it from the start.
     */
    private List<CommissionInfo> commissionInfos = new ArrayList<>();
    private CommissionAdapter adapter;
    /**
     * Amount taken from the latest pay record, or 0 if none has arrived. publish subtracts it from
     * the stored balance.
     */
    private double payMoney = 0;

    private ShopInfo shopInfo;

    /**
     * Page number used by getAllCommission only; getMyCommission always asks for page 1.
     */
    private int pageNo = 1;

    /**
     * Cleared when getAllCommission hits NO_DATA. Every successful publish or payment sets it
     * back, together with pageNo = 1, before reloading.
     */
    private boolean canUpdate = true;
    private UserInfo userInfo;
    /**
     * Pay record kept from the pay request until the payment completes. queryPayStatus reads its
     * id, and the completion callbacks reset it to null.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commission);
        ButterKnife.bind(this);

        title.setText("佣金推广");
        right.setText("说明");

        // userInfo supplies the balance that is passed to PayPW and used in publish. shopInfo
        // supplies the grade that is checked on submit.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        addView();
    }

    private void addView() {

        View headView = LayoutInflater.from(context).inflate(R.layout.comm_linear, null);
        commRebate = ViewHolder.get(headView, R.id.comm_rebate);
        submit = ViewHolder.get(headView, R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebate is validated before any dialog opens, so an invalid value never
                // reaches a request.
                if (!validateInput())
                    return;

                String message;
                // A grade above 1 means free publishing. The dialog text here and the confirm
                // callback below branch on this same test.
                if (shopInfo.getGrade() > 1) {
                    message = "您已开通诚信店铺（皇冠店铺），因此将免费为您发布佣金推广，是否需要发布？";
                } else {
                    message = "发布佣金推广需要一次性支付50元，您设置的佣金比例为" + commRebate.getText().toString() + "%，是否需要发布？";
                }

                new TextViewPW(CommissionActivity.this, title, "佣金推广", message, new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        // Free shops publish straight away. Other shops first request a pay
                        // record, and publishing follows from the payment callbacks.
                        if (shopInfo.getGrade() > 1) {
                            publish();
                        } else {
                            publishCommissionSpread();
                        }
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
            }
        });
        // The header is added before setAdapter, the order that older Android ListView versions
        // require for header views.
        commList.addHeaderView(headView);

        adapter = new CommissionAdapter(this);
        commList.setAdapter(adapter);
        commList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the header view
                if (position < commList.getHeaderViewsCount()) {
                    return;
                }
                // The header takes position 0, so with one header a tap at position 3 maps to
                // adapter item 2.
                position = position - commList.getHeaderViewsCount();
                CommissionInfo item = adapter.getItem(position);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", item.getShop().getName());
                intent.putExtra("webUrl", "http://www.microshop.example/" + item.getShop().getId());
                context.startActivity(intent);
            }
        });
        commList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem includes the header row, so the bottom is reached when lastItem - 1
                // equals the item count. With 10 items, rows 5 to 10 visible give 5 + 6 = 11, and
                // 11 - 1 = 10 loads the next page.
                if (lastItem - 1 == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        pageNo++;
                        getAllCommission();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // The first load starts only once the adapter exists, because both load callbacks pass
        // their data to it.
        getMyCommission();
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

    private boolean validateInput() {
        // Empty input is refused before the range check, so the parse below never receives blank
        // text.
        if (commRebate.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "佣金比例 1-50之间 的整数！");
            return false;
        }

        // Accepts 1 to 50 inclusive: 50 passes, while 51 and 0 get the same toast.
        if (Integer.parseInt(commRebate.getText().toString()) > 50 || Integer.parseInt(commRebate.getText().toString()) < 1) {
            SCToastUtil.showToast(context, "佣金比例 1-50 之间 的整数！");
            return false;
        }
        return true;
    }

    private void publishCommissionSpread() {
        final PublishCommissionSpreadPayApi payApi = new PublishCommissionSpreadPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord result) {
                payRecord = result;
                // The amount charged comes from the server's pay record, not from a local
                // constant.
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        payApi.setShopId(shopId);
        payApi.setSessionId(sessionId);
        payApi.setProportion(commRebate.getText().toString());
        // Days is sent as the fixed text 9999, the same value publish sends.
        payApi.setDays("9999");
        HttpManager.getInstance().doHttpDeal(payApi);
    }

    private void showPayWindow() {
        // Each callback ends one payment route. A wallet payment goes on to publish. An online
        // payment is treated as already published and only reloads the list. The ZS route opens a
        // web page whose result comes back through onActivityResult.
        new PayPW(CommissionActivity.this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Cleared before publish; publish's reply then subtracts payMoney from the stored
                // balance.
                payRecord = null;
                publish();
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "发布成功！");
                payRecord = null;
                // Resets paging and turns loading back on, since a NO_DATA error may have turned
                // it off, before the full reload.
                pageNo = 1;
                canUpdate = true;
                getMyCommission();
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://www.microshop.example/NetPayMent_netPayMentPayTran" + "?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                // Request code 102 is matched in onActivityResult to start the payment check.
                // payRecord is left set so that queryPayStatus can send its id.
                startActivityForResult(intent, 102);
            }
        });
    }

    private void publish() {
        PublishCommissionSpreadApi publishCommissionSpreadApi = new PublishCommissionSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object result) {
                // Writes userInfo's balance minus payMoney to the local user database. payMoney is
                // whatever the last pay record set, or 0 if there was none.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "发布成功！");
                pageNo = 1;
                canUpdate = true;
                getMyCommission();
            }
        }, this);
        publishCommissionSpreadApi.setShopId(shopId);
        publishCommissionSpreadApi.setSessionId(sessionId);
        publishCommissionSpreadApi.setProportion(commRebate.getText().toString());
        publishCommissionSpreadApi.setDays("9999");
        HttpManager.getInstance().doHttpDeal(publishCommissionSpreadApi);
    }

    private void getMyCommission() {
        FindSelfCommissionSpreadApi findSelfCommissionSpreadApi = new FindSelfCommissionSpreadApi(new HttpOnNextListener<List<CommissionInfo>>() {
            @Override
            public void onNext(List<CommissionInfo> result) {
                for (CommissionInfo commissionInfo : result) {
                    // The shop's own promotions are marked with state -1 before they take the
                    // front of the list.
                    commissionInfo.setState(-1);
                }
                // Clearing here makes every reload start over: the shop's own promotions first,
                // then the getAllCommission pages appended after them.
                commissionInfos.clear();
                commissionInfos.addAll(result);
                getAllCommission();
            }

            @Override
            public void onError(Throwable e) {
                // When the shop has no promotions of its own, the chain still moves on to
                // getAllCommission. Any other error stops it here.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    getAllCommission();
                }
            }
        }, this);
        findSelfCommissionSpreadApi.setShopId(shopId);
        findSelfCommissionSpreadApi.setSessionId(sessionId);
        // Own promotions are always requested as page 1 with row 10, whatever the current pageNo
        // is.
        findSelfCommissionSpreadApi.setPageNo(1);
        findSelfCommissionSpreadApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(findSelfCommissionSpreadApi);
    }

    public void getAllCommission() {
        // Returns without a request after NO_DATA, until a publish or payment sets canUpdate
        // again.
        if (!canUpdate) {
            return;
        }
        CommissionSpreadManageAjaxApi findSelfCommissionSpreadApi = new CommissionSpreadManageAjaxApi(new HttpOnNextListener<List<CommissionInfo>>() {
            @Override
            public void onNext(List<CommissionInfo> result) {
                commissionInfos.addAll(result);
                adapter.setListData(commissionInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                    // The list is still handed to the adapter on NO_DATA, so the own promotions
                    // from getMyCommission appear even when no page follows.
                    adapter.setListData(commissionInfos);
                }
            }
        }, this);
        findSelfCommissionSpreadApi.setShopId(shopId);
        findSelfCommissionSpreadApi.setSessionId(sessionId);
        findSelfCommissionSpreadApi.setPageNo(pageNo);
        findSelfCommissionSpreadApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(findSelfCommissionSpreadApi);
    }

    public void share(CommissionInfo info) {
        String shareTitle = info.getShop().getName() + "（微店）";
        String shareContent = " --- 不容错过的好店";
        // The share link carries the shop id, with the promotion's ExclusiveAk value as the ycsSpr
        // query parameter.
        String url = "http://www.microshop.example/" + info.getShop().getId() + "?ycsSpr=" + info.getExclusiveAk();
        // String.replace swaps every YM0000 in the image URL, not only the first.
        UMImage image = new UMImage(this, info.getShop().getImage().replace("YM0000", "240X240"));
        new SharePW(this, title, image, shareTitle, shareContent, url, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102 with result code 10 triggers the payment check. Every other result goes
        // to the superclass and to UMShareAPI so that share callbacks can complete.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object result) {
                SCToastUtil.showToast(context, "发布成功！");
                payRecord = null;
                pageNo = 1;
                canUpdate = true;
                getMyCommission();
            }
        }, CommissionActivity.this);
        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        // Depends on payRecord still holding the record from publishCommissionSpread, which the ZS
        // route leaves set.
        queryPayStatusApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Shows the explanation text from resources and passes no callback, unlike the
                // submit dialog.
                new TextViewPW(CommissionActivity.this, view, "佣金说明", getResources().getString(R.string.commission), null);
                break;
        }
    }
}
