/*
 * Lets the user add a delivery fee type or edit an existing one. The mode depends on whether a
 * "deliveryType" extra was passed. The delivery corp list is fetched from the server into a
 * spinner. On save the input is validated. A new type goes to SaveDeliveryApi, and then the shop's
 * whole delivery list is fetched and saved to the local database. An edit goes to
 * UpdateDeliveryTypeApi, and then only that row is updated locally. Both success paths set result
 * code 4 and finish, which tells the list screen to reload. deliveryCorpId is shared by onCreate,
 * the spinner callbacks and addDelivery.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.api.DeliveryCorpListApi;
import com.mellavo.manager.http.entry.api.SaveDeliveryApi;
import com.mellavo.manager.http.entry.api.ShopDeliveryListByShopApi;
import com.mellavo.manager.http.entry.api.UpdateDeliveryTypeApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DeliverySettingActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.delivery_name)
    Spinner deliveryName;
    @Bind(R.id.delivery_price)
    EditText deliveryPrice;
    @Bind(R.id.delivery_order)
    EditText deliveryOrder;
    @Bind(R.id.delivery_mark)
    EditText deliveryMark;
    /**
     * Zero means no corp is chosen yet (add mode). Edit mode sets it from the existing type before
     * the corp list loads, and the spinner callback then keeps it matched to the selected item.
     */
    private long deliveryCorpId = 0;
    /**
     * Null means add mode. Otherwise this is the type being edited, and it decides the title, the
     * spinner lock and which save path runs.
     */
    private DeliveryType deliveryType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_delivery_setting);
        ButterKnife.bind(this);
        right.setText("保存");
        deliveryType = (DeliveryType) getIntent().getSerializableExtra("deliveryType");
        if (deliveryType == null) {
            title.setText("添加运费");
        } else {
            title.setText("编辑运费");
            deliveryCorpId = deliveryType.getDeliveryCorp().getId();
            // Two decimals with the cursor placed at the end, e.g. a price of 8.5 shows "8.50"
            // with the selection at 4.
            deliveryPrice.setText(String.format("%.2f",deliveryType.getPrice()));
            deliveryPrice.setSelection(String.format("%.2f",deliveryType.getPrice()).length());
            deliveryOrder.setText(deliveryType.getOrderNum() + "");
            deliveryMark.setText(deliveryType.getMark());
            deliveryMark.setSelection(deliveryType.getMark().length());
        }
        // Limits the keyboard to digits and a decimal point; no signed flag is set.
        deliveryPrice.setInputType( InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Runs after deliveryCorpId is set in edit mode, so the callback can find and select the
        // matching corp.
        getDeliveryCrop();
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
                // Invalid input only shows a toast; no request is sent.
                if (!validateInput()) return;
                if (deliveryType == null) {
                    addDelivery();
                } else {
                    updateDelivery();
                }
                break;
        }
    }

    protected boolean validateInput() {
        // The price must match WDApplication.PRICE_REG. The order field is only checked for being
        // non-empty.
        if (!deliveryPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "请输入运费,且精确到0.01");
            return false;
        } else if (deliveryOrder.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请输入序号 ！");
            return false;
        }
        return true;
    }

    private void getDeliveryCrop(){
        DeliveryCorpListApi api = new DeliveryCorpListApi(new HttpOnNextListener<List<DeliveryCorp>>() {
            @Override
            public void onNext(final List<DeliveryCorp> deliveryCorps) {
                // Parallel arrays: names feed the spinner and ids map a spinner position back to a
                // corp id. postion keeps the index whose id equals deliveryCorpId and stays 0 if
                // none match. For example, ids [3,7,9] with deliveryCorpId 7 give postion 1.
                String [] string = new String[deliveryCorps.size()];
                final long [] deliveryId = new long[deliveryCorps.size()];
                int postion = 0;
                for (int i = 0; i < string.length; i++){
                    string[i] = deliveryCorps.get(i).getName();
                    deliveryId[i] = deliveryCorps.get(i).getId();
                    if (deliveryId[i] == deliveryCorpId){
                        postion = i;
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.delivery_name_text, string);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                deliveryName.setAdapter(adapter);
                // In add mode the first corp is selected and its id adopted, so saving without
                // touching the spinner still sends a real corp. An empty list leaves the id at 0.
                if (deliveryCorpId == 0){
                    deliveryName.setSelection(0);
                    if (deliveryId.length > 0) deliveryCorpId = deliveryId[0];
                }else {
                    // the corp of an existing delivery type can't be changed
                    deliveryName.setSelection(postion);
                    deliveryName.setEnabled(false);
                }
                // Set after the adapter and selection, so each later selection change writes the
                // chosen corp's id back into deliveryCorpId.
                deliveryName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        deliveryCorpId = deliveryId[position];
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(api);
    }



    /**
     * Sends the raw text of the fields. The response object is ignored, and on success the full
     * list is fetched instead.
     */
    private void addDelivery(){

        SaveDeliveryApi api = new SaveDeliveryApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                deliveryType();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setDeliveryCorpId(deliveryCorpId);
        api.setPrice(deliveryPrice.getText().toString());
        api.setMark(deliveryMark.getText().toString());
        api.setOrderNum(deliveryOrder.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Saves every delivery type returned for the shop into the local database under userId, then
     * reports result 4 so the list screen re-reads that database.
     */
    private void deliveryType(){
        ShopDeliveryListByShopApi api = new ShopDeliveryListByShopApi(new HttpOnNextListener<List<DeliveryType>>() {
            @Override
            public void onNext(List<DeliveryType> deliveryTypes) {
                for (DeliveryType deliveryType: deliveryTypes){
                    DeliveryDbManager.getInstance(context).saveDeliveryType(deliveryType, userId);
                }
                SCToastUtil.showToast(context, "添加成功");
                setResult(4);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Sends the existing id and its unchanged isDelete flag. No corp id is sent, which matches the
     * spinner being disabled in edit mode.
     */
    private void updateDelivery(){
        UpdateDeliveryTypeApi api = new UpdateDeliveryTypeApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The field texts are read again when the reply arrives and parsed to Double and
                // Integer for the local row.
                DeliveryDbManager.getInstance(context)
                        .updatePriceAndOrder(Double.valueOf(deliveryPrice.getText().toString()), Integer.valueOf(deliveryOrder.getText().toString()),
                        deliveryMark.getText().toString(), deliveryType.getId(), userId);
                SCToastUtil.showToast(context, "更新成功");
                setResult(4);
                finish();
            }
        }, this);
        api.setId(deliveryType.getId());
        api.setSessionId(sessionId);
        api.setIsDelete(deliveryType.getIsDelete());
        api.setPrice(deliveryPrice.getText().toString());
        api.setMark(deliveryMark.getText().toString());
        api.setOrderNum(deliveryOrder.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }
}
