/*
 * Adapts the shared ProductActivity form for adding a product. initContent sets the title, shows
 * the submit button and reads the product type from the intent. submitAction validates the form
 * and checks that an image exists. It then builds a ProductAddRequest from the fields, the PNG
 * image, the chosen specifications and the per-variant price and stock. mHandler returns RESULT_OK
 * and closes on success; isSubmit blocks a second send while one is pending.
 */
package com.mellavo.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ProductAddRequest;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.ProductType;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ProductAddActivity extends ProductActivity {
	/**
	 * Set just before the request is sent and reset only on failure code 3, so repeated taps send
	 * one request.
	 */
	private boolean isSubmit = false;
	private APIHandler mHandler = new APIHandler(this) {
		
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				
				SCToastUtil.showToast(mContext, "添加成功 !", 2);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
				
				break;
			case 3:
				
				// Cleared so the user can correct the input and submit again.
				isSubmit = false;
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
	}
	
	protected void initContent() {
		aquery.id(R.id.header_title).text("添加商品");
		imageIs8 = false;

		aquery.id(R.id.btn_submit).visibility(View.VISIBLE)
				.clicked(this, "submitAction");

		// addProductRequest needs this for typeId and typeName.
		mProductType = (ProductType) getIntent().getSerializableExtra(
				"extra_producttype");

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

	public void submitAction(View button) {
		addProductRequest();
	}

	private void addProductRequest() {
		// 验证表单
		if (!validateInput()) {
			return;
		}
		// An image is required for new products, unlike the other optional fields.
		if (mBitmap == null) {
			SCToastUtil.showToast(context, "请上传商品图片 ！", 3);
			return;
		}
		
		if (isSubmit) {
			return;
		}
		isSubmit  = true;
		showProgress();
		ProductAddRequest request = new ProductAddRequest();

		request.shopId = ShopInfoManager.getShopInfo().id;
		request.typeId = mProductType.id;
		request.typeName = mProductType.name;

		request.productName = mNameField.getText();
		request.productPrice = mPriceField.getText();
		request.productOrigin = mOriginField.getText();
		request.introduce = mDespField.getText();
		request.recommend = mRecommendField.selectIndex;
		request.postFree = mCorpField.selectIndex;

		// 压缩数据
		if (mBitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// For PNG, which is lossless, Android ignores the quality argument of 50.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
			request.imageData = baos.toByteArray();
		}

		// 规格值
		String specIds = "";
		int i;
		// Spec ids are gathered only when variants exist. For example, with specs 3 (clicked), 5
		// and 7 (clicked), the result is "3,7" after the trailing comma is cut.
		if (goodsBeans.size() > 0) {
			for (i = 0; i < specifications.size(); i++) {
				if (specifications.get(i).clicked) {
					specIds += specifications.get(i).id + ",";
				}
			}
		}

		if (specIds.length() > 0) {
			specIds = specIds.substring(0, specIds.length() - 1);
			request.specIds = specIds;
		}

		String makt_price = "";
		String product_count = "";
		int count = 0;
		// Prices and stocks are joined in goodsBeans order, so entry j of each list describes the
		// same variant. Prices 10 and 12 with stocks 4 and 6 give "10,12", "4,6" and count 10.
		for (i = 0; i < goodsBeans.size(); i++) {
			count += goodsBeans.get(i).stockCount;
			makt_price += goodsBeans.get(i).price + ",";
			product_count += goodsBeans.get(i).stockCount + ",";
		}

		if (makt_price.length() > 0) {
			makt_price = makt_price.substring(0, makt_price.length() - 1);
			request.makt_price = makt_price;
		}

		if (product_count.length() > 0) {
			product_count = product_count.substring(0,
					product_count.length() - 1);
			request.product_count = product_count;
		}

		request.specification_value = new HashMap<String, String>();
		// For each clicked spec i, selectIds[j][i] is the index into that spec's valueList chosen
		// for variant j. Spec 3 with value ids 31 and 32 across two variants gives key
		// "specification_value_3" → "31,32,"; this trailing comma is kept.
		for (i = 0; i < specifications.size(); i++) {
			if (specifications.get(i).clicked) {
				String specId = "";
				for (int j = 0; j < goodsBeans.size(); j++) {

					specId += specifications.get(i).valueList
							.get(selectIds[j][i]).id + ",";
				}
				// With no variants the string stays empty and no key is added for that spec.
				if (!"".equals(specId)) {
					request.specification_value.put("specification_value_"
							+ specifications.get(i).id, specId);
				}
			}

		}
		// With no variants the plain count field is used instead; otherwise the sum of variant
		// stocks is sent.
		if (goodsBeans.size() == 0) {
			request.count = Integer.parseInt(mCountField.getText());
		} else {
			request.count = Integer.parseInt(count + "");
		}
		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}

}
