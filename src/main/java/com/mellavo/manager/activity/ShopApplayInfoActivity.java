/*
 * Collects a shop's verification data, either as an individual (name and ID number) or as a
 * company (name, license number, contact name, ID number and a license image), plus a head image
 * and both sides of an ID card. The "action" extra selects the mode: a new application is sent as
 * AddShopApplayRequest, and an edit is prefilled from the ShopRank extra and sent as
 * EditShopApplayRequest. Each image slot opens SCImagePicker, and onActivityResult routes picked
 * images through CropImageActivity back to the picker's static listener. That listener stores the
 * bitmap in a field and writes a PNG copy, which mUserHandler reloads after a session refresh.
 * Submitting validates the input, blocks repeat submits, encodes the bitmaps and sends an APITask
 * whose reply goes to mHandler.
 */
package com.mellavo.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.AddShopApplayRequest;
import com.mellavo.manager.api.request.EditShopApplayRequest;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopRank;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCLog;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widget.imagepicker.CropImageActivity;
import com.mellavo.manager.widget.imagepicker.SCImagePicker;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 店家申请认证资料页面
 */
public class ShopApplayInfoActivity extends BaseActivity {

	/**
	 * ivPerson and ivCompany form a two-way toggle through setSelected. Validation and submission
	 * never read the selected state; they read which of llPerson and llCompany is visible.
	 */
	private ImageView ivPerson; // 个人
	private ImageView ivCompany; // 公司
	private ImageView ivLogo; // 头像
	private ImageView ivLicense; // 营业执照
	private ImageView ivCardFront; // 身份证正面
	private ImageView ivCardBack; // 身份证反面
	private ImageView ivSubmit; // 提交按钮

	/**
	 * The visibility of these two layouts is the only record of individual versus company mode,
	 * and validateInput and sendRequest both branch on it.
	 */
	private LinearLayout llPerson; // 个人信息层
	private LinearLayout llCompany; // 公司信息层

	private EditText etPerName; // 个人名
	private EditText etPerIDNum; // 身份证号码
	private EditText etComName; // 公司名称
	private EditText etComLicNum; // 营业执照号
	private EditText etComLinknam; // 联系人名
	private EditText etComIDNum; // 联系人身份证号

	/**
	 * Holds the view id passed in the "action" extra: shop_applay_layout_free means a new
	 * application and shop_applay_layout_fail means an edit. Any other value matches neither
	 * switch, leaving the title empty and no mode set up.
	 */
	private int action;

	private String title = "";

	/**
	 * Set to true just before a request is dispatched and reset only when mHandler gets code 3.
	 * While it is true, another tap on submit only shows a toast.
	 */
	private boolean isClicked = false;

	/**
	 * Each bitmap holds the current image for its slot, and null means nothing has been chosen.
	 * validateInput requires them, getBytes encodes them, and the success and back paths recycle
	 * them.
	 */
	private Bitmap bitLogo; // 头像
	private Bitmap bitLicense; // 营业执照
	private Bitmap bitCardFront; // 身份证正面
	private Bitmap bitCardBack; // 身份证反面

	/**
	 * Read from the "ShopRank" extra. isPersonal 0 means individual and any other value means
	 * company, matching the 0 or 1 that sendRequest puts in the request.
	 */
	private ShopRank shopRank;

	/**
	 * Receives the result of getUserInfo, which onResume starts when the session id is empty. On
	 * code 0 it reloads the PNG copies written by saveFile, so images chosen before the refresh
	 * reappear and refill the bitmap fields. The license is restored only when shopRank marks a
	 * company.
	 */
	private APIHandler mUserHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (shopRank.isPersonal != 0) {
					// This file name must match the one the license picker callback passes to
					// saveFile. If the file was never written, decodeFile returns null and the
					// field stays null, so validation still asks for that image.
					File fLicense = new File(FILE_PIC_SCREENSHOT + "/bitLicense.png");
					if (fLicense != null) {
						aquery.id(ivLicense).image(fLicense, 200);
						bitLicense = BitmapFactory.decodeFile(FILE_PIC_SCREENSHOT + "/bitLicense.png");
					}
				}

				File fLogo = new File(FILE_PIC_SCREENSHOT + "/bitLogo.png");
				if (fLogo != null) {
					aquery.id(ivLogo).image(fLogo, 200);
					bitLogo = BitmapFactory.decodeFile(FILE_PIC_SCREENSHOT + "/bitLogo.png");
				}

				File fCardFront = new File(FILE_PIC_SCREENSHOT + "/bitCardFront.png");
				if (fCardFront != null) {
					bitCardFront = BitmapFactory.decodeFile(FILE_PIC_SCREENSHOT + "/bitCardFront.png");
					aquery.id(ivCardFront).image(fCardFront, 200);
				}

				File fCardBack = new File(FILE_PIC_SCREENSHOT + "/bitCardBack.png");
				if (fCardBack != null) {
					bitCardBack = BitmapFactory.decodeFile(FILE_PIC_SCREENSHOT + "/bitCardBack.png");
					aquery.id(ivCardBack).image(fCardBack, 200);
				}
				break;
			case 3: {
				// Only this exact server message leads to checkLoading. Every message, whatever
				// its code, is then passed on to super.handleMessage.
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * One listener serves all seven image views and dispatches on the view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Switching modes hides the other layout and the license image but keeps any text
			// typed there. Only the visible layout's fields are validated and sent.
			case R.id.shop_applay_person:
				ivPerson.setSelected(true);
				ivCompany.setSelected(false);
				llPerson.setVisibility(View.VISIBLE);
				llCompany.setVisibility(View.GONE);
				ivLicense.setVisibility(View.GONE);
				break;
			case R.id.shop_applay_company:
				ivPerson.setSelected(false);
				ivCompany.setSelected(true);
				llPerson.setVisibility(View.GONE);
				llCompany.setVisibility(View.VISIBLE);
				ivLicense.setVisibility(View.VISIBLE);
				break;
			// Every image slot follows the same pattern. The callback, called from
			// onActivityResult after cropping, shows the bitmap, stores it and saves a PNG copy
			// for mUserHandler to restore. An IOException while saving is only logged, and the
			// bitmap in memory stays usable.
			case R.id.shop_applay_logo:
				SCImagePicker.showDialog(ShopApplayInfoActivity.this, new SCImagePicker.OnImagePickerListener() {

					@Override
					public void onImageGot(Bitmap bitmap, String imagePath) {
						ivLogo.setImageBitmap(bitmap);
						bitLogo = bitmap;
						try {
							saveFile(bitLogo, "/bitLogo.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.shop_applay_company_license:
				SCImagePicker.showDialog(ShopApplayInfoActivity.this, new SCImagePicker.OnImagePickerListener() {

					@Override
					public void onImageGot(Bitmap bitmap, String imagePath) {
						ivLicense.setImageBitmap(bitmap);
						bitLicense = bitmap;
						try {
							saveFile(bitLicense, "/bitLicense.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.shop_applay_card_front:
				SCImagePicker.showDialog(ShopApplayInfoActivity.this, new SCImagePicker.OnImagePickerListener() {

					@Override
					public void onImageGot(Bitmap bitmap, String imagePath) {
						ivCardFront.setImageBitmap(bitmap);
						bitCardFront = bitmap;
						try {
							saveFile(bitCardFront, "/bitCardFront.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.shop_applay_card_back:
				SCImagePicker.showDialog(ShopApplayInfoActivity.this, new SCImagePicker.OnImagePickerListener() {

					@Override
					public void onImageGot(Bitmap bitmap, String imagePath) {
						ivCardBack.setImageBitmap(bitmap);
						bitCardBack = bitmap;
						try {
							saveFile(bitCardBack, "/bitCardBack.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			// The duplicate-submit guard and the validation both run inside sendRequest.
			case R.id.shop_applay_submit:
				sendRequest();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the aquery lookups below. The action extra decides both
		// the title and the initial mode.
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_applaymsg);
		// Keeps the header drawn above any content that overlaps it.
		aquery.id(R.id.header_layout).getView().bringToFront();

		shopRank = (ShopRank) getIntent().getSerializableExtra("ShopRank");
		action = getIntent().getIntExtra("action", 0);
		switch (action) {
		case R.id.shop_applay_layout_free:
			title = "添加认证信息";
			break;
		case R.id.shop_applay_layout_fail:
			title = "修改认证信息";
			break;
		}

		aquery.id(R.id.header_title).text(title);
		aquery.id(R.id.header_btn_back).clicked(this, "backClicked");

		ivPerson = (ImageView) aquery.id(R.id.shop_applay_person).getImageView();
		ivCompany = (ImageView) aquery.id(R.id.shop_applay_company).getImageView();
		ivLogo = (ImageView) aquery.id(R.id.shop_applay_logo).getImageView();
		ivLicense = (ImageView) aquery.id(R.id.shop_applay_company_license).getImageView();
		ivCardFront = (ImageView) aquery.id(R.id.shop_applay_card_front).getImageView();
		ivCardBack = (ImageView) aquery.id(R.id.shop_applay_card_back).getImageView();
		ivSubmit = (ImageView) aquery.id(R.id.shop_applay_submit).getImageView();

		ivPerson.setOnClickListener(onClickListener);
		ivCompany.setOnClickListener(onClickListener);
		ivLogo.setOnClickListener(onClickListener);
		ivLicense.setOnClickListener(onClickListener);
		ivCardFront.setOnClickListener(onClickListener);
		ivCardBack.setOnClickListener(onClickListener);
		ivSubmit.setOnClickListener(onClickListener);

		llPerson = (LinearLayout) findViewById(R.id.shop_applay_person_layout);
		llCompany = (LinearLayout) findViewById(R.id.shop_applay_company_layout);

		etPerName = (EditText) aquery.id(R.id.shop_applay_person_name).getEditText();
		etPerIDNum = (EditText) aquery.id(R.id.shop_applay_person_identityNum).getEditText();
		etComName = (EditText) aquery.id(R.id.shop_applay_company_name).getEditText();
		etComLicNum = (EditText) aquery.id(R.id.shop_applay_company_licenseNum).getEditText();
		etComLinknam = (EditText) aquery.id(R.id.shop_applay_company_linkman).getEditText();
		etComIDNum = (EditText) aquery.id(R.id.shop_applay_company_identityNum).getEditText();

		PreferenceUtil.saveIntValue(context, "preference_key_crop", 3);

		// A new application starts in individual mode. An edit picks its mode from
		// shopRank.isPersonal and prefills the fields; for example, isPersonal 1 fills the four
		// company fields and loads the license image.
		switch (action) {
		case R.id.shop_applay_layout_free:
			ivPerson.setSelected(true);
			ivCompany.setSelected(false);
			llPerson.setVisibility(View.VISIBLE);
			llCompany.setVisibility(View.GONE);
			ivLicense.setVisibility(View.GONE);
			break;
		case R.id.shop_applay_layout_fail:
			if (shopRank.isPersonal == 0) {
				ivPerson.setSelected(true);
				ivCompany.setSelected(false);
				llPerson.setVisibility(View.VISIBLE);
				llCompany.setVisibility(View.GONE);
				ivLicense.setVisibility(View.GONE);
				etPerName.setText(shopRank.realName);
				etPerIDNum.setText(shopRank.identityNum);
			} else {
				ivPerson.setSelected(false);
				ivCompany.setSelected(true);
				llPerson.setVisibility(View.GONE);
				llCompany.setVisibility(View.VISIBLE);
				ivLicense.setVisibility(View.VISIBLE);
				etComName.setText(shopRank.company);
				etComLicNum.setText(shopRank.licenseNum);
				etComLinknam.setText(shopRank.realName);
				etComIDNum.setText(shopRank.identityNum);

				// Loaded images are stored in the bitmap fields as well as shown, so an edit that
				// leaves an image unchanged still passes validation and sends that image again.
				bitLicense = getImage("http://www.img-service.example/service2/imgDownload?id=" + shopRank.licenseImage);
				ivLicense.setImageBitmap(bitLicense);
			}
			// The head image and both card images are loaded in edit mode whether the application
			// is personal or company.
			bitLogo = getImage("http://www.img-service.example/service2/imgDownload?id=" + shopRank.personalImage);
			ivLogo.setImageBitmap(bitLogo);

			bitCardFront = getImage("http://www.img-service.example/service2/imgDownload?id=" + shopRank.identityFrontImage);
			ivCardFront.setImageBitmap(bitCardFront);

			bitCardBack = getImage("http://www.img-service.example/service2/imgDownload?id=" + shopRank.identityBackImage);
			ivCardBack.setImageBitmap(bitCardBack);
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty session id starts a user-info refresh. Its result arrives in mUserHandler,
		// which restores any saved images.
		if ("".equals(UserInfoManager.getUserInfo().sessionId)) {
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

	// 校验输入
	protected boolean validateInput() {
		// Checks the visible layout's text fields in order; the first empty one shows a toast and
		// returns false. It then checks the head image, card front and card back in that order.
		// For example, in company mode with all text filled but no license, it toasts about the
		// license and never reaches the head image check.
		boolean result = false;
		if (llPerson.getVisibility() == View.VISIBLE) {
			if (etPerName.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入姓名...", 3);
				return result;
			}
			if (etPerIDNum.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入身份证号码...", 3);
				return result;
			}
		} else if (llCompany.getVisibility() == View.VISIBLE) {
			if (etComName.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入企业名称...", 3);
				return result;
			}
			if (etComLicNum.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入营业执照号码...", 3);
				return result;
			}
			if (etComLinknam.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入店铺负责人姓名...", 3);
				return result;
			}
			if (etComIDNum.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入身份证号码...", 3);
				return result;
			}
			if (bitLicense == null) {
				SCToastUtil.showToast(context, "请上传营业执照", 3);
				return result;
			}
		}

		if (bitLogo == null) {
			SCToastUtil.showToast(context, "请上传头像", 3);
		} else if (bitCardFront == null) {
			SCToastUtil.showToast(context, "请上传身份证正面", 3);
		} else if (bitCardBack == null) {
			SCToastUtil.showToast(context, "请上传身份证反面", 3);
		} else {
			result = true;
		}
		return result;
	}

	// 发送请求
	private void sendRequest() {
		// The duplicate check comes after validation, so invalid input never sets isClicked.
		if (validateInput()) {
			if (isClicked) {
				SCToastUtil.showToast(context, "请不要重复提交", 3);
			} else {
				// The flag is set before the async task starts, so taps made while the request is
				// in flight are rejected.
				isClicked = true;
				showProgress();
				switch (action) {
				case R.id.shop_applay_layout_free:
					AddShopApplayRequest request = new AddShopApplayRequest();
					// The session id and shop id are read from preferences, not from
					// UserInfoManager.
					request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
					request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
					if (llPerson.getVisibility() == View.VISIBLE) {
						request.realName = etPerName.getText().toString();
						request.identityNum = etPerIDNum.getText().toString();
						request.isPersonal = 0;
					} else if (llCompany.getVisibility() == View.VISIBLE) {
						request.company = etComName.getText().toString();
						request.licenseNum = etComLicNum.getText().toString();
						request.realName = etComLinknam.getText().toString();
						request.identityNum = etComIDNum.getText().toString();
						request.isPersonal = 1;
						// getBytes returns null only for a null bitmap, after showing a toast. In
						// that case the request field is left unset.
						if (getBytes(bitLicense) != null) {
							request.licenseFile = getBytes(bitLicense);
						}
					}
					if (getBytes(bitLogo) != null) {
						request.headFile = getBytes(bitLogo);
					}
					if (getBytes(bitCardFront) != null) {
						request.cardFront = getBytes(bitCardFront);
					}
					if (getBytes(bitCardBack) != null) {
						request.cardBark = getBytes(bitCardBack);
					}

					// The server's reply is delivered to mHandler, not to mUserHandler.
					APITask task = new APITask(aquery, request, mHandler);
					task.start(context);
					break;
				case R.id.shop_applay_layout_fail:
					EditShopApplayRequest editRequest = new EditShopApplayRequest();
					editRequest.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
					editRequest.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
					// An edit carries shopRank.id to identify the application being changed. The
					// other fields are filled the same way as for a new application.
					editRequest.id = shopRank.id;
					if (llPerson.getVisibility() == View.VISIBLE) {
						editRequest.realName = etPerName.getText().toString();
						editRequest.identityNum = etPerIDNum.getText().toString();
						editRequest.isPersonal = 0;
					} else if (llCompany.getVisibility() == View.VISIBLE) {
						editRequest.company = etComName.getText().toString();
						editRequest.licenseNum = etComLicNum.getText().toString();
						editRequest.realName = etComLinknam.getText().toString();
						editRequest.identityNum = etComIDNum.getText().toString();
						editRequest.isPersonal = 1;
						if (getBytes(bitLicense) != null) {
							editRequest.licenseFile = getBytes(bitLicense);
						}
					}
					if (getBytes(bitLogo) != null) {
						editRequest.headFile = getBytes(bitLogo);
					}
					if (getBytes(bitCardFront) != null) {
						editRequest.cardFront = getBytes(bitCardFront);
					}
					if (getBytes(bitCardBack) != null) {
						editRequest.cardBark = getBytes(bitCardBack);
					}
					APITask editTask = new APITask(aquery, editRequest, mHandler);
					editTask.start(context);
					break;
				}
			}
		}
	}

	/**
	 * Closes the progress indicator for every reply. Code 3 clears isClicked so the user can try
	 * again. Code 0 confirms the submission, recycles every bitmap still held, and finishes the
	 * activity.
	 */
	private APIHandler mHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 3: {
				isClicked = false;
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			case 0: {
				SCToastUtil.showToast(context, "已提交审核，请耐心等待！", 3);
				if (bitLogo != null && !bitLogo.isRecycled()) {
					bitLogo.recycle();
				}
				if (bitLicense != null && !bitLicense.isRecycled()) {
					bitLicense.recycle();
				}
				if (bitCardFront != null && !bitCardFront.isRecycled()) {
					bitCardFront.recycle();
				}
				if (bitCardBack != null && !bitCardBack.isRecycled()) {
					bitCardBack.recycle();
				}
				finish();
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Code 5 returns a URI and code 6 relies on the fixed temp file. Both send the image path to
	 * CropImageActivity with code 7. Code 7 decodes the cropped file and hands it to
	 * SCImagePicker's static listener, the one set by the most recent showDialog call, so the
	 * result fills the slot tapped last.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消选择时直接返回
		if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED && data == null) {
			return;
		} else if (requestCode == 5 && resultCode == Activity.RESULT_CANCELED && data == null) {
			return;
		} else if (requestCode == 6 && resultCode == Activity.RESULT_CANCELED && data == null) {
			return;
		}
		// A cancel that does carry data passes the early returns, but every branch below requires
		// RESULT_OK, so nothing happens.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
			Uri originalUri = data.getData();
			String url;
			if (originalUri != null) {
				url = originalUri.toString();
				if (url.indexOf("file://") != -1) {
					url = url.replace("file://", "");
				} else {
					String[] proj = { MediaStore.Images.Media.DATA };
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(originalUri, proj, null, null, null);
					if (cursor != null) {
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						url = cursor.getString(column_index);
						try {
							// The cursor comes from managedQuery and is closed here only when the
							// platform level is below 14. Any error while parsing the level is
							// ignored.
							if (Integer.parseInt(Build.VERSION.SDK) < 14) {
								cursor.close();
							}
						} catch (Exception e) {
						}
					} else {
						// This exception is not caught here.
						throw new NullPointerException("reader file field");
					}
				}

				Intent intent = new Intent(context, CropImageActivity.class);
				intent.putExtra("path", url);
				startActivityForResult(intent, 7);
			} else {
				SCToastUtil.showToast(context, "图片没找到 ！", 3);
			}
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			// Code 6 ignores the returned intent and expects the image at SCImagePicker's temp
			// path.
			File picture = new File(SCImagePicker.FILE_PIC_SCREENSHOT, SCImagePicker.localTempImageFileName);
			Intent intent = new Intent(context, CropImageActivity.class);
			intent.putExtra("path", picture.getAbsolutePath());
			startActivityForResult(intent, 7);
		} else if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("path");
			SCLog.info("截取到的图片路径是 = " + path);
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			// When no picker listener has been set, the decoded bitmap is dropped.
			if (SCImagePicker.imagePickerListener != null) {
				SCImagePicker.imagePickerListener.onImageGot(bitmap, path);
			}
		}
	}

	/**
	 * A null bitmap shows an "image lost" toast and returns null. Otherwise the bitmap is encoded
	 * as PNG, which is lossless, so the quality value 50 has no effect.
	 */
	private byte[] getBytes(Bitmap b) {
		if (b == null) {
			SCToastUtil.showToast(context, "图片已丢失！", 3);
			return null;
		} else {
			ByteArrayOutputStream boas = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 50, boas);
			return boas.toByteArray();
		}
	}

	/**
	 * aquery binds this method to the back button by name, so it must stay public and keep this
	 * name. It recycles all four bitmaps before finishing.
	 */
	public void backClicked() {
		if (bitLogo != null && !bitLogo.isRecycled()) {
			bitLogo.recycle();
		}
		if (bitCardFront != null && !bitCardFront.isRecycled()) {
			bitCardFront.recycle();
		}
		if (bitCardBack != null && !bitCardBack.isRecycled()) {
			bitCardBack.recycle();
		}
		if (bitLicense != null && !bitLicense.isRecycled()) {
			bitLicense.recycle();
		}
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (bitLogo != null && !bitLogo.isRecycled()) {
				bitLogo.recycle();
			}
			if (bitCardFront != null && !bitCardFront.isRecycled()) {
				bitCardFront.recycle();
			}
			if (bitCardBack != null && !bitCardBack.isRecycled()) {
				bitCardBack.recycle();
			}
			if (bitLicense != null && !bitLicense.isRecycled()) {
				bitLicense.recycle();
			}
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
}
