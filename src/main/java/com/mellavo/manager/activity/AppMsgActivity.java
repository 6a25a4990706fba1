/*
 * Lets a shop owner name an app, pick a logo and submit a build request for the platform given by
 * the "action" extra, showing the price once a cost check answers. onCreate reads the intent
 * extras, wires the header and form clicks, and calls getMoney, whose reply handler shows the
 * price block for that platform. The shop's image strip is filled right away when a session
 * exists, or later by mUserHandler after onResume fetches user info. sureClicked validates the
 * form, then either submits at once when the pay amount is zero or asks the user to confirm and
 * checks the wallet balance first. The isShare flag decides whether onActivityResult sends results
 * to social sign-on or to the logo pick-and-crop chain.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ApplyBuildAppRequest;
import com.mellavo.manager.api.request.CheckAppMoneyRequest;
import com.mellavo.manager.data.PayMoneyManager;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.AppInfo;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCLog;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormTextField;
import com.mellavo.manager.widget.imagepicker.CropImageActivity;
import com.mellavo.manager.widget.imagepicker.SCImagePicker;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AppMsgActivity extends BaseActivity {

	/**
	 * View id of the platform button that opened this screen; it is compared with app_android,
	 * app_iphone and app_iphone_ipa to pick the price block and success message, and the default 0
	 * matches none of them.
	 */
	private int action;
	private AppInfo appInfo;

	private FormTextField etAppName;

	private ImageView appLogo;

	private TextView tvApk;
	private TextView tvApkDesc;
	private TextView tvIpa;
	private TextView tvIpaDesc;
	private TextView tvAppIpa;
	private TextView tvAppIpaDesc;

	/**
	 * Current logo, either passed in the intent or replaced by the picker; validateInput and
	 * shareAction both require it, and sureClicked compresses it into the upload.
	 */
	private Bitmap mBitmap;

	/**
	 * Five slots that are filled in order with the shop's non-"0" image ids.
	 */
	private ImageView[] logos = null;

	private ImageView ivLogo1;
	private ImageView ivLogo2;
	private ImageView ivLogo3;
	private ImageView ivLogo4;
	private ImageView ivLogo5;

	/**
	 * True by default and set again by shareAction; logoClicked sets it false so onActivityResult
	 * knows which flow started the child activity.
	 */
	private boolean isShare = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_appmsg);
		action = getIntent().getIntExtra("action", 0);
		// appInfo is used without a null check for the title and in getMoney, so the caller must
		// always supply it.
		appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
		mBitmap = (Bitmap) getIntent().getParcelableExtra("bitmap");
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.header_btn_update).visibility(View.VISIBLE).text("分享").clicked(this, "shareAction");
		aquery.id(R.id.appmsg_sure).clicked(this, "sureClicked");
		aquery.id(R.id.appmsg_logo).clicked(this, "logoClicked");
		etAppName = (FormTextField) findViewById(R.id.appmsg_appName);
		appLogo = aquery.id(R.id.appmsg_logo).getImageView();

		ivLogo1 = aquery.id(R.id.appmsg_shop_more_logo1).getImageView();
		ivLogo2 = aquery.id(R.id.appmsg_shop_more_logo2).getImageView();
		ivLogo3 = aquery.id(R.id.appmsg_shop_more_logo3).getImageView();
		ivLogo4 = aquery.id(R.id.appmsg_shop_more_logo4).getImageView();
		ivLogo5 = aquery.id(R.id.appmsg_shop_more_logo5).getImageView();
		logos = new ImageView[] {ivLogo1, ivLogo2, ivLogo3, ivLogo4, ivLogo5};
		aquery.id(R.id.header_title).text(appInfo.typeName);
		// The price block stays hidden until mMoneyHandler receives a successful reply.
		getMoney();
		if (mBitmap != null) {
			appLogo.setImageBitmap(mBitmap);
		}
		// A non-empty session id means user info is already loaded, so the shop images can be
		// shown now; otherwise onResume fetches it and mUserHandler fills the strip.
		if(!"".equals(UserInfoManager.getUserInfo().sessionId)){
			String[] images = ShopInfoManager.getShopInfo().images.split(",");
			int j = 0;
			for (int i = 0; i < images.length; i++) {
				// images is a comma-separated id list in which "0" marks an empty slot; j counts
				// only real ids, so shown images pack to the left, e.g. "0,12,0,34" puts 12 in
				// logos[0] and 34 in logos[1].
				if(!"0".equals(images[i])){
					logos[j].setVisibility(View.VISIBLE);
					aquery.id(logos[j]).image("http://www.shop-host.example/service2/imgDownload?id=" + images[i], true, true, 120, R.drawable.default_image, null, -1);
					j++;
				}
			}
		}
	}
	
	/**
	 * Handles the getUserInfo reply started in onResume; on success (what 0) it repeats the
	 * image-strip fill using the refreshed shop info.
	 */
	private APIHandler mUserHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String[] images = ShopInfoManager.getShopInfo().images.split(",");
				int j = 0;
				for (int i = 0; i < images.length; i++) {
					if(!"0".equals(images[i])){
						logos[j].setVisibility(View.VISIBLE);
						aquery.id(logos[j]).image("http://www.shop-host.example/service2/imgDownload?id=" + images[i], true, true, 120, R.drawable.default_image, null, -1);
						j++;
					}
				}
				break;
			// what 3 carries an error text, and only the not-logged-in message leads to
			// checkLoading.
			case 3:
				if("对不起，您没有登陆".equals(msg.obj)){
					checkLoading();
				}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// An empty session id triggers a user info fetch on every resume until a session is
		// stored.
		if("".equals(UserInfoManager.getUserInfo().sessionId)){
			getUserInfo(mUserHandler);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false: name present,
	 * name at most 6 characters, logo chosen; e.g. a 7-character name fails the second check
	 * whether or not there is a logo.
	 */
	private boolean validateInput() {
		boolean flag = false;
		if (etAppName.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入应用名称", 3);
		} else if (etAppName.getText().length() > 6) {
			SCToastUtil.showToast(this, "应用名称不得超过6个字", 3);
		} else if (mBitmap == null) {
			SCToastUtil.showToast(context, "请上传应用图片 ", 3);
		} else {
			flag = true;
		}
		return flag;
	}

	public void sureClicked() {
		if (validateInput()) {
			// A zero pay amount skips both the confirmation dialog and the wallet balance check.
			if(PayMoneyManager.getPayMoney().payMoney == 0.00){
				showProgress();
				ApplyBuildAppRequest request = new ApplyBuildAppRequest();
				request.appName = etAppName.getText();
				request.appManageId = appInfo.id;
				if (mBitmap != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so Android ignores the quality value 50 here.
					mBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
					request.imageData = baos.toByteArray();
				}
				APITask task = new APITask(aquery, request, mHandler);
				task.start(this);
			}else{
				// Paid path: the dialog shows appInfo.price, and on confirm the wallet's money
				// string is parsed and compared with it; money "30.5" with price 20 submits, while
				// price 40 opens MyPurseActivity with a top-up toast.
				showAlertDialog("本次APP生成需要花费" + appInfo.price + "元", "生成", "取消", new DialogCallback(){
					@Override
					public void callback() {
						if(UserInfoManager.getUserInfo().money >= appInfo.price){
							showProgress();
							ApplyBuildAppRequest request = new ApplyBuildAppRequest();
							request.appName = etAppName.getText();
							request.appManageId = appInfo.id;
							if (mBitmap != null) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								mBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
								request.imageData = baos.toByteArray();
							}
							APITask task = new APITask(aquery, request, mHandler);
							task.start(context);
						}else{
							startActivity(new Intent(context, MyPurseActivity.class));
							SCToastUtil.showToast(context, "您的钱包余额不足，请充值！", 3);
						}
					}
				}, null);
			}
		}
	}

	/**
	 * Sets isShare false so the picker's results reach the crop branch of onActivityResult, and
	 * stores crop preference 1 before the dialog opens; the listener replaces mBitmap and the
	 * preview.
	 */
	public void logoClicked() {
		isShare = false;
		PreferenceUtil.saveIntValue(context, "preference_key_crop", 1);
		SCImagePicker.showDialog(AppMsgActivity.this, new SCImagePicker.OnImagePickerListener() {
			@Override
			public void onImageGot(Bitmap bitmap, String path) {
				mBitmap = bitmap;
				appLogo.setImageBitmap(mBitmap);
			}
		});
	}

	/**
	 * Handles the build submission reply; it always cancels the progress shown by sureClicked
	 * first, and on success shows a platform-specific toast and closes the screen.
	 */
	private APIHandler mHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				switch (action) {
				case R.id.app_android:
					SCToastUtil.showToast(context, "恭喜，您的商铺APP生成提交成功！", 3);
					break;
				case R.id.app_iphone:
					SCToastUtil.showToast(context, "苹果正式版正在生成，可能需要一至二个工作日，请耐心等待。", 3);
					break;
				case R.id.app_iphone_ipa:
					SCToastUtil.showToast(context, "苹果越狱版正在生成，可能需要一至二个工作日，请耐心等待。", 3);
				default:
					break;
				}
				
				finish();
				
				break;
			case 3:
				if("对不起，您没有登陆".equals(msg.obj)){
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		// Share flow: the result goes to the social sign-on handler registered for this request
		// code, if there is one.
		if (isShare) {
			super.onActivityResult(requestCode, resultCode, data);
			/** 使用SSO授权必须添加如下代码 */
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}else {
			// Request codes 0, 5 and 6 that come back cancelled with no data are ignored.
			if ((requestCode == 0) && (resultCode == RESULT_CANCELED) && (data == null));
			else if ((requestCode == 5) && (resultCode == RESULT_CANCELED) && (data == null));
			else if ((requestCode == 6) && (resultCode == RESULT_CANCELED) && (data == null));
			else if ((requestCode == 5) && (resultCode == RESULT_OK) && (data != null)) {
	            Uri originalUri = data.getData();
				String filePath = "";
				if (originalUri != null) {
					filePath = originalUri.toString();
					if (filePath.indexOf("file://") != -1)
						filePath = filePath.replace("file://", "");
					else {
						String[] proj = { "_data" };
						Cursor cursor = managedQuery(originalUri, proj, null, null,null);
						if (cursor == null)
							throw new NullPointerException("reader file field");
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow("_data");
							cursor.moveToFirst();
							filePath = cursor.getString(column_index);
							try {
								// The cursor is closed by hand only below API 14; any error from
								// parsing or closing is swallowed.
								if (Integer.parseInt(Build.VERSION.SDK) < 14)
										cursor.close();
								} catch (Exception e) {
									
								}
							}
						}
					// 跳转至裁切图片界面
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", filePath);
					startActivityForResult(intent, 7);
			    }else{
					SCToastUtil.showToast(context, "图片没找到 ！", 3);
				}
			}else if ((requestCode == 6) && (resultCode == RESULT_OK)) {
				// 获取图片所存放的路径
				File f = new File(SCImagePicker.FILE_PIC_SCREENSHOT, SCImagePicker.localTempImageFileName);
				// Camera capture (request 6): the photo sits in SCImagePicker's fixed temp file,
				// whose absolute path is sent to the crop screen.
				Intent intent = new Intent(context, CropImageActivity.class);
				intent.putExtra("path", f.getAbsolutePath());
				startActivityForResult(intent, 7);
			}else if ((requestCode == 7)&& (resultCode == RESULT_OK) && (data != null)) {
				// Crop result (request 7): the saved file is decoded and passed to the listener
				// that showDialog registered, which in logoClicked sets mBitmap and the preview.
				String path = data.getStringExtra("path");
				SCLog.info("截取到的图片路径是 = " + path);
				Bitmap b = BitmapFactory.decodeFile(path);
				if (SCImagePicker.imagePickerListener != null)
					SCImagePicker.imagePickerListener.onImageGot(b, path);
			}
		}
	}

	/**
	 * Requires a logo, then sets isShare true so the sign-on callback reaches the share handler;
	 * it shares the shop name plus a suffix, the logo, and a fixed text, with the link appended in
	 * one of the two text variants.
	 */
	public void shareAction() {
		if(mBitmap == null){
			SCToastUtil.showToast(context, "请先上传应用logo", 3);
		}else{
			isShare = true;
			String sharedUrl = "http://www.shop-host.example/s.jsp";
			String sharedShopName = ShopInfoManager.getShopInfo().name + "微店";
			sharedFunction(sharedUrl, sharedShopName, "", mBitmap, 
					"简直要逆天，每个微店都可生成自已的店铺APP，你也来生成吧！" + sharedUrl,
					"简直要逆天，每个微店都可生成自已的店铺APP，你也来生成吧！");
		}
	}

	/**
	 * Sends the stored session id and shop id together with appInfo.id; mMoneyHandler handles the
	 * reply.
	 */
	private void getMoney() {
		CheckAppMoneyRequest request = new CheckAppMoneyRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		request.appPersonShopManageId = appInfo.id;
		APITask task = new APITask(aquery, request, mMoneyHandler);
		task.start(context);
	}

	/**
	 * On success it shows only the price block matching action, e.g. typeName "X" with price 50
	 * gives "生成X50元"; the iPhone blocks always show the price, even when it is zero.
	 */
	private APIHandler mMoneyHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				switch (action) {
				case R.id.app_android:
					findViewById(R.id.appmsg_apk).setVisibility(View.VISIBLE);
					tvApk = aquery.id(R.id.appmsg_apk_price).getTextView();
					tvApkDesc = aquery.id(R.id.appmsg_apk_priceDesc).getTextView();
					// Reads the shared pay amount when the reply arrives, so a zero amount shows
					// the free text instead of the price.
					if(PayMoneyManager.getPayMoney().payMoney == 0.00){
						tvApk.setText("生成" + appInfo.typeName + "免费");
					}else{
						tvApk.setText("生成" + appInfo.typeName + appInfo.price + "元");
					}
					tvApkDesc.setText(appInfo.priceDesc);
					
					break;
				case R.id.app_iphone:
					findViewById(R.id.appmsg_ipa).setVisibility(View.VISIBLE);
					tvIpa = aquery.id(R.id.appmsg_ipa_price).getTextView();
					tvIpaDesc = aquery.id(R.id.appmsg_ipa_priceDesc).getTextView();
					tvIpa.setText("生成" + appInfo.typeName + appInfo.price + "元");
					tvIpaDesc.setText(appInfo.priceDesc);
					break;
				case R.id.app_iphone_ipa:
					findViewById(R.id.appmsg_appstore_ipa).setVisibility(View.VISIBLE);
					tvAppIpa = aquery.id(R.id.appmsg_appstore_ipa_price).getTextView();
					tvAppIpaDesc = aquery.id(R.id.appmsg_appstore_ipa_priceDesc).getTextView();
					tvAppIpa.setText("生成" + appInfo.typeName + appInfo.price + "元");
					tvAppIpaDesc.setText(appInfo.priceDesc);
					break;
				default:
					break;
				}
				break;
			case 3:
				if("对不起，您没有登陆".equals(msg.obj)){
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
