/*
 * Lets the user open an agency market. On create it requests the list of market types and shows
 * them as a single-choice list. The apply button checks the commission ratio and, after a confirm
 * dialog, publishes the chosen type and ratio. Two handlers take the server replies: mHandler
 * fills the list, and mPublishHandler reports success or sends the user to login or to the purse
 * screen. The chosen row is kept only as a list position in proxyTypeId and is turned into a
 * server id when the request is built, so the type list must be loaded before applying.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProxyTypeAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ProxyTypeRequest;
import com.mellavo.manager.api.request.PublishProxyRequest;
import com.mellavo.manager.api.response.ProxyTypeResponse;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请入住代理市场
 */
public class ApplyAgencyActivity extends BaseActivity {

    private ProxyTypeAdapter adapter;
    private ListView lvApply;
    /**
     * Row indicator images, indexed by list position. The click listener clears all of them and
     * marks only the chosen one, so each position it can reach must already have its image in this
     * list.
     */
    public List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Position of the chosen row, not a server id. It starts at 0, so the first row counts as
     * chosen until the user taps another.
     */
    private int proxyTypeId = 0;
    private EditText etRatio;

    private APIHandler mHandler = new APIHandler(ApplyAgencyActivity.this) {

        @Override
        public void handleMessage(Message msg) {
            cancelProgress();

            // Code 0 carries the type list. Code 3 carries an error text that is compared against
            // the not-logged-in message.
            switch (msg.what) {
                case 0:
                    ProxyTypeResponse response = (ProxyTypeResponse) msg.obj;
                    adapter.setListData(response.result);
                    adapter.notifyDataSetChanged();

                    // Runs after notifyDataSetChanged so the height is measured from the new rows.
                    setListViewHeightBasedOnChildren(lvApply);
                    break;
                // 未登录
                case 3:
                    if ("对不起，您没有登陆".equals(msg.obj)) {
                        checkLoading();
                    }

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;

    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Tapping the row that is already chosen does nothing. Otherwise every indicator is
            // cleared before one is set, which keeps exactly one selected. For example, going from
            // 0 to a tap on 2 turns image 0 off and image 2 on.
            if (proxyTypeId != position) {
                proxyTypeId = position;

                for (int i = 0; i < imageViews.size(); i++) {
                    imageViews.get(i).setSelected(false);
                }

                imageViews.get(proxyTypeId).setSelected(true);

            }
        }

    };
    private APIHandler mPublishHandler = new APIHandler(ApplyAgencyActivity.this) {

        @Override
        public void handleMessage(Message msg) {
            cancelProgress();
            switch (msg.what) {
                case 0:
                    SCToastUtil.showToast(context, "申请成功 ", 3);
                    //刷新个人信息
                    getUserInfo(new APIHandler());
                    finish();
                    break;
                case 3:
                    // 未登录
                    if ("对不起，您没有登陆".equals(msg.obj)) {
                        checkLoading();
                    }
                    //余额不足
                    if ("余额不足,请充值!".equals(msg.obj)) {
                        startActivity(new Intent(context, MyPurseActivity.class));
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //统计应用启动数据
        PushAgent.getInstance(context).onAppStart();
        //开启个推
        PushManager.getInstance().initialize(this.getApplicationContext());

        setContentView(R.layout.activity_applyagency);
        aquery.id(R.id.header_layout).getView().bringToFront();
        aquery.id(R.id.header_title).text("入住代理市场");
        aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

        adapter = new ProxyTypeAdapter(this, aquery);

        lvApply = aquery.id(R.id.apply_agency_list).getListView();

        aquery.id(R.id.apply_agency_list).adapter(adapter)
                .itemClicked(onItemClickListener);

        // The type request goes out during create. Its reply fills the adapter that applyClicked
        // later reads by position.
        sendProxyTypeRequest();

        aquery.id(R.id.apply_agency_btn).clicked(this, "applyClicked");

        etRatio = aquery.id(R.id.apply_agency_ratio).getEditText();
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

    private void sendProxyTypeRequest() {
        showProgress();
        ProxyTypeRequest request = new ProxyTypeRequest();
        APITask task = new APITask(aquery, request, mHandler);
        task.start(context);
    }

    private boolean validateInput() {
        boolean flag = false;
        // An empty field is rejected first, then any value outside 1 to 99. For example, "0" and
        // "100" fail, while "1" and "99" pass. The text is parsed once for each bound.
        if (etRatio.getText().length() == 0) {
            SCToastUtil.showToast(this, "请设置佣金比例", 3);
        } else if (Integer.parseInt(etRatio.getText().toString()) > 99 || Integer.parseInt(etRatio.getText().toString()) < 1) {
            SCToastUtil.showToast(this, "佣金比例 1-99之间 的整数！", 3);
        } else {
            flag = true;
        }

        return flag;
    }

    public void applyClicked() {

        if (validateInput()) {
            if (adapter.getCount() <= proxyTypeId) {
                SCToastUtil.showToast(this, "代理类型加载中，请稍后重试", 3);
                sendProxyTypeRequest();
                return;
            }
            // The dialog names the chosen type by its position. The id and ratio are read again
            // only when the user confirms, and they are then sent with mPublishHandler as the
            // reply target.
            showAlertDialog("您即将开通" + adapter.getItem(proxyTypeId).name
                            + "的代理市场！", "确定", "取消",
                    new DialogCallback() {
                        @Override
                        public void callback() {
                            showProgress();
                            PublishProxyRequest request = new PublishProxyRequest();
                            request.proxyMarketTypeId = adapter.getItem(proxyTypeId).id;
                            // Parsed again at confirm time rather than reused from validation, so
                            // it takes whatever the field holds when confirm is pressed.
                            request.brokerageScale = Integer.parseInt(etRatio.getText().toString());
                            APITask task = new APITask(aquery, request,
                                    mPublishHandler);
                            task.start(context);
                        }
                    }, null);
        }

    }
}
