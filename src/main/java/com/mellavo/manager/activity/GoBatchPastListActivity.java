/*
 * Lists the past batches of one goods item, identified by the "goodsId" intent extra together with
 * the shop and session. It loads page by page as the user scrolls to the bottom. The scroll
 * listener raises pageNo and calls goBatchListByGoodsId. Each non-empty reply is appended to the
 * shared goBatchs list and the full list is pushed to the adapter. An empty page rolls pageNo
 * back. A progress indicator covers every request and is dismissed when a reply arrives.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.GoBatchAdapter;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.GoBatch;
import com.mellavo.manager.response.GoBatchListResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期信息 列表
 */
@ContentView(R.layout.ac_go_batch_past)
public class GoBatchPastListActivity extends BaseActivity {

	@ViewInject(R.id.header_title)
	TextView title;
	@ViewInject(R.id.go_batch_list)
	ListView goBatchList;
	private GoBatchAdapter goBatchAdapter;
	/**
	 * Defaults to 0 when the intent has no "goodsId" extra.
	 */
	private long goodsId;
	/**
	 * Accumulates all pages received, and the adapter always receives this whole list.
	 */
	private List<GoBatch> goBatchs = new ArrayList<GoBatch>();
	/**
	 * Starts at 1, is bumped before each scroll-triggered request and is reverted when the reply
	 * is empty, so it stays at 1 or above.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		PushAgent.getInstance(context).onAppStart();
		title.setText("商品往期信息");
		goodsId = getIntent().getLongExtra("goodsId", 0);
		goBatchAdapter = new GoBatchAdapter(this);
		goBatchList.setAdapter(goBatchAdapter);
		goBatchList.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Position just past the last visible row. For example, first visible 5 plus 10
			// visible rows gives 15, which matches getCount() when 15 batches are loaded.
			private int lastItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only once scrolling stops with the last row visible, which keeps a fling
				// from sending several page requests.
				if (lastItem == goBatchAdapter.getCount()
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					pageNo++;
					goBatchListByGoodsId();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.lastItem = firstVisibleItem + visibleItemCount;
			}
		});
		goBatchListByGoodsId();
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
		this.finish();
	}

	/**
	 * 通过ID查找往期期数信息
	 */
	private void goBatchListByGoodsId() {
		// Shown for every page, including scroll-triggered ones. It is dismissed in the reply
		// handler before msg.what is examined.
		startProgress(this);
		CollectionHelper.getInstance().getShopGoDao()
				.goBatchListByGoodsId(shopId, sessionId, goodsId, pageNo, new CallBackHandler(this){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						cancleProgress();
						// Only code 1 is handled here. Any other code gets only the base handler's
						// processing.
						switch (msg.what) {
                            case 1:
                                GoBatchListResponse response = (GoBatchListResponse) msg.obj;
                                if (response.result.size() > 0) {
                                    goBatchs.addAll(response.result);
                                    goBatchAdapter.setListData(goBatchs);
                                } else {
                                    // Restores the page number after an empty page: if page 4 is
                                    // empty, pageNo goes back to 3 and the next scroll to the end
                                    // asks for page 4 again.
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
