/*
 * Keeps one display-and-expiry record per shop in goShopRecord, keyed by shopId. saveGoShop reads
 * through getGoShop to choose between inserting a new row and overwriting every column of the
 * existing one.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.GoShop;

public class GoShopDbManager {

	private SQLiteDatabase db;
	private DbHelper dbHelper;
	private static GoShopDbManager goShopDbManager;

	public static GoShopDbManager getInstance(Context context) {
		if (goShopDbManager == null) {
			goShopDbManager = new GoShopDbManager(context);
		}
		return goShopDbManager;
	}

	private GoShopDbManager(Context context) {
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.db;
	}

	/**
	 * Returns null when the shop has no row; if several rows share the shopId, the last one read
	 * is returned.
	 */
	public GoShop getGoShop(long shopId) {

		Cursor cursor = db.rawQuery("select id,shopId,creacteDate,dueDate,isShow,isDue from goShopRecord where shopId = ?",
				new String[]{shopId + ""});
		GoShop goShop = null;
		while (cursor.moveToNext()) {
			goShop = new GoShop(cursor.getLong(0), cursor.getLong(1),
					cursor.getString(2), cursor.getString(3), cursor.getInt(4),
					cursor.getInt(5));
		}
		cursor.close();
		return goShop;
	}

	public void saveGoShop(GoShop goShop) {
		// A non-null result means a row exists, so the update branch runs instead of inserting a
		// second row.
		GoShop s = getGoShop(goShop.getShopId());
		if (s==null) {
			ContentValues cv = new ContentValues();
			cv.put("id", goShop.getId());
			cv.put("shopId", goShop.getShopId());
			cv.put("creacteDate", goShop.getCreacteDate());
			cv.put("dueDate", goShop.getDueDate());
			cv.put("isShow", goShop.getIsShow());
			cv.put("isDue", goShop.getIsDue());
			db.insert("goShopRecord", "_id", cv);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("id", goShop.getId());
			cv.put("shopId", goShop.getShopId());
			cv.put("creacteDate", goShop.getCreacteDate());
			cv.put("dueDate", goShop.getDueDate());
			cv.put("isShow", goShop.getIsShow());
			cv.put("isDue", goShop.getIsDue());
			String[] whereArgs = new String[] { goShop.getShopId() + "" };
			// Updates every row with this shopId, rewriting the shopId column with the same value
			// along with the rest.
			db.update("goShopRecord", cv, "shopId = ?", whereArgs);
		}
	}

}
