/*
 * Edits one section of a shop's profile, chosen by the action extra: basic details with logo and
 * coordinates, region and category, opening hours with four on/off flags, or the introduction
 * text. onCreate reads the ShopInfo extra, shows only the matching layout and fills it.
 * submitClicked validates that same section and sends one edit request; its reply goes to
 * mHandler, which closes the screen on success. In the area section the spinners form a chain:
 * each selection starts a request whose handler fills the next spinner and stores the list on the
 * object returned by CitysManager.sharedInstance() or ShopTypeManager.sharedInstance(). Logo
 * images come back through onActivityResult, which sends picked or captured files through
 * CropImageActivity and then hands the decoded bitmap to the picker listener.
 */
package com.mellavo.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore.MediaColumns;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.CityListRequest;
import com.mellavo.manager.api.request.DistrictRequest;
import com.mellavo.manager.api.request.EditBaseRequest;
import com.mellavo.manager.api.request.EditIntroduceRequest;
import com.mellavo.manager.api.request.EditSetsRequest;
import com.mellavo.manager.api.request.EditTypeAreaRequest;
import com.mellavo.manager.api.request.ProvinceRequest;
import com.mellavo.manager.api.request.ShopTypeRequest;
import com.mellavo.manager.api.response.CityListResponse;
import com.mellavo.manager.api.response.DistrictResponse;
import com.mellavo.manager.api.response.ProvinceResponse;
import com.mellavo.manager.api.response.ShopTypeResponse;
import com.mellavo.manager.data.CitysManager;
import com.mellavo.manager.data.ShopTypeManager;
import com.mellavo.manager.model.CityItem;
import com.mellavo.manager.model.District;
import com.mellavo.manager.model.Province;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.ShopType;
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
import java.util.Locale;

public class ShopInfoSettingActivity extends BaseActivity {

	/**
	 * Layout id of the section being edited, read from the intent. Every switch in onCreate,
	 * validateInput and submitClicked keys on it, and onResume only fetches a location when it
	 * equals the basic layout id.
	 */
	private int action;
	/**
	 * Ids of the selected province, city and district. Each is set by its spinner's selection
	 * callback and is sent unchanged by the area submit.
	 */
	private int provinceId;
	private int cityId;
	private int districtId;
	/**
	 * Display names that back the spinner adapters. The selection callbacks look up list.get(pos)
	 * on the manager lists, so they rely on these arrays being in the same order as those lists.
	 */
	private String[] provinceNames;
	private String[] citysNames;
	private String[] districtNames;
	private String[] subTypeNames;
	private String[] lastTypeNames;

	/**
	 * Set only when the picker delivers an image. It decides whether submitClicked encodes the
	 * bitmap or sends an empty byte array.
	 */
	private boolean isNewLogo = false;

	/**
	 * Local copies of the positions saved on the manager objects. A value of -1 means there is no
	 * position to restore, so the handlers leave the spinner on its default first item.
	 */
	private int provinceIndex = -1;
	private int cityIndex = -1;
	private int districtIndex = -1;
	private int shopTypeIndex = -1;
	private int lastTypeIndex = -1;

	/**
	 * Second and third level category ids chosen in the spinners. They stay -1 until a selection
	 * callback has run, and they are sent as they stand.
	 */
	private int shopTypeId = -1;
	private int lastTypeId = -1;

	private String title;

	private EditText mNameField;
	private EditText mWeixinField;
	private EditText mPhoneField;
	private EditText mAddressField;
	private EditText mQQField;

	private EditText mDespField;

	private ImageView mImageView;
	private Bitmap mBitmap;

	private Spinner provinceSp;
	private Spinner citysSp;
	private Spinner districtSp;
	private TextView kindOneSp;
	private Spinner kindTwoSp;
	private Spinner kindThreeSp;

	private LinearLayout layout_modify_basic;
	private LinearLayout layout_modify_area;
	private LinearLayout layout_modify_setting;
	private LinearLayout layout_modify_introduction;

	private TextView mStartTimeField;
	private TextView mEndTimeField;
	private ImageView ivDelivery;
	private ImageView ivBook;
	private ImageView ivPhone;
	private ImageView ivAddr;
	private LocationManager locMan;
	private LocationListener mLocationListener;
	/**
	 * Coordinates are kept as strings. They are seeded from the shop info and overwritten by
	 * getLocationInfo whenever a location arrives.
	 */
	private String mLatitude;
	private String mLongitude;

	/**
	 * On/off flags for the setting section, where 1 means on. The click listeners flip them, and
	 * each icon's selected state mirrors its flag.
	 */
	private int mExpress;
	private int mOnline;
	private int mPhone;
	private int mAddr;

	private ShopInfo mShopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_setting);
		// The header is brought to the front so it draws over the section layouts. AQuery binds
		// the back and submit buttons by method name, so renaming backButtonClicked or
		// submitClicked breaks the binding without a compile error.
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.shop_info_submit).clicked(this, "submitClicked");
		layout_modify_basic = (LinearLayout) this
				.findViewById(R.id.shop_info_modify_basic_layout);
		layout_modify_area = (LinearLayout) this
				.findViewById(R.id.shop_info_modify_area_layout);
		layout_modify_setting = (LinearLayout) this
				.findViewById(R.id.shop_info_modify_setting_layout);
		layout_modify_introduction = (LinearLayout) this
				.findViewById(R.id.shop_info_modify_introduction_layout);
		// Precondition: the intent must carry a ShopInfo under shopInfo, because the next lines
		// read its fields directly.
		mShopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
		mLatitude = mShopInfo.latitude;
		mLongitude = mShopInfo.longitude;
		locMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Only the chosen layout is made visible, and only its views are looked up. Fields that
		// belong to other sections stay null and must only be used inside their matching case.
		action = getIntent().getIntExtra("action", 0);
		switch (action) {
		case R.id.shop_info_basic_layout:
			mImageView = aquery.id(R.id.shop_info_basic_logo).getImageView();
			aquery.id(R.id.shop_info_basic_logo).clicked(this, "logoClicked");
			mNameField = aquery.id(R.id.shop_info_basic_name).getEditText();
			mWeixinField = aquery.id(R.id.shop_info_basic_weixin)
					.getEditText();
			mPhoneField = aquery.id(R.id.shop_info_basic_phone).getEditText();
			mAddressField = aquery.id(R.id.shop_info_basic_addr).getEditText();
			mQQField = aquery.id(R.id.shop_info_basic_qq).getEditText();
			// 加载商铺信息
			if (!"".equals(mShopInfo.name)) {
				mNameField.setText(mShopInfo.name);
			}
			// The weixin and qq fields skip the literal text null as well as empty values, and the
			// address skips a lone space, so those placeholder strings are never put into the
			// inputs.
			if (!"".equals(mShopInfo.weixin)
					&& !"null".equals(mShopInfo.weixin)) {
				mWeixinField.setText(mShopInfo.weixin);
			}
			if (!"".equals(mShopInfo.phone)) {
				mPhoneField.setText(mShopInfo.phone);
			}
			if (!" ".equals(mShopInfo.address)
					&& !"".equals(mShopInfo.address)) {
				mAddressField.setText(mShopInfo.address);
			}
			if (!"null".equals(mShopInfo.qq)) {
				mQQField.setText(mShopInfo.qq);
			}
			if (!"".equals(mShopInfo.logoImage)) {
				mBitmap = this.getImage(mShopInfo.logoImage);
				mImageView.setImageBitmap(mBitmap);
			}
			// A logo path containing 1.jpg clears mBitmap after the image has been shown. For
			// example, a logoImage ending in /1.jpg still displays, but validateInput treats it as
			// missing and blocks submission until a new logo is picked.
			if (mShopInfo.logoImage.indexOf("1.jpg")!=-1){
				mBitmap = null;
			}
			title = "基本信息";
			layout_modify_basic.setVisibility(View.VISIBLE);
			break;
		case R.id.shop_info_area_layout:
			provinceSp = aquery.id(R.id.shop_info_area_province).getSpinner();
			citysSp = aquery.id(R.id.shop_info_area_city).getSpinner();
			districtSp = aquery.id(R.id.shop_info_area_district).getSpinner();
			kindOneSp = aquery.id(R.id.shop_info_area_kind1).getTextView();
			kindTwoSp = aquery.id(R.id.shop_info_area_kind2).getSpinner();
			kindThreeSp = aquery.id(R.id.shop_info_area_kind3).getSpinner();

			title = "地区分类";

			// Saved positions on the shared managers are reset so the list handlers below do not
			// restore positions left over from earlier use. With -1 in place, each spinner keeps
			// its first item.
			CitysManager.sharedInstance().provinceIndex = -1;
			CitysManager.sharedInstance().cityIndex = -1;
			CitysManager.sharedInstance().districtIndex = -1;
			ShopTypeManager.sharedInstance().shopTypeIndex = -1;
			ShopTypeManager.sharedInstance().lastTypeIndex = -1;

			layout_modify_area.setVisibility(View.VISIBLE);
			// Starts the cascade. The province reply fills provinceSp, and setting an adapter
			// makes the spinner report its first item. That selection requests the cities, which
			// in turn request districts and second level types.
			this.getProvinceRequest();
			provinceSp
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// pos indexes the manager list directly, so that list must be the one
							// whose names back this spinner's adapter.
							provinceId = (int) CitysManager.sharedInstance().provinceList
									.get(pos).id;
							getCitysRequest(provinceId);
							TextView tv = (TextView) view;
							// Restyles the item view shown in the closed spinner to grey,
							// right-aligned text. The same three lines repeat in every spinner
							// callback, so change them together.
							tv.setTextColor(Color.rgb(157, 157, 157));
							tv.setGravity(Gravity.RIGHT);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			citysSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int pos, long id) {
					cityId = (int) CitysManager.sharedInstance().cityList.get(pos).id;
					// A city choice triggers two requests: districts for that city, and second
					// level types filtered by city and by the shop's root type. Both spinners
					// therefore refill whenever the city changes.
					getDistrictsRequest(cityId);
					TextView tv = (TextView) view;
					tv.setTextColor(Color.rgb(157, 157, 157));
					tv.setGravity(Gravity.RIGHT);
					// 加载商铺二级分类信息
					getSubTypesRequest(cityId);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			districtSp
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							districtId = (int) CitysManager.sharedInstance().districtList
									.get(pos).id;
							TextView tv = (TextView) view;
							tv.setTextColor(Color.rgb(157, 157, 157));
							tv.setGravity(Gravity.RIGHT);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			// 加载所有商铺分类
			getAllTypesRequest();
			kindTwoSp
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// A second level choice stores its id and requests the third level
							// list under it. lastTypeId keeps its old value until kindThreeSp
							// reports a new item.
							shopTypeId = (int) ShopTypeManager.sharedInstance().subTypeList
									.get(pos).id;
							// 加载商铺三级分类信息
							getLastTypesRequest((int) ShopTypeManager
									.sharedInstance().subTypeList.get(pos).id);
							TextView tv = (TextView) view;
							tv.setTextColor(Color.rgb(157, 157, 157));
							tv.setGravity(Gravity.RIGHT);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			kindThreeSp
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							lastTypeId = (int) ShopTypeManager.sharedInstance().lastTypeList
									.get(pos).id;
							TextView tv = (TextView) view;
							tv.setTextColor(Color.rgb(157, 157, 157));
							tv.setGravity(Gravity.RIGHT);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			break;
		case R.id.shop_info_setting_layout:
			title = "商铺设置";
			layout_modify_setting.setVisibility(View.VISIBLE);
			mStartTimeField = aquery.id(R.id.shop_info_setting_starttime)
					.getTextView();
			mStartTimeField.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Each click opens a 24-hour picker preset to 08:00, not to the time already
					// shown. Choosing hour 9 and minute 5 writes 09:05 through the %02d format.
					Dialog timeDialog = new TimePickerDialog(context,
							new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									SCLog.info(hourOfDay + ":" + minute);
									mStartTimeField.setText(String.format(
											Locale.CHINA, "%02d:%02d",
											hourOfDay, minute));
								}
							}, 8, 0, true);
					timeDialog.show();
				}
			});
			mEndTimeField = aquery.id(R.id.shop_info_setting_endtime)
					.getTextView();
			mEndTimeField.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Dialog timeDialog = new TimePickerDialog(context,
							new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									SCLog.info(hourOfDay + ":" + minute);
									mEndTimeField.setText(String.format(
											Locale.CHINA, "%02d:%02d",
											hourOfDay, minute));
								}
							}, 8, 0, true);
					timeDialog.show();
				}
			});
			// Saved times are shown only when they are not empty. An empty one leaves the field
			// blank, and validateInput then demands a choice.
			if (!"".equals(mShopInfo.startTime)) {
				mStartTimeField.setText(mShopInfo.startTime);
			}
			if (!"".equals(mShopInfo.endTime)) {
				mEndTimeField.setText(mShopInfo.endTime);
			}

			ivDelivery = aquery.id(R.id.shop_info_setting_delivery)
					.getImageView();
			ivBook = aquery.id(R.id.shop_info_setting_book).getImageView();
			ivPhone = aquery.id(R.id.shop_info_setting_phone).getImageView();
			ivAddr = aquery.id(R.id.shop_info_setting_addr).getImageView();
			// The flags start from the shop's stored values, and an icon counts as selected only
			// when its value is 1.
			mExpress = mShopInfo.canExpress;
			mOnline = mShopInfo.canOnline;
			mPhone = mShopInfo.showPhone;
			mAddr = mShopInfo.showAddr;
			ivDelivery.setSelected(1 == mExpress);
			ivBook.setSelected(1 == mOnline);
			ivPhone.setSelected(1 == mPhone);
			ivAddr.setSelected(1 == mAddr);
			ivDelivery.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips between 0 and 1. Any stored value other than 0, such as 2, becomes 0
					// on the first click.
					mExpress = 0 == mExpress ? 1 : 0;
					ivDelivery.setSelected(1 == mExpress);
				}
			});
			ivBook.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnline = 0 == mOnline ? 1 : 0;
					ivBook.setSelected(1 == mOnline);
				}
			});
			ivPhone.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPhone = 0 == mPhone ? 1 : 0;
					ivPhone.setSelected(1 == mPhone);
				}
			});
			ivAddr.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mAddr = 0 == mAddr ? 1 : 0;
					ivAddr.setSelected(1 == mAddr);
				}
			});
			break;
		case R.id.shop_info_introduction_layout:
			title = "商铺介绍";
			layout_modify_introduction.setVisibility(View.VISIBLE);
			mDespField = aquery.id(R.id.shop_info_introduction_msg)
					.getEditText();
			mDespField.setText(mShopInfo.introduce);
			break;
		}
		aquery.id(R.id.header_title).text(title);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The location lookup runs on every resume, but only for the basic section, which is the
		// only request that sends coordinates.
		if (action == R.id.shop_info_basic_layout) {
			getLatLon();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		if (mLocationListener != null) {
			locMan.removeUpdates(mLocationListener);
		}
		super.onDestroy();
	}

	/**
	 * Opens the picker dialog, whose callback marks the logo as new and shows it. The crop branch
	 * of onActivityResult calls SCImagePicker.imagePickerListener.onImageGot, and that is the
	 * route back into this callback when the static listener is the one passed here.
	 */
	public void logoClicked() {
		SCImagePicker.showDialog(this,
				new SCImagePicker.OnImagePickerListener() {
					@Override
					public void onImageGot(Bitmap bitmap, String filePath) {
						isNewLogo = true;
						mBitmap = bitmap;
						mImageView.setImageBitmap(mBitmap);
					}
				});
	}

	// 校验输入信息
	protected boolean validateInput() {

		// Checks only the fields of the current section. It shows a toast for the first missing
		// value and returns false. The area section has no checks, so it always passes. The logo
		// is checked before the name, phone and address, which sets the order of the messages.
		switch (action) {
		case R.id.shop_info_basic_layout:
			if (mBitmap == null) {
				SCToastUtil.showToast(context, "请上传商铺LOGO ！", 3);
				return false;
			}

			if (mNameField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入商铺名称 ！", 3);
				return false;
			}
			if (mPhoneField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入商铺电话 ！", 3);
				return false;
			}
			if (mAddressField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入商铺地址 ！", 3);
				return false;
			}
			break;
		case R.id.shop_info_setting_layout:

			if (mStartTimeField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请选择开始营业时间 ！",
						3);
				return false;
			}
			if (mEndTimeField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请选择结束营业时间 ！",
						3);
				return false;
			}
			break;
		case R.id.shop_info_introduction_layout:
			if (mDespField.getText().length() == 0) {
				SCToastUtil.showToast(context, "请输入商铺介绍！",
						3);
				return false;
			}
			break;
		}

		return true;
	}

	/**
	 * Fetches the province list. mProvinceHandler receives the result under code 0 and handles the
	 * session message under code 3.
	 */
	private void getProvinceRequest() {
		ProvinceRequest mProvinceRequest = new ProvinceRequest();
		APITask mProvinceTask = new APITask(aquery, mProvinceRequest,
				mProvinceHandler);
		mProvinceTask.start(this);
	}

	private APIHandler mProvinceHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {

			// Code 0 carries a ProvinceResponse in obj. Code 3 carries a message string, and
			// checkLoading is called only when obj exactly equals the literal compared here. Every
			// code still reaches super.handleMessage.
			switch (msg.what) {
			case 0: {
				handleProvince(msg);
			}
				break;
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The provinces are stored on the manager before the names are built, because getProvinceNames
	 * and the selection callback both read that list. Setting the adapter replaces any earlier
	 * one.
	 */
	private void handleProvince(Message msg) {
		ProvinceResponse mProvinceResponse = (ProvinceResponse) msg.obj;
		CitysManager.sharedInstance().provinceList = mProvinceResponse.result;
		provinceNames = CitysManager.sharedInstance().getProvinceNames();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, provinceNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSp.setAdapter(adapter);
		provinceIndex = CitysManager.sharedInstance().provinceIndex;
		if (provinceIndex != -1) {
			provinceSp.setSelection(provinceIndex);
		}
	}

	private void getCitysRequest(int province) {
		CityListRequest mCitysRequest = new CityListRequest();
		// The chosen province id goes into the request, and mCityHandler fills citysSp from the
		// reply.
		mCitysRequest.provinceId = province;
		APITask mCitysTask = new APITask(aquery, mCitysRequest, mCityHandler);
		mCitysTask.start(this);
	}

	private APIHandler mCityHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				CityListResponse mCitysResponse = (CityListResponse) msg.obj;
				// The city list is replaced before the names are rebuilt, so the city callback's
				// get(pos) reads the new list.
				CitysManager.sharedInstance().cityList = mCitysResponse.result;
				citysNames = CitysManager.sharedInstance().getCitysNames();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						context, android.R.layout.simple_spinner_item,
						citysNames);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				citysSp.setAdapter(adapter);
				cityIndex = CitysManager.sharedInstance().cityIndex;
				if (cityIndex != -1) {
					citysSp.setSelection(cityIndex);
				}
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj))
					checkLoading();
				break;
			}

			super.handleMessage(msg);
		}
	};

	private void getDistrictsRequest(int city) {
		DistrictRequest mDistrictRequest = new DistrictRequest();
		mDistrictRequest.cityId = city;
		APITask mDistrictTask = new APITask(aquery, mDistrictRequest,
				mDistrictHandler);
		mDistrictTask.start(this);
	}

	private APIHandler mDistrictHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				DistrictResponse districtResponse = (DistrictResponse) msg.obj;
				// Same pattern as the city handler: the list is stored first, then the names are
				// built and the adapter is set. A saved districtIndex other than -1 is restored.
				CitysManager.sharedInstance().districtList = districtResponse.result;
				districtNames = CitysManager.sharedInstance()
						.getDistrictNames();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						context, android.R.layout.simple_spinner_item,
						districtNames);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				districtSp.setAdapter(adapter);
				districtIndex = CitysManager.sharedInstance().districtIndex;
				if (districtIndex != -1) {
					districtSp.setSelection(districtIndex);
				}
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj))
					checkLoading();
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 一级分类
	private APIHandler mRootHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ShopTypeResponse rootTypeResponse = (ShopTypeResponse) msg.obj;
				// Stores every root type on the manager and shows the name of the shop's own root
				// type in a plain text view, so the root category is displayed here but not
				// chosen. getTypebyId must find mShopInfo.rootTypeId before .name can be read.
				ShopTypeManager.sharedInstance().typeList = rootTypeResponse.result;
				kindOneSp.setText(ShopTypeManager.sharedInstance()
						.getTypebyId(mShopInfo.rootTypeId).name);
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj))
					checkLoading();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void getAllTypesRequest() {
		ShopTypeRequest mAllTypeRequest = new ShopTypeRequest();
		APITask mAllTypeTask = new APITask(aquery, mAllTypeRequest, mRootHandler);
		mAllTypeTask.start(this);
	}

	// 二级分类
	private APIHandler mSubHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				handleShopSub(msg);
				break;
			}
			// Case 3 has no break, but it is the last case, so control still reaches
			// super.handleMessage.
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			}
			}
			super.handleMessage(msg);
		}
	};

	private void handleShopSub(Message msg) {
		ShopTypeResponse subTypeResponse = (ShopTypeResponse) msg.obj;
		ShopTypeManager.sharedInstance().subTypeList = subTypeResponse.result;
		subTypeNames = ShopTypeManager.sharedInstance().getSubTypeNames();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, subTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kindTwoSp.setAdapter(adapter);

		shopTypeIndex = ShopTypeManager.sharedInstance().shopTypeIndex;
		if (shopTypeIndex != -1) {
			kindTwoSp.setSelection(shopTypeIndex);
		}
	}

	/**
	 * The parameter cityId shadows the field. The request combines the shop's root type id with
	 * the city that was just selected.
	 */
	private void getSubTypesRequest(int cityId) {
		ShopTypeRequest mSubTypeRequest = new ShopTypeRequest();
		mSubTypeRequest.rootId = mShopInfo.rootTypeId;
		mSubTypeRequest.cityId = cityId;
		APITask mSubTypeTask = new APITask(aquery, mSubTypeRequest, mSubHandler);
		mSubTypeTask.start(this);
	}

	// 三级分类
	private APIHandler mLastHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				handleShopLast(msg);
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			}
			}
			super.handleMessage(msg);
		}
	};

	private void handleShopLast(Message msg) {
		ShopTypeResponse lastTypeResponse = (ShopTypeResponse) msg.obj;
		ShopTypeManager.sharedInstance().lastTypeList = lastTypeResponse.result;
		lastTypeNames = ShopTypeManager.sharedInstance().getLastTypeNames();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, lastTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kindThreeSp.setAdapter(adapter);

		lastTypeIndex = ShopTypeManager.sharedInstance().lastTypeIndex;
		if (lastTypeIndex != -1) {
			kindThreeSp.setSelection(lastTypeIndex);
		}
	}

	private void getLastTypesRequest(int shopTypeId) {
		ShopTypeRequest mLastTypeRequest = new ShopTypeRequest();
		// Here rootId is the chosen second level id, and the city comes from the cityId field set
		// by the latest city selection.
		mLastTypeRequest.rootId = shopTypeId;
		mLastTypeRequest.cityId = cityId;
		APITask mLastTypeTask = new APITask(aquery, mLastTypeRequest,
				mLastHandler);
		mLastTypeTask.start(this);
	}

	public void submitClicked() {
		// Validation runs before showProgress, so a rejected form shows only a toast. Every branch
		// below sends its reply to mHandler, which cancels the progress indicator.
		if (!validateInput())
			return;

		showProgress();
		switch (action) {
		case R.id.shop_info_basic_layout:
			EditBaseRequest requestB = new EditBaseRequest();
			// For every section, the session id and shop id are read from preferences, not from
			// ShopInfo.
			requestB.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			requestB.shopId = PreferenceUtil.readIntValue(context,
					"preference_key_shopid");
			requestB.name = mNameField.getText().toString();
			requestB.weixin = mWeixinField.getText().toString();
			requestB.phone = mPhoneField.getText().toString();
			requestB.address = mAddressField.getText().toString();
			requestB.qq = mQQField.getText().toString();
			// image
			if (isNewLogo) {
				if (null == mBitmap) {
					mImageView.setDrawingCacheEnabled(true);
					mBitmap = mImageView.getDrawingCache();
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument 50 does not reduce the output size.
				mBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
				requestB.imageData = baos.toByteArray();
				mImageView.setDrawingCacheEnabled(false);
			} else {
				requestB.imageData = new byte[0];
			}
			requestB.latitude = mLatitude;
			requestB.longitude = mLongitude;
			APITask taskB = new APITask(aquery, requestB, mHandler);
			taskB.start(this);
			break;
		case R.id.shop_info_area_layout:
			EditTypeAreaRequest requestA = new EditTypeAreaRequest();
			requestA.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			requestA.shopId = PreferenceUtil.readIntValue(context,
					"preference_key_shopid");
			// Ids are sent as last set by the spinner callbacks. A category level that never
			// reported a selection is still -1.
			requestA.shopTypeId = shopTypeId;
			requestA.shoplastTypeId = lastTypeId;
			requestA.provinceId = provinceId;
			requestA.cityId = cityId;
			requestA.districtId = districtId;
			APITask taskA = new APITask(aquery, requestA, mHandler);
			taskA.start(this);
			break;
		case R.id.shop_info_setting_layout:
			EditSetsRequest requestS = new EditSetsRequest();
			requestS.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			requestS.shopId = PreferenceUtil.readIntValue(context,
					"preference_key_shopid");
			// Hours are joined as start-end; for example, 08:00 and 22:30 become 08:00-22:30.
			requestS.hours = mStartTimeField.getText().toString() + '-'
					+ mEndTimeField.getText().toString();
			requestS.canExpress = mExpress;
			requestS.canOnline = mOnline;
			requestS.showPhone = mPhone;
			requestS.showAddr = mAddr;
			APITask taskS = new APITask(aquery, requestS, mHandler);
			taskS.start(this);
			break;
		case R.id.shop_info_introduction_layout:
			EditIntroduceRequest requestI = new EditIntroduceRequest();
			requestI.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			requestI.shopId = PreferenceUtil.readIntValue(context,
					"preference_key_shopid");
			requestI.introduce = mDespField.getText().toString();
			APITask taskI = new APITask(aquery, requestI, mHandler);
			taskI.start(this);
			break;
		}
	}

	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// Progress is cancelled before the code is checked, so it closes on success, on
			// failure and on any other code alike. Only code 0 shows the toast and closes the
			// screen.
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "修改成功 !", 2);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 5 returns a Uri, 6 means the image was written to the picker's temporary
		// file, and 7 returns the cropped path. A cancelled result with no data does nothing.
		if (requestCode == 0
				&& resultCode == Activity.RESULT_CANCELED && data == null) {
			// 按返回键
		} else if (requestCode == 6
				&& resultCode == Activity.RESULT_CANCELED && data == null) {
			// 按返回键
		} else if (requestCode == 5
				&& resultCode == Activity.RESULT_CANCELED && data == null) {
			// 按返回键
		} else if (requestCode == 5
				&& resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();

			if (uri != null) {
				String path = uri.toString();
				if (path.indexOf("file://") != -1) {
					path = path.replace("file://", "");
				} else {
					String[] proj = { MediaColumns.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null,
							null, null);
					if (actualimagecursor == null) {
						throw new NullPointerException("reader file field");
					}
					if (actualimagecursor != null) {
						int actual_image_column_index = actualimagecursor
								.getColumnIndexOrThrow(MediaColumns.DATA);
						actualimagecursor.moveToFirst();
						path = actualimagecursor
								.getString(actual_image_column_index);
						// SDK 14 以下手动关闭游标
						try {
							if (Integer.parseInt(Build.VERSION.SDK) < 14)
								actualimagecursor.close();
						} catch (Exception e) {

						}
					}
				}
				// Both the gallery path and the camera path go to CropImageActivity with request
				// code 7, and its result lands in the last branch.
				Intent intent = new Intent(context, CropImageActivity.class);
				intent.putExtra("path", path);
				startActivityForResult(intent, 7);
			} else {
				SCToastUtil.showToast(context, "图片没找到 ！", 3);
			}
		} else if (requestCode == 6
				&& resultCode == Activity.RESULT_OK) {
			File file = new File(SCImagePicker.FILE_PIC_SCREENSHOT,
					SCImagePicker.localTempImageFileName);
			// 将拍照保存的图片交给裁剪界面
			Intent intent = new Intent(context, CropImageActivity.class);
			intent.putExtra("path", file.getAbsolutePath());
			startActivityForResult(intent, 7);
		} else if (requestCode == 7
				&& resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("path");
			SCLog.info("截取到的图片路径是 = " + path);
			// The cropped file is decoded at full size. BitmapFactory returns null for a file it
			// cannot decode, and that null is still passed on to the listener.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (null != SCImagePicker.imagePickerListener)
				SCImagePicker.imagePickerListener.onImageGot(bitmap, path);
		}
	}

	private void getLatLon() {
		// Looks up a location only when the stored latitude is empty or exactly 0. A null latitude
		// or any other value keeps the shop's saved coordinates.
		if ("".equals(mLatitude) || "0".equals(mLatitude)) {
			getLatitudeAndLongitude();
		}
	}

	public void getLatitudeAndLongitude() {
		// Asks for a fine, low-power provider that costs nothing. If no enabled provider matches,
		// provider is null and the coordinates stay unchanged.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// 只返回已启用的定位提供者
		String provider = locMan.getBestProvider(criteria, true);
		if (provider != null) {
			Location location = locMan.getLastKnownLocation(provider);
			if (location == null) {
				// 退而使用网络定位，最多尝试500次
				for (int i = 0; i < 500; i++) {
					location = locMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location != null) {
						break;
					}
				}
			}
			// If both lookups return null, the coordinates stay as they were. Updates then arrive
			// every 3000 ms with no minimum distance, and each one overwrites mLatitude and
			// mLongitude.
			getLocationInfo(location);
			if (mLocationListener == null) {
				mLocationListener = new LocationListener() {
						@Override
						public void onStatusChanged(String arg0, int arg1,
								Bundle arg2) {
						}

						@Override
						public void onProviderEnabled(String arg0) {
						}

						@Override
						public void onProviderDisabled(String arg0) {
						}

						@Override
						public void onLocationChanged(Location location) {
							getLocationInfo(location);
						}
					};
			}
			locMan.requestLocationUpdates(provider, 3000, 0,
					mLocationListener);
		}
	}

	private void getLocationInfo(Location location) {
		if (location != null) {
			System.out.println("经度-longitude==" + location.getLongitude()
					+ "/n纬度-latitude==" + location.getLatitude());
			// The doubles are turned into strings by concatenation, so they are not rounded; 31.5
			// becomes 31.5. submitClicked sends whatever values are stored at the moment of
			// submission.
			mLatitude = location.getLatitude() + "";
			mLongitude = location.getLongitude() + "";
		}
	}
}
