/*
 * Lists the shop's promotion items in SpreadListAdapter and offers add, edit and delete. The list
 * is requested again on every onResume, so returning from AddSpreadActivity shows fresh data. A
 * delete asks for confirmation, sends the request and reloads the list when it succeeds.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SpreadListAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeleteSpreadRequest;
import com.mellavo.manager.api.request.SpreadListRequest;
import com.mellavo.manager.api.response.SpreadListResponse;
import com.mellavo.manager.model.SpreadItem;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class SpreadActivity extends BaseActivity {
	private SpreadListAdapter adapter;

	/**
	 * On success it replaces the adapter's data with response.result and notifies the list to
	 * redraw.
	 */
	private APIHandler mListHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();

			switch (msg.what) {
			case 0:
				SpreadListResponse response = (SpreadListResponse) msg.obj;
				adapter.setListData(response.result);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_spread);

		aquery.id(R.id.header_layout).getView().bringToFront();

		aquery.id(R.id.header_title).text("优惠信息");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		// AQuery binds this click by method name, so renaming addClicked breaks the binding
		// without a compile error.
		aquery.id(R.id.spread_add_btn).clicked(this, "addClicked");

		adapter = new SpreadListAdapter(this, aquery);
		aquery.id(R.id.spread_list_lv).adapter(adapter);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate refreshes the list after an add or edit screen
		// closes.
		sendListRequest();
		MobclickAgent.onResume(this);
	}

	private void sendListRequest() {
		showProgress();
		SpreadListRequest request = new SpreadListRequest();
		APITask task = new APITask(aquery, request, mListHandler);
		task.start(this);
	}

	public void addClicked() {
		Intent intent = new Intent(this, AddSpreadActivity.class);
		startActivity(intent);
	}

	/**
	 * Passing the item as "spreadItem" opens AddSpreadActivity in edit mode for it; addClicked
	 * passes no item.
	 */
	public void updateClicked(SpreadItem item) {
		Intent intent = new Intent(this, AddSpreadActivity.class);
		intent.putExtra("spreadItem", item);
		startActivity(intent);
	}

	/**
	 * id is final so the dialog callback can read it when the user confirms.
	 */
	public void deleteSpread(final int id) {
		showAlertDialog("确定要删除这条优惠信息吗？", "确定", "取消", new DialogCallback() {

			@Override
			public void callback() {
				showProgress();

				DeleteSpreadRequest request = new DeleteSpreadRequest();
				request.id = id;
				APITask task = new APITask(aquery, request, mDeleteHandler);
				task.start(SpreadActivity.this);
			}
		}, null);
	}

	/**
	 * After a successful delete, the list is requested again so the removed item disappears.
	 */
	private APIHandler mDeleteHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "删除成功", 2);
				sendListRequest();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

}
