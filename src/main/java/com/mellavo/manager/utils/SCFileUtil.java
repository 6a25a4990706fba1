/*
 * Static storage helpers: one checks that the SD card is mounted, one ensures a directory exists,
 * and a pair saves and loads a list of strings with Java object serialization. getStoredJsonList
 * can only read files in the format that writeToFile produces, meaning one serialized List object.
 */
package com.mellavo.manager.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SCFileUtil {

	/**
	 * 判断SD卡是否存在
	 * 
	 * @return 返回true说明SD卡存在，否则不存在
	 */
	public static boolean isExistSDCard() {
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns true if the path already exists or mkdirs created it, and false only when creation
	 * fails.
	 */
	public static boolean checkDir(String savePath) {
		File saveDir = new File(savePath);
		if (!saveDir.exists()) {
			return saveDir.mkdirs();
		}
		return true;
	}

	/**
	 * 从文件读取对象。
	 * 
	 * @param path
	 *            文件路径
	 * @return 成功返回对象，失败返回null
	 */
	public static List<String> getStoredJsonList(String path) {
		List<String> list = null;
		List<String> jsonStringlist = null;
		File file = new File(path);
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			// Any failure lands in the empty catch: a missing file, a bad stream or an object that
			// is not a List. The method then falls through and returns null.
			jsonStringlist = (List<String>) ois.readObject();
			return jsonStringlist;
		} catch (Exception e) {

		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e2) {
					return list;
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					return list;
				}
			}
		}
		return list;
	}

	/**
	 * 将对象写入文件
	 * 
	 * @param obj
	 *            待写入的对象
	 * @param path
	 *            文件路径
	 * @return 成功返回true，失败则返回false
	 */
	public static boolean writeToFile(List<String> obj, String path) {
		SCLog.debug("Save to file -- " + path);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			File file = new File(path);
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			// The list and its elements must be Serializable; otherwise the exception is printed
			// and false is returned.
			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// 先关闭对象流，使其缓冲的数据写入文件
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					// A close failure returns false even if writeObject succeeded.
					return false;
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					return false;
				}
			}
		}

		SCLog.info("Saved success !!");
		return true;
	}

}
