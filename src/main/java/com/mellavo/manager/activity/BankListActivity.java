/*
 * Shows the user's saved bank cards and lets them pick one for withdrawal, delete one, or add a
 * new one. Each onResume empties bankItems and fetches the list again; mHandler then fills the
 * adapter or shows the empty text. A delete stores the card in bankItem, asks for confirmation and
 * sends the request. On success mDeleteHandler removes that same object from the local list
 * instead of fetching again. bankItems is the one list shared by both handlers and the adapter.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.BankListAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.BankListRequest;
import com.mellavo.manager.api.request.DeleteBankRequest;
import com.mellavo.manager.api.response.BankListResponse;
import com.mellavo.manager.model.BankItem;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankListActivity extends BaseActivity {

	private ListView bankList;
	private TextView noBank;
	private BankListAdapter adapter;
	/**
	 * The card waiting to be deleted. It is set before the dialog opens, so the confirm callback
	 * and the delete reply both refer to the same card.
	 */
	private BankItem bankItem;
	private List<BankItem> bankItems = new ArrayList<BankItem>();

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Picking a card hands it to CashMoneyActivity and closes this list, so going back
			// from there does not return here.
			Intent intent = new Intent(BankListActivity.this, CashMoneyActivity.class);
			intent.putExtra("extra_message", adapter.getItem(position));
			startActivity(intent);
			finish();
		}
	};

	private APIHandler mHandler = new APIHandler(BankListActivity.this) {

		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				BankListResponse response = (BankListResponse) msg.obj;
				// An empty result only switches visibility; the adapter keeps whatever data it
				// already had.
				if(response.result.size()!=0){
					// Appending does not create duplicates only because onResume empties bankItems
					// before each request.
					bankItems.addAll(response.result);
					bankList.setVisibility(View.VISIBLE);
					noBank.setVisibility(View.GONE);
					
					adapter.setListData(bankItems);
					adapter.notifyDataSetChanged();
				}else{
					bankList.setVisibility(View.GONE);
					noBank.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				// 未登录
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
	private APIHandler mDeleteHandler = new APIHandler(
			BankListActivity.this) {

		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "删除成功 !",
						2);
				// Removes the card by equality with the stored object, which came from this same
				// list.
				bankItems.remove(bankItem);
				// When the last card is removed the empty text is shown, while the list stays
				// visible with no rows.
				if (bankItems.size() == 0) {
					noBank.setVisibility(View.VISIBLE);
				}
				adapter.setListData(bankItems);
				adapter.notifyDataSetChanged();

				break;
			case 3:
				// 未登录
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
		//统计应用启动数据
		PushAgent.getInstance(context).onAppStart();
		//开启个推
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_bank);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("我的银行卡");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.header_btn_update).visibility(View.VISIBLE)
				.text("提现记录").clicked(this, "tixianClicked");
		bankList = aquery.id(R.id.bank_list).getListView();
		adapter = new BankListAdapter(this, aquery);
		aquery.id(R.id.bank_list).adapter(adapter)
				.itemClicked(onItemClickListener);
		noBank = aquery.id(R.id.bank_not_data).getTextView();
		
		aquery.id(R.id.cash_add_zhifubao).clicked(this, "addCardClicked");
		aquery.id(R.id.cash_add_bank).clicked(this, "addCardClicked");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Emptying the list here, before sendRequest, means each return to this screen (for
		// example after adding a card) shows a fresh list instead of appended copies.
		if (bankItems.size() != 0)
			bankItems.removeAll(bankItems);

		sendRequest();
		
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	public void tixianClicked() {
		startActivity(new Intent(this, CashNotesActivity.class));
	}

	private void sendRequest() {
		showProgress();
		BankListRequest request = new BankListRequest();
		APITask task = new APITask(aquery, request, mHandler);
		task.start(BankListActivity.this);
	}

	/**
	 * Receives the card to delete; nothing is sent to the server until the user confirms.
	 */
	public void deleteButtonClicked(BankItem item) {
		bankItem = item;
		showAlertDialog("确认删除这张银行卡吗？", "确定", "取消",
				new DialogCallback() {
					@Override
					public void callback() {
						deleteRequest((int) bankItem.id);
					}
				}, null);
	}

	private void deleteRequest(int id) {
		showProgress();
		DeleteBankRequest request = new DeleteBankRequest();
		request.id = id;
		APITask task = new APITask(aquery, request, mDeleteHandler);
		task.start(BankListActivity.this);
	}

	/**
	 * 添加银行卡
	 */
	public void addCardClicked(View v) {
		Intent intent = new Intent(this, AddBankActivity.class);
		// Both add buttons share this method. The clicked button's view id is passed along so
		// AddBankActivity can tell which button opened it.
		intent.putExtra("extra_message", v.getId());
		startActivity(intent);
	}
}
