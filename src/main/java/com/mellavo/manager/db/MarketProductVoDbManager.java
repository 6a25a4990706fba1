/*
 * Stores marketing products in mpProductRecord, grouped by shop and an integer type.
 * saveAgencyProduct never checks for an existing row. Clearing a group with deleteMarketProductVo
 * before saving it again is what keeps each product from being stored twice.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.MarketProductVo;

import java.util.ArrayList;
import java.util.List;

public class MarketProductVoDbManager {

	private SQLiteDatabase db;
	private DbHelper dbHelper;
	private static MarketProductVoDbManager MPVoDbManager;

	public static MarketProductVoDbManager getInstance(Context context) {
		if (MPVoDbManager == null) {
			MPVoDbManager = new MarketProductVoDbManager(context);
		}
		return MPVoDbManager;
	}

	private MarketProductVoDbManager(Context context) {
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.db;
	}

	/**
	 * shopId and type only filter the rows; the returned objects carry just id, name, image and
	 * price. The list is empty when nothing matches.
	 */
	public List<MarketProductVo> getMarketProductVoList(long shopId, int type) {

		List<MarketProductVo> marketProductVos = new ArrayList<MarketProductVo>();
		Cursor cursor = db.rawQuery("select id,name,image,price from mpProductRecord where shopId = ? and type = ? ",
				new String[]{shopId + "", type + ""});
		while (cursor.moveToNext()) {
			MarketProductVo MProduct = new MarketProductVo(cursor.getLong(0),
					cursor.getString(1), cursor.getString(2), cursor.getDouble(3));
			marketProductVos.add(MProduct);
		}
		cursor.close();
		return marketProductVos;
	}

	/**
	 * Inserts unconditionally: saving the same product twice leaves two rows, and both come back
	 * from getMarketProductVoList.
	 */
	public void saveAgencyProduct(MarketProductVo marketProductVo, long shopId, int type) {
		ContentValues cv = new ContentValues();
		cv.put("shopId", shopId);
		cv.put("type", type);
		cv.put("id", marketProductVo.getId());
		cv.put("name", marketProductVo.getName());
		cv.put("image", marketProductVo.getImage());
		cv.put("price", marketProductVo.getPrice());
		db.insert("mpProductRecord", "_id", cv);
	}

	/**
	 * Removes the whole shopId and type group; rows with other types for the same shop stay.
	 */
	public void deleteMarketProductVo(long shopId, int type) {

		String[] whereArgs = new String[] { shopId + "", type + "" };
		db.delete("mpProductRecord", "shopId = ? and type = ?", whereArgs);
	}
}
