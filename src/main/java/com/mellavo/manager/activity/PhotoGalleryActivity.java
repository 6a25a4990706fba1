/*
 * Shows and edits the eight image slots of one product. Each slot has an image button, a caption
 * text and a delete badge, held in parallel lists indexed 0 to 7. Product data comes from
 * UpdateProductManager; when its id is 0, onResume fetches it by id and init then fills the slots.
 * Tapping an image opens SCImagePicker: gallery or camera results pass through CropImageActivity,
 * and the cropped bitmap returns through the picker listener to a caption dialog that uploads it.
 * Deletes and uploads are server requests, and their handlers change a slot only on success.
 */
package com.mellavo.manager.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeleteProductImageRequest;
import com.mellavo.manager.api.request.UpdateProductRequest;
import com.mellavo.manager.api.request.UploadProductImageRequest;
import com.mellavo.manager.data.UpdateProductManager;
import com.mellavo.manager.model.ProductItem;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片库
 * 
 */
public class PhotoGalleryActivity extends BaseActivity {

	/** 图片删除按钮 */
	private ImageView product_delete_1;
	private ImageView product_delete_2;
	private ImageView product_delete_3;
	private ImageView product_delete_4;
	private ImageView product_delete_5;
	private ImageView product_delete_6;
	private ImageView product_delete_7;
	private ImageView product_delete_8;

	/** 添加商品图片 */
	private ImageView iv_image_1;
	private ImageView iv_image_2;
	private ImageView iv_image_3;
	private ImageView iv_image_4;
	private ImageView iv_image_5;
	private ImageView iv_image_6;
	private ImageView iv_image_7;
	private ImageView iv_image_8;

	/** 商品图片描述 */
	private TextView tv_text_1;
	private TextView tv_text_2;
	private TextView tv_text_3;
	private TextView tv_text_4;
	private TextView tv_text_5;
	private TextView tv_text_6;
	private TextView tv_text_7;
	private TextView tv_text_8;

	/** 删除按钮list */
	private List<ImageView> bnList = new ArrayList<ImageView>();
	/** 图片按钮list */
	private List<ImageView> ivList = new ArrayList<ImageView>();

	/** 图片描述list */
	private List<TextView> tvList = new ArrayList<TextView>();

	private Bitmap mBitmap;    // 拍摄返回或裁剪后返回的图片
	private Bitmap defaultBitmap;    // 默认图片
	/**
	 * Holds one entry per slot, null where the slot is empty; deleteButtonClicked shows a delete
	 * badge only where this list holds a bitmap.
	 */
	private List<Bitmap> mBitmaps = new ArrayList<Bitmap>();   // 所有显示的图片,用于删除回收用
	private Bitmap mPrevBitmap;    // slot entry replaced by the last picked image

	/**
	 * Guards against opening a second picker or caption dialog while one is pending. The image and
	 * caption taps set it; onResume, the dialog buttons, dialog cancel and setIsClick clear it.
	 * Being static, it is shared by every instance of this activity.
	 */
	private static boolean isClicked = false;

	private int productId;   // 商品id
	private ProductItem mProductItem;   // 商品信息
	/**
	 * Slot being edited. The click handlers set it to 0 to 7, then uploadProductImage
	 * pre-increments it to 1 to 8, so mProductImageHandler reads bitmapIndex - 1 to get back to
	 * the slot.
	 */
	private int bitmapIndex = 0;      // 图片序号
	/**
	 * 1-based slot of the pending delete, matching the server's image field name; mHandler
	 * subtracts 1 to reach the list position.
	 */
	private int deleteIndex = -1;      // 删除序号
	private EditText et_search;     // 修改图片描述
	/**
	 * True when the caption dialog was opened from a caption tap, so cancelling it keeps the
	 * slot's bitmap; false after picking a new image, where cancel discards it.
	 */
	private boolean isEditInfo = false;       // 是否只编辑描述

	private boolean isShowDelete = false;       // 是否显示图片删除按钮
	/**
	 * Blocks further delete taps while a delete request is outstanding; mHandler clears it when
	 * the request returns.
	 */
	private boolean deleteClicked = false;      // 是否开启删除图片

	/**
	 * Comma-separated tokens of the product's image ids and captions, split in init; token
	 * position i belongs to slot i, and a token of "0" marks an empty slot.
	 */
	private String[] images;
	private String[] imageInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 推送服务
		PushAgent.getInstance(context).onAppStart();
		// 个推服务
		PushManager.getInstance().initialize(this.getApplicationContext());

		setContentView(R.layout.photo_gallery_layout);

		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("图片库");
		aquery.id(R.id.header_btn_update).visibility(View.VISIBLE).clicked(this, "deleteButtonClicked").text("删除图片");
		aquery.id(R.id.header_btn_back).clicked(this, "backClicked");

		/** 初始化删除按钮 */
		product_delete_1 = aquery.id(R.id.product_delete_1).getImageView();
		// clicked(this, name) binds the handler by its method name as a string, so renaming these
		// handlers breaks the binding. The order of the add calls defines the slot positions 0 to
		// 7 that every list shares.
		aquery.id(R.id.product_delete_1).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_1);

		product_delete_2 = aquery.id(R.id.product_delete_2).getImageView();
		aquery.id(R.id.product_delete_2).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_2);

		product_delete_3 = aquery.id(R.id.product_delete_3).getImageView();
		aquery.id(R.id.product_delete_3).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_3);

		product_delete_4 = aquery.id(R.id.product_delete_4).getImageView();
		aquery.id(R.id.product_delete_4).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_4);

		product_delete_5 = aquery.id(R.id.product_delete_5).getImageView();
		aquery.id(R.id.product_delete_5).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_5);

		product_delete_6 = aquery.id(R.id.product_delete_6).getImageView();
		aquery.id(R.id.product_delete_6).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_6);

		product_delete_7 = aquery.id(R.id.product_delete_7).getImageView();
		aquery.id(R.id.product_delete_7).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_7);

		product_delete_8 = aquery.id(R.id.product_delete_8).getImageView();
		aquery.id(R.id.product_delete_8).clicked(this, "imageDeleteButtonClicked");
		bnList.add(product_delete_8);

		/** 初始化添加图片按钮 */
		iv_image_1 = aquery.id(R.id.product_image_1).getImageView();
		aquery.id(R.id.product_image_1).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_1);

		iv_image_2 = aquery.id(R.id.product_image_2).getImageView();
		aquery.id(R.id.product_image_2).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_2);

		iv_image_3 = aquery.id(R.id.product_image_3).getImageView();
		aquery.id(R.id.product_image_3).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_3);

		iv_image_4 = aquery.id(R.id.product_image_4).getImageView();
		aquery.id(R.id.product_image_4).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_4);

		iv_image_5 = aquery.id(R.id.product_image_5).getImageView();
		aquery.id(R.id.product_image_5).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_5);

		iv_image_6 = aquery.id(R.id.product_image_6).getImageView();
		aquery.id(R.id.product_image_6).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_6);

		iv_image_7 = aquery.id(R.id.product_image_7).getImageView();
		aquery.id(R.id.product_image_7).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_7);

		iv_image_8 = aquery.id(R.id.product_image_8).getImageView();
		aquery.id(R.id.product_image_8).clicked(this, "imageButtonClicked");
		ivList.add(iv_image_8);

		/** 初始化描述按钮 */
		tv_text_1 = aquery.id(R.id.image_info_1).getTextView();
		aquery.id(R.id.image_info_1).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_1);

		tv_text_2 = aquery.id(R.id.image_info_2).getTextView();
		aquery.id(R.id.image_info_2).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_2);

		tv_text_3 = aquery.id(R.id.image_info_3).getTextView();
		aquery.id(R.id.image_info_3).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_3);

		tv_text_4 = aquery.id(R.id.image_info_4).getTextView();
		aquery.id(R.id.image_info_4).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_4);

		tv_text_5 = aquery.id(R.id.image_info_5).getTextView();
		aquery.id(R.id.image_info_5).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_5);

		tv_text_6 = aquery.id(R.id.image_info_6).getTextView();
		aquery.id(R.id.image_info_6).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_6);

		tv_text_7 = aquery.id(R.id.image_info_7).getTextView();
		aquery.id(R.id.image_info_7).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_7);

		tv_text_8 = aquery.id(R.id.image_info_8).getTextView();
		aquery.id(R.id.image_info_8).clicked(this, "imageInfoButtonClicked");
		tvList.add(tv_text_8);

		// Defaults to 0 when the extra is missing; onResume uses it only to fetch the product when
		// the manager holds none.
		productId = getIntent().getIntExtra("extra_product", 0);

		// With a cached product the slots are filled at once; otherwise onResume fetches the
		// product and mProHandler calls init when the request succeeds.
		if (((ProductItem) UpdateProductManager.getProductItem()).id != 0) {
			init();
		}

		// Placeholder put back into a slot after its image is deleted.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
	}

	/**
	 * Recycles every slot bitmap before finishing, the same cleanup the back key does in
	 * dispatchKeyEvent.
	 */
	public void backClicked() {
		for (int i = 0; i < mBitmaps.size(); i++) {
			if (mBitmaps.get(i) != null && !mBitmaps.get(i).isRecycled()) {
				mBitmaps.get(i).recycle();
			}
		}
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the guard here re-enables slot taps on return from the picker, camera or crop
		// screens.
		isClicked = false;

		if (((ProductItem) UpdateProductManager.getProductItem()).id == 0) {
			// 根据商品id获取商品信息
			getProduct(productId + "");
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

	/** 获取商品后初始化显示 */
	private void init() {
		// For images "12,0,34", slots 0 and 2 load from the server and mBitmaps becomes [bitmap,
		// null, bitmap] padded with nulls to eight entries. With no images, eight nulls keep
		// mBitmaps aligned with the eight buttons.
		mProductItem = (ProductItem) UpdateProductManager.getProductItem();
		if (mProductItem.images.length() > 0) {
			images = mProductItem.images.split(",");
			for (int i = 0; i < images.length; i++) {
				if (!images[i].equals("0")) {
					String imageUrl = "http://img.example/service2/imgDownload?id=" + images[i];
					aquery.id(ivList.get(i)).image(imageUrl, true, true, 120, R.drawable.default_image, null, -1);
					mBitmaps.add(getImage(imageUrl));
				} else {
					mBitmaps.add(null);
				}
			}
			for (int i = images.length; i < 8; i++) {
				mBitmaps.add(null);
			}
		} else {
			for (int i = 0; i < 8; i++) {
				mBitmaps.add(null);
			}
		}

		if (mProductItem.imageInfor.length() > 0) {
			imageInfos = mProductItem.imageInfor.split(",");
			for (int i = 0; i < imageInfos.length; i++) {
				// Empty or "0" caption tokens leave the layout's own text in place.
				if (!imageInfos[i].equals("0") && !imageInfos[i].equals("")) {
					tvList.get(i).setText(imageInfos[i]);
				}
			}
		}
	}

	private APIHandler mProHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			// Handles the product fetch: code 0 fills the slots through init, and code 3 with the
			// not-logged-in message hands over to checkLoading.
			cancelProgress();

			switch (msg.what) {
				case 0:
					init();
					break;

				/* 数据无效 */
				case 3:
					if ("对不起，您没有登陆".equals(msg.obj)) {
						checkLoading();
					}
					break;

				default:
					break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * 获取商品信息
	 * 
	 * @param id
	 */
	private void getProduct(String id) {
		// The session id comes from stored preferences, and the result is delivered to
		// mProHandler.
		showProgress();

		UpdateProductRequest request = new UpdateProductRequest();
		request.id = id;
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		APITask task = new APITask(aquery, request, mProHandler);
		task.start(this);
	}

	public void deleteButtonClicked(View b) {
		// Toggles delete mode, either hiding all badges or showing a badge only where mBitmaps
		// holds a bitmap. It reads mBitmaps at each badge position, so it relies on init having
		// added an entry for every slot.
		if (isShowDelete) {
			isShowDelete = false;
			for (int i = 0; i < bnList.size(); i++) {
				bnList.get(i).setVisibility(View.GONE);
			}
		} else {
			for (int i = 0; i < bnList.size(); i++) {
				if (mBitmaps.get(i) != null) {
					bnList.get(i).setVisibility(View.VISIBLE);
				}
			}
			isShowDelete = true;
		}
	}

	public void imageDeleteButtonClicked(View b) {
		if (!deleteClicked) {
			deleteClicked = true;

			// Delete buttons map to 1-based numbers: product_delete_3 gives 3, and the request
			// names "image3". An unmatched id leaves 0.
			int buttonIndex = 0;
			switch (b.getId()) {

				case R.id.product_delete_1:
					buttonIndex = 1;
					break;

				case R.id.product_delete_2:
					buttonIndex = 2;
					break;

				case R.id.product_delete_3:
					buttonIndex = 3;
					break;

				case R.id.product_delete_4:
					buttonIndex = 4;
					break;

				case R.id.product_delete_5:
					buttonIndex = 5;
					break;

				case R.id.product_delete_6:
					buttonIndex = 6;
					break;

				case R.id.product_delete_7:
					buttonIndex = 7;
					break;

				case R.id.product_delete_8:
					buttonIndex = 8;
					break;

				default:
					break;
			}

			deleteIndex = buttonIndex;
			showProgress();
			DeleteProductImageRequest request = new DeleteProductImageRequest();
			request.productId = mProductItem.id + "";
			request.image = "image" + deleteIndex;
			APITask task = new APITask(aquery, request, mHandler);
			task.start(this);
		}
	}

	public void imageButtonClicked(View b) {
		if (!isClicked) {
			isClicked = true;

			// Image buttons map to 0-based slots, for example product_image_3 gives 2.
			int buttonIndex = 0;
			switch (b.getId()) {

				case R.id.product_image_1:
					buttonIndex = 0;
					break;

				case R.id.product_image_2:
					buttonIndex = 1;
					break;

				case R.id.product_image_3:
					buttonIndex = 2;
					break;

				case R.id.product_image_4:
					buttonIndex = 3;
					break;

				case R.id.product_image_5:
					buttonIndex = 4;
					break;

				case R.id.product_image_6:
					buttonIndex = 5;
					break;

				case R.id.product_image_7:
					buttonIndex = 6;
					break;

				case R.id.product_image_8:
					buttonIndex = 7;
					break;

				default:
					break;
			}

			bitmapIndex = buttonIndex;
			isEditInfo = false;
			// The listener runs later, from onActivityResult after cropping. It stores the bitmap
			// in the chosen slot before the caption dialog opens, so cancelling that dialog can
			// restore the slot's previous entry.
			SCImagePicker.showDialog(this, new SCImagePicker.OnImagePickerListener() {
				public void onImageGot(Bitmap bitmap, String path) {
					mBitmap = bitmap;
					mPrevBitmap = mBitmaps.get(bitmapIndex);
					mBitmaps.set(bitmapIndex, mBitmap);
					editProductImageInfo(mBitmap);
				}
			});
		}
	}

	public void imageInfoButtonClicked(View b) {
		if (!isClicked) {
			isClicked = true;

			int buttonIndex = 0;
			switch (b.getId()) {

				case R.id.image_info_1:
					buttonIndex = 0;
					break;

				case R.id.image_info_2:
					buttonIndex = 1;
					break;

				case R.id.image_info_3:
					buttonIndex = 2;
					break;

				case R.id.image_info_4:
					buttonIndex = 3;
					break;

				case R.id.image_info_5:
					buttonIndex = 4;
					break;

				case R.id.image_info_6:
					buttonIndex = 5;
					break;

				case R.id.image_info_7:
					buttonIndex = 6;
					break;

				case R.id.image_info_8:
					buttonIndex = 7;
					break;

				default:
					break;
			}

			bitmapIndex = buttonIndex;
			// A caption-only edit reuses the slot's current bitmap, which is null for an empty
			// slot; uploadProductImage then only shows the add-image toast.
			mBitmap = mBitmaps.get(buttonIndex);
			isEditInfo = true;
			editProductImageInfo(mBitmap);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Skips only cancelled results without data for request codes 0, 5 and 6. For example,
		// requestCode 5 with RESULT_CANCELED and null data fails the second clause and nothing
		// runs; any other combination falls through to the branches below.
		if ((requestCode != 0 || resultCode != RESULT_CANCELED || data != null) && (requestCode != 5 || resultCode != RESULT_CANCELED || data != null) && (requestCode != 6 || resultCode != RESULT_CANCELED || data != null)) {

			// 从图库选择返回
			if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String path = uri.toString();
					if (path.indexOf("file://") != -1) {
						path = path.replace("file://", "");
					} else {
						String[] proj = { "_data" };
						Cursor cursor = managedQuery(uri, proj, null, null, null);

						if (cursor == null) {
							SCToastUtil.showToast(context, "图片没找到 ！", 3);
							return;
						}

						if (cursor != null) {
							int column_index = cursor.getColumnIndex("_data");
							if (column_index == -1 || !cursor.moveToFirst()) { // 将光标移至开头 ，这点很重要，不然会下标越界
								SCToastUtil.showToast(context, "图片没找到 ！", 3);
								return;
							}
							path = cursor.getString(column_index);
							try {
								// The cursor comes from managedQuery, so it is closed here only
								// when the SDK level parses below 14; otherwise the activity keeps
								// it, and any error here is ignored.
								if (Integer.parseInt(Build.VERSION.SDK) < 14)
									cursor.close();
							} catch (Exception e) {
							}
						}
					}

					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, 7);
				} else {
					SCToastUtil.showToast(context, "图片没找到 ！", 3);
				}
			}
			// 相机返回，开始编辑
			else if (requestCode == 6 && resultCode == RESULT_OK) {
				// The camera writes to SCImagePicker's fixed temp file, so the result intent is
				// not read.
				File file = new File(SCImagePicker.FILE_PIC_SCREENSHOT, SCImagePicker.localTempImageFileName);
				Intent intent = new Intent(context, CropImageActivity.class);
				intent.putExtra("path", file.getAbsolutePath());
				startActivityForResult(intent, 7);
			}
			// 裁剪返回
			else if (requestCode == 7 && resultCode == RESULT_OK && data != null) {

				// 获取截取后图片路径
				String path = data.getStringExtra("path");
				SCLog.info("截取到的图片路径是 = " + path);
				// The decoded bitmap goes to the listener registered by imageButtonClicked; if
				// none is registered, the crop result is dropped.
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				if (SCImagePicker.imagePickerListener != null) {
					SCImagePicker.imagePickerListener.onImageGot(bitmap, path);
				}
			}
		}
	}

	/** 修改产品图片描述 */
	public void editProductImageInfo(final Bitmap bitmap) {
		// Prefills the caption with the slot's current text. OK with more than 30 characters only
		// shows a toast and uploads nothing; otherwise it uploads bitmap with the caption. Cancel
		// also discards a freshly picked bitmap unless only the caption is being edited.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.image_info_cell, null);
		dialog.setView(layout);

		et_search = (EditText) layout.findViewById(R.id.searchC);
		et_search.setText(tvList.get(bitmapIndex).getText().toString());

		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (et_search.getText().length() > 30) {
					isClicked = false;
					SCToastUtil.showToast(context, "商品描述不能超过30个字", 3);
				} else {
					isClicked = false;
					uploadProductImage(bitmap, et_search.getText().toString());
				}
			}
		});

		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				isClicked = false;
				if (!isEditInfo) {
					mBitmaps.set(bitmapIndex, mPrevBitmap);
				}
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				isClicked = false;
			}
		});
		dialog.show();
	}

	/** 上传商品图片 */
	private void uploadProductImage(Bitmap bitmap, String imagesInfor) {
		if (bitmap == null) {
			SCToastUtil.showToast(context, "请添加图片！", 3);
		} else {
			showProgress();
			UploadProductImageRequest request = new UploadProductImageRequest();
			request.productId = mProductItem.id + "";
			// The pre-increment turns the 0-based slot into the 1-based field name: slot 2 sends
			// "image3" and leaves bitmapIndex at 3 for the handler.
			request.image = "image" + ++bitmapIndex;
			request.imagesInfor = imagesInfor;
			request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The whole bitmap is encoded as PNG into memory and attached as imageData.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
			request.imageData = baos.toByteArray();
			APITask task = new APITask(aquery, request, mProductImageHandler);
			task.start(this);
		}
	}

	private APIHandler mProductImageHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();

			switch (msg.what) {
				case 0:
					// Uses mBitmap and the dialog's et_search as they stand when the response
					// arrives. An empty caption is shown as the placeholder text instead.
					ivList.get(bitmapIndex - 1).setImageBitmap(mBitmap);
					String editStr = "编辑图片信息";
					if (!et_search.getText().toString().equals("")) {
						editStr = et_search.getText().toString();
					}
					tvList.get(bitmapIndex - 1).setText(editStr);
					if (isShowDelete) {
						bnList.get(bitmapIndex - 1).setVisibility(View.VISIBLE);
					}
					SCToastUtil.showToast(mContext, "上传成功 !", 2);
					break;

				/* 数据无效 */
				case 3:
					if ("对不起，您没有登陆".equals(msg.obj)) {
						checkLoading();
					}
					break;

				default:
					break;
			}

			super.handleMessage(msg);
		}
	};

	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();

			deleteClicked = false;
			switch (msg.what) {
				case 0:
					// Success resets the slot to the placeholder image and text, empties its
					// mBitmaps entry and clears the delete-mode flag, hiding all badges. Every
					// code clears deleteClicked.
					SCToastUtil.showToast(mContext, "删除成功 !", 2);
					tvList.get(deleteIndex - 1).setText("编辑图片信息");
					ivList.get(deleteIndex - 1).setImageBitmap(defaultBitmap);
					mBitmaps.set(deleteIndex - 1, null);
					isShowDelete = false;
					for (int i = 0; i < bnList.size(); i++) {
						bnList.get(i).setVisibility(View.GONE);
					}
					break;

				/* 数据无效 */
				case 3:
					if ("对不起，您没有登陆".equals(msg.obj)) {
						checkLoading();
					}
					break;

				default:
					break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Lets other classes set or clear the shared tap guard.
	 */
	public static void setIsClick(boolean click) {
		isClicked = click;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		// The back key on press-down recycles all slot bitmaps and finishes, consuming the event;
		// other keys go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mBitmaps != null) {
				for (int i = 0; i < mBitmaps.size(); i++) {
					if (mBitmaps.get(i) != null && !mBitmaps.get(i).isRecycled()) {
						mBitmaps.get(i).recycle();
					}
				}
			}
			finish();
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

}
