/*
 * Shows a shop's stored statistics. onCreate inflates the layout, binds the views and reads one
 * DataItem for the inherited shopId from the local statistics database. It writes the visitor
 * counts, order counts and money totals into the bound TextViews. Tapping one of the three summary
 * rows opens StatisticDetailsActivity and tells it which row was chosen, while the back header
 * closes the screen.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.StatisticDbManager;
import com.mellavo.manager.http.entry.DataItem;
import com.umeng.analytics.MobclickAgent;

public class StatisticManagerActivity extends BaseActivity {

    private DataItem dataItem;

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.visitor_today)
    TextView visitorToday;
    @Bind(R.id.visitor_total)
    TextView visitorTotal;
    @Bind(R.id.order_today)
    TextView orderToday;
    @Bind(R.id.order_total)
    TextView orderTotal;
    @Bind(R.id.money_today)
    TextView moneyToday;
    @Bind(R.id.money_total)
    TextView moneyTotal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_statistic);
        // Binding must follow setContentView so the view ids exist, and must come before any use
        // of the fields below.
        ButterKnife.bind(this);
        title.setText("数据统计");

        dataItem = StatisticDbManager.getInstance(context).getStatistic(shopId);
        // Counts are turned into text by concatenating them with an empty string. The two money
        // values are formatted with two decimals, so 12.5 shows as 12.50.
        visitorToday.setText(dataItem.getShopVisitorToDay() + "");
        visitorTotal.setText(dataItem.getShopVisitorTotal() + "");
        orderToday.setText(dataItem.getShopOrderToDay() + "");
        orderTotal.setText(dataItem.getShopOrderTotal() + "");
        moneyToday.setText(String.format("%.2f", dataItem.getShopOrderMoneyToDay()));
        moneyTotal.setText(String.format("%.2f", dataItem.getShopOrderMoneyTotal()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is paired: onResume marks the page as shown and onPause marks it
        // as left.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.visitor_linear, R.id.order_linear, R.id.money_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.visitor_linear:
            case R.id.order_linear:
            case R.id.money_linear:
                Intent intent = new Intent(context, StatisticDetailsActivity.class);
                // The clicked row's resource id itself is passed as "action", so the details
                // screen must compare against these same R.id values.
                intent.putExtra("action", view.getId());
                startActivity(intent);
                break;
        }
    }
}
