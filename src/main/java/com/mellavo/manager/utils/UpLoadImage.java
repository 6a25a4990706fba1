package com.mellavo.manager.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;

import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.response.ResourcesUrlResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * State is kept in static fields, so each call replaces callBack, uploadFile and needDelete for
 * any upload still in flight.
 */
public class UpLoadImage {
	
	private static Back callBack;
	private static String url;
	private static boolean needDelete = true;
	private static File uploadFile;

	public static void upload(final Activity context, File file, String imgName, Back back) {
		File dirFile = new File(Environment.getExternalStorageDirectory() + "/WeiDian/");
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		uploadFile = new File(dirFile, imgName);
		callBack = back;
		int maxSize = 300;
		// Size is counted in whole KiB, so files under 1 KiB give 0, are never uploaded and get ""
		// in the callback.
		long length = file.length() / 1024;
		int size = Math.round(length * 100 / 100);
		if (size == 0) {
			if (null != callBack) {
				callBack.back("");
			}
		} else {
			// Files over 300 KiB are decoded at half width and height and written as JPEG quality
			// 50 into WeiDian/imgName; smaller files are sent as they are.
			if (size > maxSize) {
				needDelete = true;
				try {
					InputStream is = new FileInputStream(file);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					Bitmap mBitmap = BitmapFactory.decodeStream(is, null, options);
					FileOutputStream outputStream = new FileOutputStream(uploadFile);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
					mBitmap.recycle();
					outputStream.close();
				} catch (Exception e) {
				}
			} else {
				uploadFile = file;
				needDelete = false;
			}
			CollectionHelper.getInstance().getShopDao().uploadImage(1,1, uploadFile, new CallBackHandler(context) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					// Only what == 1 is handled; its obj holds the uploaded URL in result.
					case 1:
						ResourcesUrlResponse response = (ResourcesUrlResponse) msg.obj;
						url = response.result; 
						if (null != callBack) {
							callBack.back(url);
						}
						// Only the re-encoded copy is removed, and only when the process exits.
						if (needDelete) {
							uploadFile.deleteOnExit();
						}
						break;
					}
				}
			});
		}

	}

	public interface Back {
		public void back(String url);
	}
	
	
}
