/*
 * Shows the shop's orders as a paged list filtered by status tab, with badge counts for three
 * statuses. listData collects the pages, and pageNo and orderStatus are the request state that
 * sendRequest reads. Every reset (onResume, a tab click, or scrolling back to the top) clears the
 * adapter and listData and returns to page 1 before sending a new request. Stopping at the bottom
 * of the list asks for the next page. mHandler appends the results, or steps pageNo back when a
 * page comes back empty. A separate count request fills the badges through mOrderHandler, and
 * tapping a row opens OrderDetailsActivity with that order.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MyOrderListAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.MyOrderRequest;
import com.mellavo.manager.api.request.OrderCountRequest;
import com.mellavo.manager.api.response.MyOrderResponse;
import com.mellavo.manager.data.OrderCountManager;
import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.utils.SCToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的订单
 */
public class MyOrderListActivity extends BaseActivity {

	private ListView lvOrder;
	private MyOrderListAdapter adapter;
	/**
	 * -1 is the filter sent before any status tab is chosen; the tabs set it to 0 through 3.
	 */
	private int orderStatus = -1;
	/**
	 * Page number sent with each request, starting at 1. The scroll listener raises it, every
	 * reset returns it to 1, and an empty page lowers it again.
	 */
	private int pageNo = 1;
	private TextView tvNotOrder;
	/**
	 * All orders loaded so far across pages. The adapter is given this list after each non-empty
	 * page.
	 */
	private List<MyOrder> listData = new ArrayList<MyOrder>();
	private Button updateButton;
	private ImageView nonPayment;
	private ImageView nonShipments;
	private ImageView nonReceiving;
	private ImageView complete;
	private TextView nonPaymentNum;
	private TextView nonShipmentsNum;
	private TextView nonReceivingNum;
	private JSONArray array;
	private List<ContentInfo> contentInfos;
	private boolean showNum = true;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.shop_order_list);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("我的订单");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		updateButton = aquery.id(R.id.header_btn_update).getButton();
		updateButton.setVisibility(View.VISIBLE);
		tvNotOrder = aquery.id(R.id.shop_not_order).getTextView();
		aquery.id(R.id.header_btn_update).clicked(this, "selectOrderClicked");
		lvOrder = aquery.id(R.id.order_list).getListView();
		adapter = new MyOrderListAdapter(this, aquery);
		aquery.id(R.id.order_list).adapter(adapter)
				.itemClicked(onItemClickListener);
		nonPayment = aquery.id(R.id.shop_order_non_payment).getImageView();
		nonShipments = aquery.id(R.id.shop_order_non_shipments).getImageView();
		nonReceiving = aquery.id(R.id.shop_order_non_receiving).getImageView();
		complete = aquery.id(R.id.shop_order_complete).getImageView();
		aquery.id(R.id.shop_order_non_payment).clicked(this,
				"selectOrderClicked");
		aquery.id(R.id.shop_order_non_shipments).clicked(this,
				"selectOrderClicked");
		aquery.id(R.id.shop_order_non_receiving).clicked(this,
				"selectOrderClicked");
		aquery.id(R.id.shop_order_complete).clicked(this, "selectOrderClicked");
		nonPaymentNum = aquery.id(R.id.shop_order_non_payment_num)
				.getTextView();
		nonShipmentsNum = aquery.id(R.id.shop_order_non_shipments_num)
				.getTextView();
		nonReceivingNum = aquery.id(R.id.shop_order_non_receiving_num)
				.getTextView();
		lvOrder.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastItem;
			private int firstItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 向上滑动
				if (lastItem == adapter.getCount()
						&& scrollState == SCROLL_STATE_IDLE) {
					pageNo++;
					sendRequest();
				} else {
					// 向下滑动
					if (listData.size() > 10 && firstItem == 0
							&& scrollState == SCROLL_STATE_IDLE) {
						// Same reset as onResume: empty the adapter and listData so the first page
						// is not appended to old rows.
						pageNo = 1;
						adapter.setListData(null);
						adapter.notifyDataSetChanged();
						listData.removeAll(listData);
						sendRequest();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// lastItem is one past the last visible row. For example, rows 5 to 9 visible
				// gives 10, which matches an adapter count of 10 when the end is reached.
				lastItem = firstVisibleItem + visibleItemCount;
				firstItem = firstVisibleItem;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting here means returning from the detail screen reloads page 1 with the current
		// filter and fetches the badge counts again.
		pageNo = 1;
		adapter.setListData(null);
		adapter.notifyDataSetChanged();
		listData.removeAll(listData);
		sendRequest();
		sendOrderCountRequest();// 订单数量
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MyOrderListActivity.this,
					(OrderDetailsActivity.class));
			// The tapped order object travels to the detail screen as the extra_order extra.
			intent.putExtra("extra_order", adapter.getItem(position));
			startActivity(intent);
		}
	};

	/**
	 * Parses the order's JSON content array into ContentInfo objects with Gson and returns the
	 * first one. A JSONException yields null. The parsed array and list are stored in fields and
	 * overwritten on each call.
	 */
	public ContentInfo getProductFromJson(MyOrder myOrder) {
		try {
			array = new JSONArray(myOrder.content);
			Gson gson = new Gson();
			contentInfos = gson.fromJson(array.toString(),
					new TypeToken<List<ContentInfo>>() {
					}.getType());
			return contentInfos.get(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				MyOrderResponse response = (MyOrderResponse) msg.obj;
				if (showNum) {
					showNum = false;
				}
				// An empty page is not appended, so the adapter keeps its current rows.
				if (response.result.size() != 0) {
					listData.addAll(response.result);
					lvOrder.setVisibility(View.VISIBLE);
					tvNotOrder.setVisibility(View.GONE);
					adapter.setListData(listData);
					adapter.notifyDataSetChanged();
				}
				// The "no orders" view appears only when nothing at all is loaded. An empty later
				// page instead steps pageNo back and shows a "last page" toast. For example, if
				// page 4 is empty, pageNo becomes 3, so the next stop at the bottom asks for page
				// 4 again.
				if (listData.size() == 0) {
					tvNotOrder.setVisibility(View.VISIBLE);
				} else {
					if (response.result.size() == 0) {
						pageNo -= 1;
						SCToastUtil.showToast(mContext, "最后一页", 3);
					}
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

	public void selectOrderClicked(View view) {
		switch (view.getId()) {
		case R.id.shop_order_non_payment:// 待付款
			nonPayment.setSelected(true);
			nonShipments.setSelected(false);
			nonReceiving.setSelected(false);
			complete.setSelected(false);
			orderStatus = 0;
			break;
		case R.id.shop_order_non_shipments:// 待发货
			orderStatus = 1;
			nonPayment.setSelected(false);
			nonShipments.setSelected(true);
			nonReceiving.setSelected(false);
			complete.setSelected(false);
			break;
		case R.id.shop_order_non_receiving:// 待收货
			orderStatus = 2;
			nonPayment.setSelected(false);
			nonShipments.setSelected(false);
			nonReceiving.setSelected(true);
			complete.setSelected(false);
			break;
		case R.id.shop_order_complete:// 已完成
			orderStatus = 3;
			nonPayment.setSelected(false);
			nonShipments.setSelected(false);
			nonReceiving.setSelected(false);
			complete.setSelected(true);
			break;
		// The header button keeps the current status filter, refreshes the badges, and then
		// continues into the reload of page 1 below.
		case R.id.header_btn_update:
			showNum = true;
			sendOrderCountRequest();
			break;
		}
		// Every click resets paging, so results for the chosen filter start from the first page.
		pageNo = 1;
		adapter.setListData(null);
		adapter.notifyDataSetChanged();
		listData.removeAll(listData);
		sendRequest();
	}

	// 我的订单
	private void sendRequest() {
		showProgress();
		MyOrderRequest request = new MyOrderRequest();
		request.orderStatus = orderStatus;
		request.pageNo = pageNo;
		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}

	// 商户的各订单状态数量
	private void sendOrderCountRequest() {
		OrderCountRequest request = new OrderCountRequest();
		APITask task = new APITask(aquery, request, mOrderHandler);
		task.start(this);
	}

	private APIHandler mOrderHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Counts above 99 show a dot placeholder instead of the number: 120 shows "···"
				// and 99 shows "99". The figures are read from OrderCountManager, not from
				// msg.obj.
				if (OrderCountManager.getOrderCount().waitCustomerPay > 99) {
					nonPaymentNum.setText("···");
				} else {
					nonPaymentNum.setText(OrderCountManager.getOrderCount().waitCustomerPay + "");
				}
				if (OrderCountManager.getOrderCount().waitShopSend > 99) {
					nonShipmentsNum.setText("···");
				} else {
					nonShipmentsNum.setText(OrderCountManager.getOrderCount().waitShopSend + "");
				}
				if (OrderCountManager.getOrderCount().waitCustomerReceive > 99) {
					nonReceivingNum.setText("···");
				} else {
					nonReceivingNum.setText(OrderCountManager.getOrderCount().waitCustomerReceive + "");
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
}
