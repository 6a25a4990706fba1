/*
 * Shows the current user's delivery fee types, read from the local database, and opens
 * DeliverySettingActivity in add mode (no extra) or edit mode (the tapped item as extra). When
 * that screen finishes with result code 4, the list is read again from the database. setIsDelete
 * sends an item's fields to the server and, only after a successful reply, writes its isDelete
 * flag to the local database. The header back button and the hardware back key both set result
 * code 1 before finishing. context, userId and sessionId are inherited from BaseActivity.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.DeliveryManagerAdapter;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.api.UpdateDeliveryTypeApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

public class DeliveryManagerActitivy extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.delivery_list)
    ListView deliveryList;
    /**
     * Created in onCreate; onActivityResult reloads through it, so it must exist before any result
     * arrives.
     */
    private DeliveryManagerAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_delivery_manager);
        // Must follow setContentView, since binding looks up the header and list views in the
        // layout just set.
        ButterKnife.bind(this);
        title.setText("运费管理");
        right.setText("添加运费");
        adapter = new DeliveryManagerAdapter(this);
        deliveryList.setAdapter(adapter);
        // The first load comes only from the local database; this screen makes no server request
        // to fill the list.
        adapter.setListData(DeliveryDbManager.getInstance(context).getDeliveryTypeList(userId));
        deliveryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeliveryType deliveryType = adapter.getItem(position);
                Intent intent = new Intent(context, DeliverySettingActivity.class);
                // DeliverySettingActivity reads this "deliveryType" extra; its presence switches
                // that screen to edit mode and locks the corp spinner.
                intent.putExtra("deliveryType", deliveryType);
                // Request code 1 is not checked on return; only the result code decides whether to
                // reload.
                startActivityForResult(intent,1);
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
                // Result code 1 is set on both exit paths, so the caller gets the same code either
                // way.
                setResult(1);
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, DeliverySettingActivity.class);
                // No extra is attached, so the setting screen opens in add mode with an empty
                // form.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            // Returning true consumes the back key, so finishing happens here with result 1
            // instead of through the default back handling.
            return true;
        }
        return false;
    }

    /**
     * Sends the item's own isDelete value, so the caller must set the new flag on the item before
     * calling. Price, mark and order number are re-sent unchanged. The local database changes only
     * in the success callback, so a failed request leaves the stored flag as it was.
     */
    public void setIsDelete(final DeliveryType item){
        UpdateDeliveryTypeApi api = new UpdateDeliveryTypeApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                DeliveryDbManager.getInstance(context)
                        .updateIsDelete(item.getIsDelete(), item.getId(), userId);
                // An isDelete of 0 gives the "opened" wording; any other value gives the "closed"
                // wording.
                SCToastUtil.showToast(context, item.getDeliveryCorp().getName() + "已"
                        + (item.getIsDelete() == 0 ? "开启" : "关闭"));
            }
        }, this);
        api.setId(item.getId());
        api.setSessionId(sessionId);
        api.setIsDelete(item.getIsDelete());
        // Formatted to two decimals, e.g. 5.0 becomes "5.00".
        api.setPrice(String.format("%.2f", item.getPrice()));
        api.setMark(item.getMark());
        api.setOrderNum(item.getOrderNum() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4: the setting screen saved a delivery type, reload from the local db
        if (resultCode == 4){
            adapter.setListData(DeliveryDbManager.getInstance(context).getDeliveryTypeList(userId));
        }
    }
}
