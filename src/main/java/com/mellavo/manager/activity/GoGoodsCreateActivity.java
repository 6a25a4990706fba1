/*
 * Form for publishing a new goods item or editing one passed in as the "goGoods" extra. The
 * presence of that extra decides whether submit calls addGoGoods or updateGoGoods. The main image
 * and the detail images are uploaded one file at a time through the shared fields file and
 * uploadImageType and the mUpdateResults runnable. Files arrive from camera or gallery results, or
 * as a comma-separated batch through the "productImages" local broadcast. Batches are walked index
 * by index through selectFile and the upload callback. The reorder screen returns a new picsList
 * order with result code 5. On submit, the form is validated and picsList is joined into the comma
 * string that is sent.
 */
package com.mellavo.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProImagesAdapter;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.utils.ImagePath;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.UpLoadImage;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.widows.ImagePW;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布商品
 */
@ContentView(R.layout.ac_go_goods_create)
public class GoGoodsCreateActivity extends BaseActivity {

	@ViewInject(R.id.header_title)
	TextView title;

	/**
	 * Non-null only when editing. It chooses update over add and supplies the id used by
	 * updateGoGoods.
	 */
	private GoGoods goGoods;

	@ViewInject(R.id.goods_image)
	ImageView goodsImage;
	@ViewInject(R.id.goods_name)
	EditText goodsName;
	@ViewInject(R.id.goods_price)
	EditText goodsPrice;
	@ViewInject(R.id.goods_qishu)
	EditText goodsQishu;
	@ViewInject(R.id.goods_intro)
	EditText goodsIntro;
	@ViewInject(R.id.join_share_relative)
	RelativeLayout joinShareRelative;
	@ViewInject(R.id.goods_pics_grid)
	MyGridView goodsPicsGrid;
	private ProImagesAdapter imagesAdapter;
	/**
	 * Holds 0 or 1 and is mirrored in the selected state of joinShareRelative.
	 */
	private int joinShare = 0;
	/**
	 * Empty until a main image is uploaded or an existing one is loaded, and validateInput rejects
	 * the form while it stays empty.
	 */
	private String goodsImageUrl = "";
	/**
	 * Comma-joined copy of picsList, rebuilt in addGoods just before a request is sent.
	 */
	private String pics = "";
	/**
	 * Uploaded detail image URLs in display order. The whole list is replaced when the reorder
	 * screen returns.
	 */
	private List<String> picsList = new ArrayList<String>();;
	/**
	 * Set by addImage or addPics before the picker opens. It decides whether an upload result
	 * replaces goodsImageUrl or is appended to picsList, and with any other value the result is
	 * dropped.
	 */
	private int uploadImageType = 0;// 1 商品主图 2，详细图

	private ImagesReceiver imagesReceiver = null;

	/**
	 * Blocks a second add request while one is in flight and is reset when its reply arrives.
	 */
	private boolean canClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		PushAgent.getInstance(context).onAppStart();
		title.setText("夺宝商品");
		goGoods = (GoGoods) getIntent().getSerializableExtra("goGoods");
		ViewGroup.LayoutParams para;
		para = goodsImage.getLayoutParams();
		para.height = (int) (W * 0.22222222f);
		para.width = (int) (W * 0.22222222f);
		goodsImage.setLayoutParams(para);
		imagesAdapter = new ProImagesAdapter(this);
		goodsPicsGrid.setAdapter(imagesAdapter);
		goodsPicsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, ProImagesSequenceActivity.class);
				intent.putStringArrayListExtra("images", (ArrayList<String>) picsList);
				// The reordered list comes back through onActivityResult with result code 5.
				startActivityForResult(intent, 5);
			}
		});

		if (goGoods != null) {
			goodsImageUrl = goGoods.image;
			WDApplication.bitmapUtils.display(goodsImage, goGoods.image.replace(
					"YM0000", "240X240"));
			goodsName.setText(goGoods.name);
			goodsPrice.setText(goGoods.price + "");
			goodsQishu.setText(goGoods.qishu + "");
			goodsIntro.setText(goGoods.description);
			joinShare = goGoods.joinShare;
			joinShareRelative.setSelected(joinShare != 0);
			pics = goGoods.pics;
			// Splits the stored string on commas. For example, "a,b,c" yields three entries.
			picsList.addAll(Arrays.asList(pics.split(",")));
			imagesAdapter.setListData(picsList);
		}

		imagesReceiver = new ImagesReceiver();
		// Registered here and unregistered in onDestroy, so batches can arrive only while the
		// screen exists.
		LocalBroadcastManager.getInstance(this).registerReceiver(imagesReceiver, new IntentFilter("productImages"));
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		WDApplication.bitmapUtils.clearDiskCache();
		if (imagesReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(imagesReceiver);
			imagesReceiver = null;
		}
	}

	@OnClick(R.id.header_back)
	void back(View v) {
		this.finish();
	}

	/**
	 * 添加商品主图
	 */
	@OnClick(R.id.goods_image)
	void addImage(View v) {
		uploadImageType = 1;
		new ImagePW(this, v, 0, 0,0);
	}

	/**
	 * 参与分享
	 */
	@OnClick(R.id.join_share_relative)
	void enableRelative(View v) {
		// Flips the flag from the view's current state: selected gives 0 and unselected gives 1.
		// The new state is then written back to the view.
		if (v.isSelected()) {
			joinShare = 0;
		} else {
			joinShare = 1;
		}
		joinShareRelative.setSelected(joinShare != 0);
	}

	/**
	 * 使用商品简介
	 */
	@OnClick(R.id.use_intro)
	void useIntro(View v) {
	}

	/**
	 * 添加详细图
	 */
	@OnClick(R.id.pics_image)
	void addPics(View v) {
		uploadImageType = 2;
		new ImagePW(this, v, 1, picsList.size(),10);
	}

	/**
	 * 验证输入
	 */
	protected boolean validateInput() {
		// Checks run in order and stop at the first failure with a single toast. Together the
		// price rules require a value above 10, below 20000 and not ending in 0. For example, 15
		// passes, 20 fails on its last digit and 9 fails on the lower bound.
		if (goodsImageUrl.length() == 0) {
			SCToastUtil.showToast(context, "请上传商品主图");
			return false;
		}
		if (goodsName.getText().toString().length() == 0) {
			SCToastUtil.showToast(context, "请填写商品名称");
			return false;
		}
		if (goodsPrice.getText().toString().length() == 0) {
			SCToastUtil.showToast(context, "请填写商品价格");
			return false;
		}
		if (Integer.valueOf(goodsPrice.getText().toString()) == 0) {
			SCToastUtil.showToast(context, "商品价格不能为0");
			return false;
		}
		if (Integer.valueOf(goodsPrice.getText().toString()) % 10 == 0) {
			SCToastUtil.showToast(context, "商品价格个位数不能为0");
			return false;
		}
		if (Integer.valueOf(goodsPrice.getText().toString()) <= 10) {
			SCToastUtil.showToast(context, "商品价格一定要大于10元");
			return false;
		}
		if (Integer.valueOf(goodsPrice.getText().toString()) >= 20000) {
			SCToastUtil.showToast(context, "商品价格一定不要超过20000元");
			return false;
		}
		if (goodsQishu.getText().toString().length() == 0) {
			SCToastUtil.showToast(context, "请填写发布期数");
			return false;
		}
		if (Integer.valueOf(goodsQishu.getText().toString()) == 0) {
			SCToastUtil.showToast(context, "发布期数不能为0");
			return false;
		}
		if (goodsIntro.getText().toString().length() == 0) {
			SCToastUtil.showToast(context, "请填写商品介绍");
			return false;
		}
		if (picsList.size() == 0) {
			SCToastUtil.showToast(context, "请上传详细图");
			return false;
		}
		return true;
	}

	/**
	 * 发布商品 或 修改商品
	 */
	@OnClick(R.id.add_goods)
	void addGoods(View v) {
		if (validateInput()) {
			// validateInput has already ensured at least one entry. For example, ["a","b","c"]
			// becomes "a,b,c".
			pics = picsList.get(0);
			for (int i = 1; i < picsList.size(); i++) {
				pics = pics + "," + picsList.get(i);
			}
			if (goGoods == null) {
				addGoGoods();
			} else {
				updateGoGoods();
			}
		}
	}

	/**
	 * 添加商品
	 */
	private void addGoGoods() {
		// Ignores repeated taps until the current add request gets a reply.
		if (canClick) {
			canClick = false;
			startProgress(this);
			CollectionHelper
					.getInstance()
					.getShopGoDao()
					.addGoGoods(shopId, sessionId, goodsName.getText().toString(), goodsImageUrl,
							pics, goodsIntro.getText().toString(), goodsPrice.getText().toString(),
							goodsQishu.getText().toString(), new CallBackHandler(this) {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									cancleProgress();
									canClick = true;
									switch (msg.what) {
										case 1:
											SCToastUtil.showToast(GoGoodsCreateActivity.context, "发布成功，请耐心等待审核");
											// Result code 1 tells the calling screen that goods
											// were published.
											GoGoodsCreateActivity.this.setResult(1);
											canClick = true;
											finish();
											break;
									}
								}
							});
		}
	}

	/**
	 * 修改商品
	 */
	private void updateGoGoods() {
		startProgress(this);
		CollectionHelper
				.getInstance()
				.getShopGoDao()
				.updateGoGoods(shopId, sessionId, goGoods.id, goodsName.getText().toString(),
						goodsImageUrl, pics, goodsIntro.getText().toString(),
						goodsPrice.getText().toString(), goodsQishu.getText().toString(),
						new CallBackHandler(this) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								cancleProgress();
								switch (msg.what) {
									case 1:
										SCToastUtil.showToast(GoGoodsCreateActivity.context, "修改成功，请耐心等待审核");
										// Uses the same result code 1 as a publish, so the caller
										// handles both cases alike.
										GoGoodsCreateActivity.this.setResult(1);
										finish();
										break;
								}
							}
						});
	}

	private File file = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results read the photo from ImagePW.path, while gallery results resolve the
		// returned URI to a file path before uploading.
		if (resultCode == RESULT_OK) {
			String url = null;
			switch (requestCode) {
				case 1:// 拍照
					file = new File(ImagePW.path);
					break;
				case 2:// 图库
					Uri uri = data.getData();
					url = ImagePath.getPath(context, uri);
					file = new File(url);
					break;
			}
			// Also runs for a single detail image. In the callback minLenght goes from 0 to 1,
			// which is not below maxLenght 0, so the counters reset and the grid refreshes.
			uploadImage();
		} else if (resultCode == 5) {
			picsList.clear();
			// Takes the reorder screen's list as the new picsList.
			picsList = data.getStringArrayListExtra("images");
			imagesAdapter.setListData(picsList);
		}
	}

	/**
	 * 循环次数
	 */
	private int minLenght = 0;
	/**
	 * maxLenght is the batch size and minLenght the index of the file being uploaded. Both return
	 * to 0 when the batch ends.
	 */
	private int maxLenght = 0;

	/**
	 * Filters the broadcast paths and starts uploading from index 0. Results go wherever the last
	 * addImage or addPics call pointed uploadImageType.
	 */
	public class ImagesReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String images = intent.getStringExtra("images");
			if (images != null && images.length() > 0) {
				selectImages.clear();
				for (String image : images.split(",")) {
					if (!isInAppDataDir(image)) {
						selectImages.add(image);
					}
				}
				// If every path was filtered out, no upload starts.
				if (selectImages.size() > 0) {
					maxLenght = selectImages.size();
					minLenght = 0;
					selectFile();
				}
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
	 * stops a sibling such as dataDir + "2" from matching. On IOException the path is treated as
	 * inside the directory and skipped.
	 */
	private boolean isInAppDataDir(String path) {
		try {
			String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	/**
	 * Uploads the entry at minLenght, and the callback in mUpdateResults calls back here until the
	 * whole batch is done.
	 */
	private void selectFile() {
		file = new File(selectImages.get(minLenght));
		uploadImage();
	}

	private List<String> selectImages = new ArrayList<String>();

	/**
	 * 通过主线程 Handler 执行图片上传
	 */
	private Handler cwjHandler = new Handler();
	/**
	 * Reads file and uploadImageType when it runs rather than when it is posted, so both must be
	 * set before uploadImage is called.
	 */
	private Runnable mUpdateResults = new Runnable() {
		@Override
		public void run() {
			startProgress(GoGoodsCreateActivity.this);
			UpLoadImage.upload(GoGoodsCreateActivity.this, file, file.getName(), new UpLoadImage.Back() {
				@Override
				public void back(String urls) {
					cancleProgress();
					// An empty string marks a failed upload.
					if (!urls.equals("")) {
						if (uploadImageType == 1) {
							goodsImageUrl = urls;
							WDApplication.bitmapUtils.display(goodsImage,
									goodsImageUrl.replace("YM0000", "240X240"));
						} else if (uploadImageType == 2) {
							// New detail URLs are appended at once, but the grid is refreshed only
							// when the batch ends.
							picsList.add(urls);
						}
					} else {
						SCToastUtil.showToast(GoGoodsCreateActivity.context, "获取图片失败");
					}
					// A failed image still counts, so the rest of the batch is uploaded.
					if (uploadImageType == 2) {
						minLenght++;
						if (minLenght < maxLenght) {
							selectFile();
						} else {
							minLenght = 0;
							maxLenght = 0;
							imagesAdapter.setListData(picsList);
						}
					}
				}
			});
		}
	};

	private void uploadImage() {
		// The worker thread only posts mUpdateResults to cwjHandler. That handler was created with
		// the activity, so the upload call and its progress dialog start on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				cwjHandler.post(mUpdateResults);
			}
		}).start();
	}
}
