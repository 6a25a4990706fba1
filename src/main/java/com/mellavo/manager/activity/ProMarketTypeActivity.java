/*
 * Lets the user pick a market type from a server list and apply to open one, or renew it when an
 * "item" extra is passed. onCreate builds the header and list and sends ProMarketTypeRequest;
 * mHandler fills the adapter when the list arrives. A row tap stores its position and marks one
 * circle. Submitting shows a confirmation and then sends PublishMarketSourcesRequest. On success,
 * mPublishHandler reloads user info through mUserHandler, which saves the session, user and shop
 * ids to preferences and then closes the screen.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProMarketTypeAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ProMarketTypeRequest;
import com.mellavo.manager.api.request.PublishMarketSourcesRequest;
import com.mellavo.manager.api.response.ProMarketTypeResponse;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.MarketSourcesItem;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class ProMarketTypeActivity extends BaseActivity{

	private ProMarketTypeAdapter adapter;
	
	/**
	 * Holds a row position in the adapter, not a server id; adapter.getItem(...).id converts it at
	 * submit time. It starts at 0, so the first row is used if nothing was tapped.
	 */
	private int productMarketTypeId = 0;
	// 单选的小圆圈
	public List<ImageView> circles = new ArrayList<ImageView>();
	
	/**
	 * what 0 carries a ProMarketTypeResponse whose result replaces the adapter's list. what 3
	 * carries a message, and only the not-logged-in text leads to checkLoading. Any other code
	 * goes straight to super.
	 */
	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			// The progress shown by sendRequest is hidden first, because every outcome ends that
			// request.
			cancelProgress();
			switch (msg.what) {
			case 0:
				
				ProMarketTypeResponse response = (ProMarketTypeResponse) msg.obj;
				
				adapter.setListData(response.result);
				
				adapter.notifyDataSetChanged();
				
				break;
			case 3:
				
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			productMarketTypeId = position;
			
			// Clearing every circle before selecting the tapped one keeps exactly one selected,
			// like a radio group.
			for (int i = 0; i < circles.size(); i++) {
				circles.get(i).setSelected(false);
			}
			circles.get(productMarketTypeId).setSelected(true);
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 统计应用启动数据
		PushAgent.getInstance(context).onAppStart();

		// 注册推送服务
		PushManager.getInstance().initialize(this.getApplicationContext());

		// msItem stays null when the extra is absent; marketTypeClicked uses it only to choose
		// between the "开通" and "续费" wording.
		msItem = (MarketSourcesItem) getIntent().getSerializableExtra("item");
		
		setContentView(R.layout.activity_markettype);
		
		View header = aquery.id(R.id.header_layout).getView();
		header.bringToFront();
		aquery.id(R.id.header_title).text("申请入驻");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		
		adapter = new ProMarketTypeAdapter(this, aquery);
		aquery.id(R.id.market_type_list).adapter(adapter).itemClicked(onItemClickListener);
		// The list stays empty until mHandler receives the response.
		sendRequest();

		aquery.id(R.id.market_type_btn).clicked(this, "marketTypeClicked");
	}
	
	private MarketSourcesItem msItem;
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
	
	
	private void sendRequest(){
		showProgress();
		ProMarketTypeRequest request = new ProMarketTypeRequest();
		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}
	
	// 提交入驻
	public void marketTypeClicked() {
		// The title word is only text in the dialog; the same request is sent in both cases.
		String title = "开通";
		if (msItem != null) {
			title = "续费";
		}
		// Nothing is sent until the user confirms; the dialog names the market from the currently
		// selected row.
		showAlertDialog(
				"您即将" + title + adapter.getItem(productMarketTypeId).name + "的货源市场！",
				"确定", "取消", new DialogCallback() {

					@Override
					public void callback() {
						showProgress();
						PublishMarketSourcesRequest request = new PublishMarketSourcesRequest();
						// The position is turned into the server id inside the callback, so the
						// row selected when "确定" is pressed is the one submitted.
						request.productMarketTypeId = adapter.getItem(productMarketTypeId).id;
						APITask task = new APITask(aquery, request, mPublishHandler);
						task.start(ProMarketTypeActivity.this);
					}
				}, null);
	}
	
	/**
	 * On success it does not finish; getUserInfo refreshes user data first, and mUserHandler
	 * closes the screen.
	 */
	private APIHandler mPublishHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				
				SCToastUtil.showToast(mContext, "入驻成功 !", 2);
				getUserInfo(mUserHandler);
				break;
			case 3:
				
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 获取用户信息
		private APIHandler mUserHandler = new APIHandler(this) {
			// The values are read from UserInfoManager and ShopInfoManager when the reply arrives.
			// They are stored under the preference keys that
			// ProductTypeActivity.getProductTypesRequest reads back.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					PreferenceUtil.saveStringValue(context,
							"preference_key_sessionid",
							UserInfoManager.getUserInfo().sessionId);
					PreferenceUtil.saveIntValue(context,
							"preference_key_userid",
							UserInfoManager.getUserInfo().id);
					PreferenceUtil.saveIntValue(context,
							"preference_key_shopid",
							ShopInfoManager.getShopInfo().id);

					// finish runs only after all three ids are saved, so a failed reload leaves
					// the user on this screen.
					finish();

					break;
				case 3:

					if ("对不起，您没有登陆".equals(msg.obj)) {
						checkLoading();
					}

					break;
				}
				super.handleMessage(msg);
			}
		};
}
