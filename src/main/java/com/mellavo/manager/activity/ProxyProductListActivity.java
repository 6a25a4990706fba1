/*
 * Shows a shop's agent products in two side-by-side lists, filtered by a status spinner and by up
 * to eight category buttons. On every resume the category list is fetched first. Its handler fills
 * the button labels and category ids, then calls getPPList. getPPList maps the selected button to
 * its category id and requests the products. The product handler splits the results alternately
 * between the left and right adapters. Touch events are forwarded between the two lists so they
 * scroll together, and shareAction builds share content for a single product.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProxyProductListAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.PPListRequest;
import com.mellavo.manager.api.request.PPTListRequest;
import com.mellavo.manager.api.response.ProductListResponse;
import com.mellavo.manager.api.response.ProductTypeResponse;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.utils.PreferenceUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商品分类界面
 */
public class ProxyProductListActivity extends BaseActivity{

	private Spinner selectType;
	/**
	 * Spinner labels; the selected position (0 to 2) is sent to the server unchanged as the
	 * request's statId.
	 */
	private String[] showTypes = new String[]{"全部商品","最新上架","推荐商品"};
	/**
	 * Holds the spinner position that is sent as statId.
	 */
	private int FIRST_TYPE_ACTION = 2;
	/**
	 * Holds the view id of the selected category button, not an index; getPPList maps it back to a
	 * position in typeBtns.
	 */
	private int SECOND_TYPE_ACTION = 0;
	/**
	 * Category ids parallel to tvPPLists. They stay zero until the type list arrives, and a zero
	 * id stops getPPList from sending a request.
	 */
	private int typeBtns[] = new int[8];
	private TextView tvPPList_1,tvPPList_2,tvPPList_3,tvPPList_4,tvPPList_5,tvPPList_6,tvPPList_7,tvPPList_8;
	private TextView tvPPLists[] = null;
	
	/**
	 * The products for the current filter, split into two columns; getPPList empties both before
	 * each new request.
	 */
	private List<ProductItem> leftItems = new ArrayList<ProductItem>();
	private List<ProductItem> rightItems = new ArrayList<ProductItem>();
	private ProxyProductListAdapter leftAdapter;
	private ProxyProductListAdapter rightAdapter;
	private ListView leftList;
	private ListView rightList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 PushAgent.getInstance(context).onAppStart();
	        PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_pplist);
		
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("商品信息");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		selectType = aquery.id(R.id.header_spinner_month).getSpinner();
		selectType.setVisibility(View.VISIBLE);
		// 设置选择状态的显示
		ArrayAdapter<String> adapterType = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, showTypes);
		adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectType.setAdapter(adapterType);
		selectType.setSelection(1);
		
		tvPPList_1 = aquery.id(R.id.pplist_image_btn_1).getTextView();
		tvPPList_2 = aquery.id(R.id.pplist_image_btn_2).getTextView();
		tvPPList_3 = aquery.id(R.id.pplist_image_btn_3).getTextView();
		tvPPList_4 = aquery.id(R.id.pplist_image_btn_4).getTextView();
		tvPPList_5 = aquery.id(R.id.pplist_image_btn_5).getTextView();
		tvPPList_6 = aquery.id(R.id.pplist_image_btn_6).getTextView();
		tvPPList_7 = aquery.id(R.id.pplist_image_btn_7).getTextView();
		tvPPList_8 = aquery.id(R.id.pplist_image_btn_8).getTextView();
		
		tvPPLists = new TextView[]{
			tvPPList_1,
			tvPPList_2,
			tvPPList_3,
			tvPPList_4,
			tvPPList_5,
			tvPPList_6,
			tvPPList_7,
			tvPPList_8
		};
		
		// The first button starts selected, and SECOND_TYPE_ACTION is set to match so the first
		// fetch uses category index 0.
		tvPPList_1.setSelected(true);
		tvPPList_1.setTextColor(Color.rgb(255, 255, 255));
		SECOND_TYPE_ACTION = R.id.pplist_image_btn_1;
		
		selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Any spinner change re-fetches the products, keeping the current category button.
				FIRST_TYPE_ACTION = arg2;
				getPPList();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		for(TextView tvPPList:tvPPLists){
			tvPPList.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Single selection: every button is reset to unselected black text before the
					// clicked one is marked selected with white text.
					for(TextView tvPPListTemp:tvPPLists){
						tvPPListTemp.setSelected(false);
						tvPPListTemp.setTextColor(Color.rgb(0, 0, 0));
					}
					
					SECOND_TYPE_ACTION = v.getId();
					
					v.setSelected(true);
					TextView textView = (TextView)v;
					textView.setTextColor(Color.rgb(255, 255, 255));
					getPPList();
				}
			});
		}
		
		leftAdapter = new ProxyProductListAdapter(ProxyProductListActivity.this, aquery);
		rightAdapter = new ProxyProductListAdapter(ProxyProductListActivity.this, aquery);
		leftList = aquery.id(R.id.pplist_list_left).getListView();
		rightList = aquery.id(R.id.pplist_list_right).getListView();
		aquery.id(R.id.pplist_list_left).adapter(leftAdapter);
		aquery.id(R.id.pplist_list_right).adapter(rightAdapter);
		// This must run after leftList and rightList are assigned, because the listeners it
		// installs reference those fields.
		setCascading();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every return to the screen, and its success handler calls getPPList, so the
		// products reload each time.
		getPPTypeList();
		
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	// 两个列表互相转发触摸事件，使其同步滚动
	private void setCascading(){
		rightList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touched list handle the event as well as the other
				// list.
				leftList.onTouchEvent(event);
				return false;
			}
		});
		leftList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rightList.onTouchEvent(event);
                return false;
			}
		});
	}
	private void getPPTypeList(){
		showProgress();
		PPTListRequest request = new PPTListRequest();
		// The session id and shop id are read from preferences on each request.
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		APITask task = new APITask(aquery, request, mTypeHandler);
		task.start(context);
	}
	
	private APIHandler mTypeHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				ProductTypeResponse response = (ProductTypeResponse) msg.obj;
				// Only the first eight categories are used. If fewer arrive, the remaining buttons
				// keep their earlier labels and ids, which are zero on first load.
				if (response.result.size()>0) {
						for (int i = 0; i < response.result.size() && i < tvPPLists.length; i++) {
							tvPPLists[i].setText(response.result.get(i).name);
							typeBtns[i] = (int) response.result.get(i).id;
						}
					}
				// The product request is chained here so typeBtns is filled before it is read.
				getPPList();
				break;
			case 3:
				 // Status 3 with the not-logged-in message calls checkLoading; other errors are
				 // only passed on to the base handler.
				 if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void getPPList(){
		// Falls back to index 0 if the stored id matches none of the eight buttons.
		int btn = 0;
		switch (SECOND_TYPE_ACTION){
			case R.id.pplist_image_btn_1:
				btn = 0;
				break;
			case R.id.pplist_image_btn_2:
				btn = 1;
				break;
			case R.id.pplist_image_btn_3:
				btn = 2;
				break;
			case R.id.pplist_image_btn_4:
				btn = 3;
				break;
			case R.id.pplist_image_btn_5:
				btn = 4;
				break;
			case R.id.pplist_image_btn_6:
				btn = 5;
				break;
			case R.id.pplist_image_btn_7:
				btn = 6;
				break;
			case R.id.pplist_image_btn_8:
				btn = 7;
				break;
		}
		
		// Both columns are emptied before the request, so old products don't stay mixed with the
		// new results.
		if (leftItems.size() > 0) {
			leftItems.removeAll(leftItems);
		}
		if (rightItems.size() > 0) {
			rightItems.removeAll(rightItems);
		}

		PPListRequest request = new PPListRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		request.typeId = typeBtns[btn];
		request.statId = FIRST_TYPE_ACTION;
		// The request is sent only for a non-zero category id. For example, while typeBtns is
		// still all zeros, nothing is fetched.
		if(request.typeId != 0){
			showProgress();
			APITask task = new APITask(aquery, request, mProductHandler);
			task.start(context);
		}
	}
	
	private APIHandler mProductHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();

			switch (msg.what) {
			case 0:
				ProductListResponse response = (ProductListResponse) msg.obj;
				leftItems.clear();
				rightItems.clear();
				if (response.result.size() > 0) {
					for (int i = 0; i < response.result.size(); i++) {
						// Odd indices go left and even indices go right. With five results (0 to
						// 4), the right column gets 0, 2 and 4, and the left column gets 1 and 3.
						if (i % 2 == 1) {
							leftItems.add(response.result.get(i));
						} else {
							rightItems.add(response.result.get(i));
						}
					}
				}
				// Both adapters are refreshed even when the result is empty, so an empty category
				// shows two blank columns.
				leftAdapter.setListData(leftItems);
				leftAdapter.notifyDataSetChanged();
				rightAdapter.setListData(rightItems);
				rightAdapter.notifyDataSetChanged();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	public void shareAction(ProductItem mProductItem){
		// The link is built from the current shop's id and the product id.
		String sharedUrl = "http://www.mall.example/productMobile/proOthDetail?shopId="+ShopInfoManager.getShopInfo().id+"&productId="+mProductItem.id;
		// The title joins the product name and introduction with "----".
		String sharedShopName=mProductItem.name+"----"+mProductItem.introduce;
		Bitmap mBitmap=getImage(mProductItem.imageUrl);
		
	    // The same link and title are passed along with the product image, plus two text variants:
	    // one ending with the link, and one inviting the user to tap through to the shop.
	    sharedFunction(sharedUrl, sharedShopName, "", mBitmap, sharedShopName+",详情请点击："+sharedUrl, sharedShopName+",点击此处可跳转到商铺。");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 将结果交给 SSO 授权回调 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
