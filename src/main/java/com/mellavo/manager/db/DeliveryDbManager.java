/*
 * Caches delivery methods per user in deliveryRecord, each row flattening a DeliveryType together
 * with its DeliveryCorp. Reads rebuild both objects from fixed column positions. saveDeliveryType
 * inserts only when no row exists for that deliveryTypeId and user, so stored rows change only
 * through the two update methods. Every query filters on userId, so one table holds several users'
 * data side by side.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.entry.DeliveryType;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDbManager {

	private SQLiteDatabase db;
	private DbHelper dbHelper;
	private static DeliveryDbManager deliveryDbManager;

	/**
	 * Lazily created singleton sharing DbHelper's connection; the context matters only on the
	 * first call.
	 */
	public static DeliveryDbManager getInstance(Context context) {
		if (deliveryDbManager == null) {
			deliveryDbManager = new DeliveryDbManager(context);
		}
		return deliveryDbManager;
	}

	private DeliveryDbManager(Context context) {
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.db;
	}

	/**
	 * Returns null when no row matches; with several matches the loop keeps the last one. The id
	 * is bound as a string, so 12 becomes "12", which SQLite converts back through the column's
	 * numeric affinity before comparing.
	 */
	public DeliveryType getDeliveryType(long deliveryTypeId, String userId) {

		Cursor cursor = db.rawQuery("select deliveryTypeId,shopId,deliveryCorpId,mark,price,typeOrderNum,isDelete,deliveryId,name,orderNum,isEnabled,code from deliveryRecord where deliveryTypeId = ? and userId = ?",
				new String[]{deliveryTypeId + "", userId});
		DeliveryType deliveryType = null;
		while (cursor.moveToNext()) {
			// Columns 7 to 11 of the select list feed DeliveryCorp and 0 to 6 feed DeliveryType,
			// so changing the select list means changing these indexes.
			DeliveryCorp deliveryCorp = new DeliveryCorp(cursor.getLong(7), cursor.getString(8),
					cursor.getInt(9), cursor.getInt(10), cursor.getString(11));
			deliveryType = new DeliveryType(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3),
					cursor.getDouble(4), cursor.getInt(5), cursor.getInt(6),
					deliveryCorp);
		}
		cursor.close();
		return deliveryType;
	}

	public void saveDeliveryType(DeliveryType deliveryType, String userId) {
		// The lookup by id and user decides insert versus skip; a match leaves the stored row
		// untouched even if the new object differs.
		DeliveryType type = getDeliveryType(deliveryType.getId(), userId);
		if (type == null) {
			// deliveryCorp must be non-null, since its getters are called unconditionally below.
			DeliveryCorp deliveryCorp = deliveryType.getDeliveryCorp();
			ContentValues cv = new ContentValues();
			cv.put("deliveryTypeId", deliveryType.getId());
			cv.put("shopId", deliveryType.getShopId());
			// The corp id fills both deliveryCorpId and deliveryId.
			cv.put("deliveryCorpId", deliveryCorp.getId());
			cv.put("mark", deliveryType.getMark());
			cv.put("price", deliveryType.getPrice());
			// The type's order number goes to typeOrderNum, the corp's own to orderNum.
			cv.put("typeOrderNum", deliveryType.getOrderNum());
			cv.put("isDelete", deliveryType.getIsDelete());
			cv.put("deliveryId", deliveryCorp.getId());
			cv.put("name", deliveryCorp.getName());
			cv.put("orderNum", deliveryCorp.getOrderNum());
			cv.put("isEnabled", deliveryCorp.getIsEnabled());
			cv.put("code", deliveryCorp.getCode());
			cv.put("userId", userId);
			db.insert("deliveryRecord", "_id", cv);
		}
	}

	public List<DeliveryType> getDeliveryTypeList(String userId) {

		List<DeliveryType> deliveryTypes = new ArrayList<DeliveryType>();
		// Ordered by typeOrderNum ascending; a user with no rows gets an empty list, not null.
		Cursor cursor = db.rawQuery("select deliveryTypeId,shopId,deliveryCorpId,mark,price,typeOrderNum,isDelete,deliveryId,name,orderNum,isEnabled,code from deliveryRecord where userId = ? order by typeOrderNum ", new String[]{userId});
		while (cursor.moveToNext()) {
			DeliveryCorp deliveryCorp = new DeliveryCorp(cursor.getLong(7), cursor.getString(8),
					cursor.getInt(9), cursor.getInt(10), cursor.getString(11));
			DeliveryType type = new DeliveryType(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3),
					cursor.getDouble(4), cursor.getInt(5), cursor.getInt(6),
					deliveryCorp);
			deliveryTypes.add(type);
		}
		cursor.close();

		return deliveryTypes;
	}

	/**
	 * Returns the row count rather than a flag; zero means nothing is cached for the user.
	 */
	public int hasDeliveryType(String userId) {

		Cursor cursor = db.rawQuery("select * from deliveryRecord where userId = ?", new String[]{userId});
		int a = cursor.getCount();
		cursor.close();
		return a;
	}

	public int hasDeliveryIsUsing(String userId) {

		// Counts only rows whose isDelete is 0.
		Cursor cursor = db.rawQuery("select * from deliveryRecord where userId = ? and isDelete = 0", new String[]{userId});
		int a = cursor.getCount();
		cursor.close();
		return a;
	}

	/**
	 * Returns 0 when the name is not found, and the last match when a name repeats.
	 */
	public long getDeliveryTypeId(String name, String userId) {
		long id = 0;
		Cursor cursor = db.rawQuery("select deliveryTypeId from deliveryRecord where name = ? and userId = ?", new String[]{name, userId});
		while (cursor.moveToNext()) {
			id = cursor.getLong(0);
		}
		cursor.close();
		return id;
	}

	/**
	 * Updates every matching row and does nothing when none match; the affected-row count from
	 * update is discarded.
	 */
	public void updateIsDelete(int isDelete, long deliveryTypeId, String userId) {

		ContentValues cv = new ContentValues();
		cv.put("isDelete", isDelete);
		String[] whereArgs = new String[] { deliveryTypeId + "", userId };
		db.update("deliveryRecord", cv, "deliveryTypeId = ? and userId = ?", whereArgs);
	}

	/**
	 * Rewrites price, typeOrderNum and mark together, so callers must pass all three even to
	 * change one.
	 */
	public void updatePriceAndOrder(double price, int orderNum, String mark,
			long deliveryTypeId, String userId) {

		ContentValues cv = new ContentValues();
		cv.put("price", price);
		cv.put("typeOrderNum", orderNum);
		cv.put("mark", mark);
		String[] whereArgs = new String[] { deliveryTypeId + "", userId };
		db.update("deliveryRecord", cv, "deliveryTypeId = ? and userId = ?", whereArgs);
	}
}
