/*
 * Lists the shop's withdrawal records page by page, with type fixed at 1 in each MoneyListRequest.
 * sendRequest asks for the page held in listPageNo, and mHandler appends each non-empty page to
 * userMoney and hands the whole list to the adapter. The scroll listener drives paging: resting at
 * the bottom asks for the next page, and resting at the top with more than ten records clears the
 * list and reloads from page 1.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MyPurseDetailAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.MoneyListRequest;
import com.mellavo.manager.api.response.MoneyListResponse;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.UserMoney;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 提现记录
 */
public class CashNotesActivity extends BaseActivity {

	private ListView cashNotesList;
	private TextView noCashNotes;
	private MyPurseDetailAdapter adapter;
	/**
	 * Page number of the latest request. It is raised before a request and lowered back when that
	 * page comes back empty or fails.
	 */
	private int listPageNo = 1;
	private List<UserMoney> userMoney = new ArrayList<UserMoney>();

	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				MoneyListResponse response = (MoneyListResponse) msg.obj;
				// An empty page adds nothing, so the list view keeps what it already shows.
				if (response.result.size() != 0) {
					userMoney.addAll(response.result);

					cashNotesList.setVisibility(View.VISIBLE);
					adapter.setListData(userMoney);
					adapter.notifyDataSetChanged();

				}

				// With no records at all the empty-state text appears. Otherwise an empty page
				// means the end was passed, so the counter steps back, e.g. from 4 to 3, and the
				// next bottom scroll asks for page 4 again.
				if (userMoney.size() == 0) {
					noCashNotes.setVisibility(View.VISIBLE);
				} else if (response.result.size() == 0) {
					listPageNo = listPageNo - 1;
					SCToastUtil.showToast(mContext, "最后一页", 3);
				}
				break;
			case 3:
				if (listPageNo > 1) {
					listPageNo = listPageNo - 1;
				}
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
		setContentView(R.layout.activity_notes);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("提现记录");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		noCashNotes = aquery.id(R.id.cash_notes_not_data).getTextView();
		cashNotesList = aquery.id(R.id.cash_notes_list).getListView();
		adapter = new MyPurseDetailAdapter(this, aquery);
		aquery.id(R.id.cash_notes_list).adapter(adapter);
		sendRequest();

		cashNotesList.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastItem;
			private int firstItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// lastItem equals the adapter count when the last row is on screen: with 20 rows,
				// first visible 15 and 5 visible give 15+5=20.
				if (lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					listPageNo = listPageNo + 1;
					sendRequest();
				} else if (userMoney.size() > 10 && firstItem == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					listPageNo = 1;
					adapter.setListData(null);
					adapter.notifyDataSetChanged();
					userMoney.removeAll(userMoney);
					sendRequest();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Positions are only recorded here and are read once scrolling stops, in
				// onScrollStateChanged.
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

	private void sendRequest() {
		showProgress();
		MoneyListRequest request = new MoneyListRequest();
		request.shopId = ShopInfoManager.getShopInfo().id;
		request.pageNo = listPageNo;
		request.type = 1;
		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}
}
