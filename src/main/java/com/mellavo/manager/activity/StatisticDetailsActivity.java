/*
 * Shows one month of shop statistics (money, orders or visitors), chosen by the "action" intent
 * extra, which holds one of three view ids. onCreate sets the headings for that action, builds the
 * last five months as "yyyy-MM" labels starting with the current one, and loads the newest.
 * Tapping the month button opens a list of those labels, and a pick reloads the same statistic for
 * that month. All three loaders fill the one adapter with the reply.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.StatisticDetailAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DataDetail;
import com.mellavo.manager.http.entry.api.ShopOrderCountApi;
import com.mellavo.manager.http.entry.api.ShopOrderMoneyCountApi;
import com.mellavo.manager.http.entry.api.ShopVisitorApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.widows.StringListPW;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

public class StatisticDetailsActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.data_list)
    ListView dataList;

    private StatisticDetailAdapter adapter;

    /**
     * Compared with three view ids. 0, the default, or any other value matches none of them, which
     * leaves the headings as laid out and fetches nothing.
     */
    private int action = 0;

    private Calendar cal = Calendar.getInstance();
    private int showYear;
    private int showMonth;
    /**
     * Five month labels, newest first; index 0 is the current month.
     */
    private String[] monthStrs = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_statistic_detail);
        ButterKnife.bind(this);

        action = getIntent().getIntExtra("action", 0);
        switch (action) {
            case R.id.money_linear:
                title.setText("金额数据列表");
                leftText.setText("交易日期");
                rightText.setText("成交额");
                break;
            case R.id.order_linear:
                title.setText("订单数据列表");
                leftText.setText("交易日期");
                rightText.setText("订单量");
                break;
            case R.id.visitor_linear:
                title.setText("访客数据列表");
                leftText.setText("访问日期");
                rightText.setText("访客量");
                break;
        }

        adapter = new StatisticDetailAdapter(this);
        dataList.setAdapter(adapter);

        // 数据月份
        showYear = cal.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to get a month from 1 to 12.
        showMonth = cal.get(Calendar.MONTH) + 1;
        for (int i = 0; i < monthStrs.length; i++) {
            // Once the count passes January it wraps to December of the year before. Example: in
            // month 2 of year Y the labels are Y-02, Y-01, (Y-1)-12, (Y-1)-11 and (Y-1)-10.
            if (showMonth == 0) {
                showYear = showYear - 1;
                showMonth = 12;
            }
            // Months below 10 get a leading zero, so every label is the year, a dash and two
            // digits.
            if (showMonth < 10) {
                monthStrs[i] = showYear + "-0" + showMonth;
            } else {
                monthStrs[i] = showYear + "-" + showMonth;
            }
            showMonth--;
        }
        // The button shows the month that is loaded.
        right.setText(monthStrs[0]);
        switch (action) {
            case R.id.money_linear:
                money(monthStrs[0]);
                break;
            case R.id.order_linear:
                order(monthStrs[0]);
                break;
            case R.id.visitor_linear:
                visitor(monthStrs[0]);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Asks for page 1 with row set to 31 for the given month label; the reply replaces the
     * adapter's data.
     */
    private void visitor(String visitMonth) {
        ShopVisitorApi shopVisitorApi = new ShopVisitorApi(new HttpOnNextListener<List<DataDetail>>() {
            @Override
            public void onNext(List<DataDetail> dataDetails) {
                adapter.setListData(dataDetails);
            }
        }, this);
        shopVisitorApi.setShopId(shopId);
        shopVisitorApi.setSessionId(sessionId);
        shopVisitorApi.setVisitMonth(visitMonth);
        shopVisitorApi.setPageNo(1);
        shopVisitorApi.setRow(31);
        HttpManager.getInstance().doHttpDeal(shopVisitorApi);
    }

    /**
     * Same request shape as visitor, using the order count request.
     */
    private void order(String visitMonth) {
        ShopOrderCountApi shopOrderCountApi = new ShopOrderCountApi(new HttpOnNextListener<List<DataDetail>>() {
            @Override
            public void onNext(List<DataDetail> dataDetails) {
                adapter.setListData(dataDetails);
            }
        }, this);
        shopOrderCountApi.setShopId(shopId);
        shopOrderCountApi.setSessionId(sessionId);
        shopOrderCountApi.setVisitMonth(visitMonth);
        shopOrderCountApi.setPageNo(1);
        shopOrderCountApi.setRow(31);
        HttpManager.getInstance().doHttpDeal(shopOrderCountApi);
    }

    /**
     * Same request shape as visitor, using the order money request.
     */
    private void money(String visitMonth) {
        ShopOrderMoneyCountApi shopMoneyOrderCountApi = new ShopOrderMoneyCountApi(new HttpOnNextListener<List<DataDetail>>() {
            @Override
            public void onNext(List<DataDetail> dataDetails) {
                adapter.setListData(dataDetails);
            }
        }, this);
        shopMoneyOrderCountApi.setShopId(shopId);
        shopMoneyOrderCountApi.setSessionId(sessionId);
        shopMoneyOrderCountApi.setVisitMonth(visitMonth);
        shopMoneyOrderCountApi.setPageNo(1);
        shopMoneyOrderCountApi.setRow(31);
        HttpManager.getInstance().doHttpDeal(shopMoneyOrderCountApi);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The popup lists monthStrs, and the callback's position indexes the same array,
                // so the label and the request both use the chosen month.
                new StringListPW(this, view, monthStrs, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int position, String name) {
                        right.setText(monthStrs[position]);
                        switch (action) {
                            case R.id.money_linear:
                                money(monthStrs[position]);
                                break;
                            case R.id.order_linear:
                                order(monthStrs[position]);
                                break;
                            case R.id.visitor_linear:
                                visitor(monthStrs[position]);
                                break;
                        }
                    }
                });
                break;
        }
    }
}
