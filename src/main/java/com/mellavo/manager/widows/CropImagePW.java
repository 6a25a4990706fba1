/*
 * Full-screen popup offering to take a photo, pick an image, or cancel, and each choice dismisses
 * it. Both picture choices build a timestamped .png name under a YIMI folder on external storage
 * and store it in the static path, so the name outlives this popup. Request code 1 is used for
 * camera capture and 2 for a content pick.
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
import com.mellavo.manager.utils.ViewHolder;

import java.io.File;

public class CropImagePW extends PopupWindow {
	public static String path;// 照相后的路径
	private Activity ctx;
	
	public CropImagePW(final Activity context, View parent) {
		ctx = context;
		View view = View.inflate(context, R.layout.pws_image, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// Setting a background drawable together with focusable and outside-touchable lets touches
		// outside the content dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);

		// The window is shown from inside the constructor, so creating an instance displays it at
		// once, centred over parent's window.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();

		TextView media = ViewHolder.get(view, R.id.item_popupwindows_camera);
		media.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				String storage = Environment.getExternalStorageDirectory().getPath().toString();
				File dirPath = new File(storage + "/YIMI");

				if (!dirPath.exists()) {
					dirPath.mkdirs();
				}
				File file = new File(dirPath, System.currentTimeMillis() + ".png");

				path = file.getPath();
				Uri imageUri = Uri.fromFile(file);

				// The camera app is told to write its output to the file at path, and path also
				// travels as a plain extra.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra("path", path);
				ctx.startActivityForResult(intent, 1);
				dismiss();
				ll_popup.clearAnimation();
			}
		});

		TextView photo = ViewHolder.get(view, R.id.item_popupwindows_photo);
		photo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String storage = Environment.getExternalStorageDirectory().getPath().toString();
				File dirPath = new File(storage + "/YIMI");
				if (!dirPath.exists()) {
					dirPath.mkdirs();
				}
				// path is replaced with a new timestamped name here too, but the picker intent
				// carries no output location.
				File file = new File(dirPath, System.currentTimeMillis() + ".png");
				path = file.getPath();

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				ctx.startActivityForResult(intent, 2);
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

}
