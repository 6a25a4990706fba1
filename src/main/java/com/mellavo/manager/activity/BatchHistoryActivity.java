/*
 * Shows the paged participation records for one batch, identified by the "batchId" intent extra.
 * onCreate attaches the adapter, requests page 1 and then installs a scroll listener. The listener
 * asks for the next page when the list stops with its last row on screen. Each non-empty reply is
 * appended to batchHistories and the whole list is handed to the adapter. An empty reply moves
 * pageNo back so that the same page is requested on the next scroll.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.BatchHistoryAdapter;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.BatchHistory;
import com.mellavo.manager.response.BatchHistoryListResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢宝记录
 *
 */
@ContentView(R.layout.ac_batch_history)
public class BatchHistoryActivity extends BaseActivity {

	@ViewInject(R.id.header_title)
	TextView title;

	/**
	 * Defaults to 0 when the intent carries no "batchId" extra.
	 */
	private long batchId;// 期数ID

	@ViewInject(R.id.batch_history_list)
	ListView batchHistoryList;
	private BatchHistoryAdapter adapter;
	/**
	 * Page of the latest request. It grows on each scroll to the end and shrinks again when that
	 * page comes back empty, and it never drops below 1.
	 */
	private int pageNo = 1;
	/**
	 * Holds every page received so far, and the adapter is always given this whole list rather
	 * than only the newest page.
	 */
	private List<BatchHistory> batchHistories = new ArrayList<BatchHistory>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		PushAgent.getInstance(context).onAppStart();
		title.setText("参与记录");

		batchId = getIntent().getLongExtra("batchId", 0);

		adapter = new BatchHistoryAdapter(this);
		batchHistoryList.setAdapter(adapter);
		findBatchHistoryRecord();
		batchHistoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Index just past the last visible row. For example, first visible 12 plus 8 visible
			// rows gives 20, which equals the adapter count when 20 rows are loaded.
			private int lastItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only after scrolling settles with the final row visible, so a fling
				// past the end sends one request instead of one per scroll frame.
				if (lastItem == adapter.getCount()
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					pageNo++;
					findBatchHistoryRecord();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				this.lastItem = firstVisibleItem + visibleItemCount;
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

	@OnClick(R.id.header_back)
	void back(View v) {
		finish();
	}

	/**
	 * 参与记录
	 */
	private void findBatchHistoryRecord() {
		CollectionHelper.getInstance().getShopGoDao()
				.findBatchHistoryRecord(sessionId, batchId, pageNo, new CallBackHandler(this) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case 1:
								BatchHistoryListResponse historyListResponse = (BatchHistoryListResponse) msg.obj;
								if (historyListResponse.result.size() > 0) {
									batchHistories.addAll(historyListResponse.result);
									adapter.setListData(batchHistories);
								} else {
									// Undoes the increment made when scrolling: if page 3 is
									// empty, pageNo returns to 2 and the next scroll to the end
									// asks for page 3 again.
									if (pageNo > 1) {
										pageNo--;
									}
								}
								break;
						}
					}
				});
	}
}
