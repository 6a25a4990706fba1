/*
 * Form for creating a delivery fee entry or editing one, chosen by whether a DeliveryType arrived
 * in the "deliveryType" extra. onCreate wires the fields, prefills them in edit mode, then
 * requests the courier list. corpHandler fills the courier selector and reselects the edited
 * entry's courier by name. btnClicked validates the input and sends either a save or an update
 * request, and mHandler shows a toast and closes the screen on success. Whether deliveryType is
 * null decides every one of these branches.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeliveryCorpRequest;
import com.mellavo.manager.api.request.SaveDeliveryRequest;
import com.mellavo.manager.api.request.UpdateDeliveryRequest;
import com.mellavo.manager.api.response.DeliveryCorpResponse;
import com.mellavo.manager.model.DeliveryType;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormMultiField;
import com.mellavo.manager.views.FormSelectField;
import com.mellavo.manager.views.FormTextField;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class FreightSettingActivity extends BaseActivity {
	
	private FormSelectField mCorpField;
	private FormTextField mPrice;
	private FormMultiField mMark;
	private FormTextField mOrderNum;
	private FormSelectField mIsEnable;
	
	private DeliveryType deliveryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_freightsetting);

		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		
		// Null when opened from FreightActivity's add button; set when a list row was tapped
		// there.
		deliveryType = (DeliveryType) getIntent().getSerializableExtra("deliveryType");
		
		mCorpField = (FormSelectField)findViewById(R.id.corp_name);
		
		mIsEnable = (FormSelectField)findViewById(R.id.corp_isEnable);
		String[] isEnable = { "是", "否" };
		mIsEnable.listData = isEnable;
		
		mPrice = (FormTextField)findViewById(R.id.corp_price);
		// The decimal keypad only limits typing; validateInput still checks the two-decimal
		// format.
		mPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		mOrderNum = (FormTextField)findViewById(R.id.corp_orderNum);
		
		mMark = (FormMultiField)findViewById(R.id.corp_mark);
		
		if (deliveryType == null) {
			aquery.id(R.id.header_title).text("添加运费");
			aquery.id(R.id.corp_btn).text("添加").clicked(this, "btnClicked");
		} else{
			// The courier cannot be changed when editing, and the update request carries no
			// courier id.
			mCorpField.setEnabled(false);
			mIsEnable.setVisibility(View.VISIBLE);
			// isDelete is used directly as an index into the {是, 否} list, so a value of 0 selects
			// the first entry.
			mIsEnable.setSelectIndex(deliveryType.isDelete);
			
			aquery.id(R.id.header_title).text("编辑运费");
			aquery.id(R.id.corp_btn).text("编辑").clicked(this, "btnClicked");
			
			mPrice.setText(deliveryType.price + "");
			mOrderNum.setText(deliveryType.orderNum + "");
			mMark.setText(deliveryType.mark);
		}
		
		// Runs in both modes; in edit mode the courier selection can only be restored once this
		// response arrives.
		deliveryCorp();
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
	
	private void deliveryCorp() {
		DeliveryCorpRequest request = new DeliveryCorpRequest();
		APITask tast = new APITask(aquery, request, corpHandler);
		tast.start(context);
	}

	private APIHandler corpHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				DeliveryCorpResponse response = (DeliveryCorpResponse) msg.obj;
				String[] corpName = new String[response.result.size()];
				for (int i = 0; i < corpName.length; i++) {
					corpName[i] = response.result.get(i).name;
				}
				mCorpField.listData = corpName;
				
				if(deliveryType != null){
					// Matches by name, not by id; if several couriers share a name, the last match
					// stays selected.
					for (int i = 0; i < corpName.length; i++) {
						if(corpName[i].equals(deliveryType.deliveryCorp.name)){
							mCorpField.setSelectIndex(i);	
						}
					}
				}
				
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			default:
				break;
			}

			super.handleMessage(msg);
		};

	};
	
	public void btnClicked(){
		if (validateInput()) {
			// Add mode sends shop, courier, price, remark and order number. Edit mode instead
			// sends the entry id and the enable choice from mIsEnable.
			if(deliveryType == null){
				showProgress();
				SaveDeliveryRequest request = new SaveDeliveryRequest();
				request.sessionId = PreferenceUtil.readStringValue(context,
						"preference_key_sessionid");
				request.shopId = PreferenceUtil.readIntValue(context,
						"preference_key_shopid");
				request.deliveryCorpId = mCorpField.selectIndex + 1;
				// Parsing happens only after validateInput has passed, so the price string already
				// has the digits-with-optional-decimals form.
				request.price = Double.parseDouble(mPrice.getText());
				request.mark = mMark.getText();
				request.orderNum = Integer.parseInt(mOrderNum.getText());
				
				APITask task = new APITask(aquery, request, mHandler);
				task.start(context);
			} else{
				UpdateDeliveryRequest request = new UpdateDeliveryRequest();
				request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
				request.id = deliveryType.id;
				request.price = Double.parseDouble(mPrice.getText());
				request.mark = mMark.getText();
				request.orderNum = Integer.parseInt(mOrderNum.getText());
				request.isDelete = mIsEnable.selectIndex;
				
				APITask task = new APITask(aquery, request, mHandler);
				task.start(context);
			}
		}
	}
	
	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			
			cancelProgress();
			
			switch (msg.what) {
			case 0:
				// One handler serves both save and update requests, and deliveryType picks the
				// message. finish returns to FreightActivity, whose onResume reloads the list.
				if(deliveryType == null){
					SCToastUtil.showToast(context, "添加成功", 2);
				} else{
					SCToastUtil.showToast(context, "编辑成功", 2);
				}
				finish();

				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			default:
				break;
			}

			super.handleMessage(msg);
		};

	};
	
	/**
	 * Checks the fields in order and toasts only the first problem; returns true only if every
	 * check passes.
	 */
	protected boolean validateInput() {
		boolean valid = false;
		if (mCorpField.getText().length() == 0) {
			SCToastUtil.showToast(context, "请选择快递公司 ！", 3);
		} else if(!(mPrice.getText().matches("^[0-9]+([.]{1}[0-9]{1,2})?$"))){
			SCToastUtil.showToast(context, "请输入运费,且精确到0.01", 3);
		} else if(mOrderNum.getText().length() == 0){
			SCToastUtil.showToast(context, "请输入序号 ！", 3);
		} else{
			valid = true;
		}
		return valid;
	}
}
