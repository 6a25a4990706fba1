/*
 * Edits a shop's product categories in eight text fields. It uses the list cached in
 * ShopInfoManager; when that is null, it fetches the list with the shop and session ids from
 * preferences, and mTypeHandler stores the result back in the cache. The title reads "添加分类" for an
 * empty list and "修改分类" otherwise. On submit, the field texts are copied into the list's entries,
 * or into eight new ones, and sent as a ProductTypeEditRequest. mHandler returns RESULT_OK and
 * closes on success.
 */
package com.mellavo.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ProductTypeEditRequest;
import com.mellavo.manager.api.request.ProductTypeRequest;
import com.mellavo.manager.api.response.ProductTypeResponse;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.ProductType;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormTextField;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class ProductTypeActivity extends BaseActivity {

	/**
	 * The order of these ids sets the index i shared by mTextField and mTypeList.
	 */
	private final static int[] mIdsArray = { R.id.product_type1,
			R.id.product_type2, R.id.product_type3, R.id.product_type4,
			R.id.product_type5, R.id.product_type6, R.id.product_type7,
			R.id.product_type8 };

	/**
	 * Entries stay null until one of the branches in onCreate or mTypeHandler looks up the views.
	 */
	private FormTextField[] mTextField;
	private ArrayList<ProductType> mTypeList;
	
	private APIHandler mTypeHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:

				ProductTypeResponse response = (ProductTypeResponse) msg.obj;
				// The result is cached in ShopInfoManager, so later visits skip the request.
				ShopInfoManager.getShopInfo().typeList = response.result;
				
				mTypeList = ShopInfoManager.getShopInfo().typeList;
				// This repeats the empty and non-empty branches of onCreate for a list that has
				// just been loaded.
				if(mTypeList.size() == 0){
					aquery.id(R.id.header_title).text("添加分类");

					// 内容
					for (int i = 0; i < mIdsArray.length; i++) {

						mTextField[i] = (FormTextField) findViewById(mIdsArray[i]);
					}
				}
				else{
					aquery.id(R.id.header_title).text("修改分类");
					
					// 内容
					for (int i = 0; i < mIdsArray.length; i++) {
						
						// Existing categories fill the fields by index: category i goes into field
						// i.
						ProductType type = i < mTypeList.size() ? mTypeList.get(i) : null;
						
						mTextField[i] = (FormTextField) findViewById(mIdsArray[i]);
						if (type != null) {
							mTextField[i].setText(type.name);
						}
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

	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:

				SCToastUtil.showToast(mContext, "提交成功 !", 2);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK,intent);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 统计应用启动数据
		PushAgent.getInstance(context).onAppStart();

		// 注册推送服务
		PushManager.getInstance().initialize(this.getApplicationContext());

		setContentView(R.layout.activity_product_type);

		View header = aquery.id(R.id.header_layout).getView();
		header.bringToFront();
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.btn_next).clicked(this, "submitButtonClicked");

		mTextField = new FormTextField[8];

		// null means the list has not been loaded yet; an empty list means the shop has no
		// categories, so empty fields are shown without a request.
		mTypeList = ShopInfoManager.getShopInfo().typeList;

		if (mTypeList == null) {
			getProductTypesRequest();
		} else if (mTypeList.size() == 0) {
			aquery.id(R.id.header_title).text("添加分类");

			// 内容
			for (int i = 0; i < mIdsArray.length; i++) {

				mTextField[i] = (FormTextField) findViewById(mIdsArray[i]);
			}

		} else {
			aquery.id(R.id.header_title).text("修改分类");

			// 内容
			for (int i = 0; i < mIdsArray.length; i++) {

				ProductType type = i < mTypeList.size() ? mTypeList.get(i) : null;

				mTextField[i] = (FormTextField) findViewById(mIdsArray[i]);
				if (type != null) {
					mTextField[i].setText(type.name);
				}
			}
		}
	}

	private void getProductTypesRequest() {
		showProgress();
		ProductTypeRequest request = new ProductTypeRequest();

		// The shop and session ids come from preferences, the keys saved by
		// ProMarketTypeActivity's mUserHandler, and not from ShopInfoManager.
		request.shopId = PreferenceUtil.readIntValue(context,
				"preference_key_shopid");
		request.sessionId = PreferenceUtil.readStringValue(context,
				"preference_key_sessionid");
		APITask task = new APITask(aquery, request, mTypeHandler);
		task.start(this);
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

	public void submitButtonClicked(View button) {
		if (mTypeList == null) {
			return;
		}
		editTypeRequest();
	}

	private void editTypeRequest() {

		showProgress();
		
		ProductTypeEditRequest request = new ProductTypeEditRequest();
		request.shopId = ShopInfoManager.getShopInfo().id;
		
		// mTypeList is the same list object held by ShopInfoManager, so renaming these entries in
		// place also changes the cached copy, before the server replies.
		if(mTypeList.size() > 0){
			for(int i = 0; i < mTypeList.size() && i < mTextField.length; i++){
				ProductType type = mTypeList.get(i);
				String string = mTextField[i].getText();
				
				// A blank field gives the category the name "" rather than dropping it, so the
				// positions sent still line up with the fields.
				if (string.length() > 0) {
					type.name = string;
				} else {
					type.name = "";
				}
			}
		}else{
			// When there are no categories, exactly eight new entries are built, one per field and
			// blanks included, with no id set here.
			mTypeList = new ArrayList<ProductType>();
			for (int i = 0; i < mIdsArray.length; i++) {

				ProductType type = new ProductType();

				String string = mTextField[i].getText();

				if (string.length() > 0) {
					type.name = string;
				} else {
					type.name = "";
				}
				mTypeList.add(type);
			}
		}
		
		request.typesList = mTypeList;

		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}
}
