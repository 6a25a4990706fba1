package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.WaggleAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DrawCash;
import com.mellavo.manager.http.entry.api.MyDrawCashApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 摇一摇 (活动报名 › 摇一摇, layout ac_rubber): the shake prizes this shop has published
 * (shopWeidian/myDrawCash, WaggleAdapter). 添加 opens AddWaggleActivity under request code 1; it
 * returns result 1 after publishing, and the list reloads.
 */
public class WaggleActivity extends BaseActivity {

    private WaggleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rubber);

        ((TextView) findViewById(R.id.header_title)).setText("摇一摇");
        TextView right = (TextView) findViewById(R.id.header_right);
        right.setText("添加");

        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_back:
                        finish();
                        break;
                    case R.id.header_right:
                        startActivityForResult(new Intent(context, AddWaggleActivity.class), 1);
                        break;
                }
            }
        };
        findViewById(R.id.header_back).setOnClickListener(clicks);
        right.setOnClickListener(clicks);

        adapter = new WaggleAdapter(this);
        ((ListView) findViewById(R.id.rubber_list)).setAdapter(adapter);

        myDrawCash();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            myDrawCash();
        }
    }

    /**
     * 已经发布的摇一摇
     */
    private void myDrawCash() {
        MyDrawCashApi api = new MyDrawCashApi(new HttpOnNextListener<List<DrawCash>>() {
            @Override
            public void onNext(List<DrawCash> list) {
                adapter.setListData(list);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    adapter.setListData(null);
                    SCToastUtil.showToast(context, "您还没有发布摇一摇，点击右上角添加");
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
