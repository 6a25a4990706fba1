/*
 * Uploads an image file through the shop data access object, first shrinking it when it is larger
 * than 300 KB. A zero-kilobyte file or a failed shrink reports an empty URL to the Back callback.
 * Otherwise the server's result URL is reported when the handler receives message code 1. Shrunk
 * copies are written under a WeiDian folder on external storage and marked with deleteOnExit after
 * the upload succeeds.
 */
package com.mellavo.manager.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;

import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.response.ResourcesUrlResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * State is kept in static fields; each call copies callBack, uploadFile and needDelete for its
 * own upload response.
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
		// Integer division gives whole kilobytes, so a file under 1024 bytes gives 0 and takes the
		// empty-URL path. A 500000-byte file gives 488, which is above the 300 limit.
		long length = file.length() / 1024;
		int size = Math.round(length * 100 / 100);
		if (size == 0) {
			if (null != callBack) {
				callBack.back("");
			}
		} else {
			if (size > maxSize) {
				needDelete = true;
				InputStream is = null;
				FileOutputStream outputStream = null;
				try {
					is = new FileInputStream(file);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Sample size 2 halves width and height, and the bitmap is then re-encoded as
					// JPEG at quality 50 into uploadFile.
					options.inSampleSize = 2;
					Bitmap mBitmap = BitmapFactory.decodeStream(is, null, options);
					outputStream = new FileOutputStream(uploadFile);
					boolean written = mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
					mBitmap.recycle();
					outputStream.close();
					outputStream = null;
					if (!written) {
						throw new IOException("compress failed");
					}
				} catch (Exception e) {
					if (null != back) {
						back.back("");
					}
					return;
				} finally {
					closeQuietly(outputStream);
					closeQuietly(is);
				}
			} else {
				uploadFile = file;
				needDelete = false;
			}
			final Back cb = back;
			final File target = uploadFile;
			final boolean delete = needDelete;
			CollectionHelper.getInstance().getShopDao().uploadImage(1,1, target, new CallBackHandler(context) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Only what == 1 is handled; any other message code returns without calling
					// back.
					switch (msg.what) {
					case 1:
						ResourcesUrlResponse response = (ResourcesUrlResponse) msg.obj;
						url = response.result; 
						if (null != cb) {
							cb.back(url);
						}
						if (delete) {
							// Only the shrunk temporary copy is marked; the caller's original file
							// is never scheduled for deletion.
							target.deleteOnExit();
						}
						break;
					}
				}
			});
		}

	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	public interface Back {
		public void back(String url);
	}
	
	
}
