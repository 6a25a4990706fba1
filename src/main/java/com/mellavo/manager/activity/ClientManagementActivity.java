/*
 * Loads the shop's clients page by page, shows how many are loaded, and opens SendMessageActivity
 * to message one client or all of them. sendRequest fetches the page in sendPageNo, and mHandler
 * appends the results to cmList, which backs the adapter, the count label and the bulk-send
 * button. The scroll listener pages forward at the bottom and resets to page 1 at the top. Both
 * send paths read cmList or the adapter, so they reflect only the pages loaded so far.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ClientManagementAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ClientManagementRequest;
import com.mellavo.manager.api.response.ClientManagementResponse;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.ClientManagement;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 客户管理
 */
public class ClientManagementActivity extends BaseActivity {
	private TextView tvClientsNum, tvNoClient;
	private ListView lvClients;
	private ClientManagementAdapter adapter;
	/**
	 * Page of the latest request. It is raised on each bottom scroll and lowered back when that
	 * page comes back empty.
	 */
	private int sendPageNo = 1;
	/** 客户管理 */
	private List<ClientManagement> cmList = new ArrayList<ClientManagement>();
	/**
	 * The bulk-send button is made visible only once a non-empty page arrives.
	 */
	private ImageView ivSend;

	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				ClientManagementResponse response = (ClientManagementResponse) msg.obj;
				if (response.result.size() != 0) {
					cmList.addAll(response.result);

					// The label counts loaded rows rather than a server total: after pages of 10
					// and 4 rows it reads 14.
					tvClientsNum.setText(cmList.size() + "");
					lvClients.setVisibility(View.VISIBLE);
					ivSend.setVisibility(View.VISIBLE);
					adapter.setListData(cmList);
					adapter.notifyDataSetChanged();
				}

				// With no clients at all, the count is set to "0" and the empty text shows. An
				// empty later page steps sendPageNo back, e.g. from 3 to 2, so the next bottom
				// scroll asks for page 3 again.
				if (cmList.size() == 0) {
					tvClientsNum.setText("0");
					tvNoClient.setVisibility(View.VISIBLE);
				} else if (response.result.size() == 0) {
					sendPageNo = sendPageNo - 1;
					SCToastUtil.showToast(mContext, "最后一页", 3);
				}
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_management);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("客户管理");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		tvClientsNum = aquery.id(R.id.management_tv_clients_number).getTextView();
		tvNoClient = aquery.id(R.id.shop_not_client).getTextView();
		lvClients = aquery.id(R.id.management_lv_clients_message).getListView();
		adapter = new ClientManagementAdapter(this, aquery);
		aquery.id(R.id.management_lv_clients_message).adapter(adapter).itemClicked(onItemClickListener);
		ivSend = aquery.id(R.id.management_btn_send).getImageView();
		aquery.id(R.id.management_btn_send).clicked(this, "sendButtonClicked");
		sendRequest();

		lvClients.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastItem;
			private int firstItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// lastItem is the first visible position plus the visible count, so it matches the
				// adapter count when the last row is on screen.
				if (lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					sendPageNo = sendPageNo + 1;
					sendRequest();
				} else if (cmList.size() > 10 && firstItem == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					sendPageNo = 1;
					adapter.setListData(null);
					adapter.notifyDataSetChanged();
					cmList.removeAll(cmList);
					sendRequest();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount;
				firstItem = firstVisibleItem;
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 群发提示
	public void sendButtonClicked() {
		// The guard uses the rows loaded so far. The count sent as "extra_message" is that same
		// loaded count, and "all" marks a bulk send.
		if (cmList.size() == 0) {
			SCToastUtil.showToast(this, "您没有客户关注，无法群发！", 3);
		} else {
			Intent sendIntent = new Intent(this, SendMessageActivity.class);
			sendIntent.putExtra("extra_message", cmList.size() + "");
			sendIntent.putExtra("extra_message_title", "all");
			startActivity(sendIntent);
		}
	}

	/**
	 * Each call shows the progress dialog, and mHandler cancels it on every reply, whether it
	 * succeeds or fails.
	 */
	private void sendRequest() {
		showProgress();
		ClientManagementRequest clientRequest = new ClientManagementRequest();
		clientRequest.shopId = ShopInfoManager.getShopInfo().id;
		clientRequest.pageNo = sendPageNo;
		APITask task = new APITask(aquery, clientRequest, mHandler);
		task.start(this);
	}

	// 单独发信
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent sendIntent = new Intent(ClientManagementActivity.this, SendMessageActivity.class);
			sendIntent.putExtra("extra_message", adapter.getItem(position));
			sendIntent.putExtra("extra_message_title", "single");
			startActivity(sendIntent);
		}
	};

}
