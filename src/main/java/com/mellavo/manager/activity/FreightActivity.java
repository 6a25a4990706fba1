/*
 * Lists the shop's delivery fee entries and sends add and edit actions to FreightSettingActivity.
 * The list is fetched in onResume through APITask, so it reloads each time the settings screen
 * closes, and mHandler fills the adapter from the response. Tapping a row passes its DeliveryType
 * as the "deliveryType" extra. The header button opens the same screen with no extra, which that
 * screen treats as add mode.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.DeliveryTypeAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeliveryTypeRequest;
import com.mellavo.manager.api.response.DeliveryTypeResponse;
import com.mellavo.manager.model.DeliveryType;
import com.mellavo.manager.utils.PreferenceUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 运费管理
 * 
 */
public class FreightActivity extends BaseActivity {

	/**
	 * Shared by onCreate, which binds it to the list view, and mHandler, which replaces its data
	 * on each response.
	 */
	private DeliveryTypeAdapter adapter;
	private ListView lv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_freight);

		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("运费管理");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.header_btn_update).visibility(View.VISIBLE).clicked(this, "addClicked").text("添加运费");

		adapter = new DeliveryTypeAdapter(this, aquery);
		aquery.id(R.id.delivery_type_list).adapter(adapter);

		lv = aquery.id(R.id.delivery_type_list).getListView();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row object is read back from the list's own adapter, so it is the same
				// DeliveryType that mHandler put there.
				Adapter la = (Adapter) parent.getAdapter();
				DeliveryType deliveryType = (DeliveryType) la.getItem(position);
				edite(deliveryType);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in onCreate keeps the list current after an add or edit screen
		// finishes.
		deliveryTypeRequest();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void deliveryTypeRequest() {
		showProgress();
		DeliveryTypeRequest request = new DeliveryTypeRequest();
		// Session and shop ids are read from the same preference keys that IntegrityActivity
		// writes after refreshing user info.
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		APITask task = new APITask(aquery, request, mHandler);
		task.start(context);
	}

	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {

			cancelProgress();

			// A what of 0 carries the parsed response in obj. A what of 3 carries an error message
			// string, and only the not-logged-in message calls checkLoading before falling through
			// to the empty default.
			switch (msg.what) {
			case 0:
				DeliveryTypeResponse response = (DeliveryTypeResponse) msg.obj;
				adapter.setListData(response.result);
				adapter.notifyDataSetChanged();
				if (response.result.size() == 0) {
					PreferenceUtil.saveStringValue(context, "isEmpty", "false");
				} else {
					PreferenceUtil.saveStringValue(context, "isEmpty", "true");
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

	/**
	 * No deliveryType extra is attached, which FreightSettingActivity reads as a new entry.
	 */
	public void addClicked() {
		startActivity(new Intent(context, FreightSettingActivity.class));

	}

	public void edite(DeliveryType item) {
		Intent intent = new Intent(context, FreightSettingActivity.class);
		intent.putExtra("deliveryType", item);
		startActivity(intent);
	}
}
