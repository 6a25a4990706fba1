/*
 * Full-screen popup for choosing a picture source, with rows for camera, single pick, album and
 * cancel. isMore selects which pick row shows: 0 shows the system content picker (request code 2),
 * 1 shows the in-app album activity, and any other value hides both. size and maxSize are the
 * current and allowed image counts. Camera capture is refused with a toast when the list is full,
 * and the album receives both counts as extras.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

import java.io.File;

public class ImagePW extends PopupWindow {
	public static String path = "";// 照相后的路径
	private Activity ctx;

	public ImagePW(final Activity context, View parent, int isMore, int size, int maxSize) {
		ctx = context;
		// The counts are stored in fields so that photo can check them when the camera row is
		// tapped.
		this.maxSize = maxSize;
		this.size = size;
		View view = View.inflate(context, R.layout.pws_image, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);

		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();

		TextView media = ViewHolder.get(view, R.id.item_popupwindows_camera);
		media.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photo();
				dismiss();
				ll_popup.clearAnimation();
			}
		});

		TextView photo = ViewHolder.get(view, R.id.item_popupwindows_photo);
		// Only isMore 0 shows this row; for example, ImagePW(a, v, 1, 3, 9) hides it and shows the
		// album row instead.
		photo.setVisibility(isMore == 0 ? View.VISIBLE : View.GONE);
		photo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				ctx.startActivityForResult(intent, 2);
				dismiss();
				ll_popup.clearAnimation();
			}
		});

		TextView photoMore = ViewHolder.get(view, R.id.item_popupwindows_photo_more);
		photoMore.setVisibility(isMore == 1 ? View.VISIBLE : View.GONE);
		photoMore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The album is started with startActivity rather than for a result, so no request
				// code is involved.
				Intent inten = new Intent(context, AlbumActivity.class);
				inten.putExtra("imageSize", size);
				inten.putExtra("number", maxSize);
				context.startActivity(inten);
				dismiss();
				ll_popup.clearAnimation();
			}
		});

		TextView cancel = ViewHolder.get(view, R.id.item_popupwindows_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
				ll_popup.clearAnimation();
			}
		});

	}

	private int maxSize = 0;
	private int size = 0;

	private void photo() {
		// A maxSize of 0 means there is no limit. With maxSize 9 and size 9, the "images full"
		// toast shows and no camera intent starts, while size 8 goes ahead.
		if (maxSize != 0 && size == maxSize) {
			SCToastUtil.showToast(ctx, "详细图已满，请删除后再添加");
		} else {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			String storage = Environment.getExternalStorageDirectory().getPath().toString();
			File dirPath = new File(storage + "/YIMI");
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			// Each capture gets a new millisecond-timestamp name, which replaces the static path
			// shared across instances; request code 1 marks the camera result.
			File file = new File(dirPath, System.currentTimeMillis() + ".png");
			path = file.getPath();
			Uri imageUri = Uri.fromFile(file);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("path", path);
			ctx.startActivityForResult(intent, 1);
		}
	}

}
