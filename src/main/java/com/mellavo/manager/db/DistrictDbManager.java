/*
 * Caches administrative districts per city in districtRecord and converts between district ids and
 * names. saveDistrictsByCity uses getDistrictId as its duplicate check. When nothing matches, the
 * lookups return 0, an empty string or an empty list.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.District;

import java.util.ArrayList;
import java.util.List;

public class DistrictDbManager {

	private SQLiteDatabase db;
	private DbHelper dbHelper;
	private static DistrictDbManager districtDbManager;

	public static DistrictDbManager getInstance(Context context) {
		if (districtDbManager == null) {
			districtDbManager = new DistrictDbManager(context);
		}
		return districtDbManager;
	}

	private DistrictDbManager(Context context) {
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.db;
	}

	/**
	 * Returns how many districts are stored for the city; zero means none are cached yet.
	 */
	public int hasDistricts(long cityId) {

		Cursor cursor = db.rawQuery("select * from districtRecord where cityId = ?", new String[]{cityId + ""});
		int a = cursor.getCount();
		cursor.close();
		return a;
	}

	/**
	 * Searches every city by name; 0 means not found, and with repeated names the last row read
	 * wins.
	 */
	public long getDistrictId(String districtName) {
		long id = 0;
		Cursor cursor = db.rawQuery("select districtId from districtRecord where districtName = ?", new String[]{districtName});
		while (cursor.moveToNext()) {
			id = cursor.getLong(0);
		}
		cursor.close();
		return id;
	}

	/**
	 * Returns an empty string when the id is unknown.
	 */
	public String getDistrictName(long districtId) {
		String name = "";
		Cursor cursor = db.rawQuery("select districtName from districtRecord where districtId = ?", new String[]{districtId + ""});
		while (cursor.moveToNext()) {
			name = cursor.getString(0);
		}
		cursor.close();
		return name;
	}

	/**
	 * Skips the insert when any row already has this districtName, whatever its cityId or
	 * districtId.
	 */
	public void saveDistrictsByCity(long districtId, String districtName, long cityId) {
		long id = getDistrictId(districtName);
		if (id == 0) {
			ContentValues cv = new ContentValues();
			cv.put("districtId", districtId);
			cv.put("districtName", districtName);
			cv.put("cityId", cityId);
			db.insert("districtRecord", "_id", cv);
		}
	}

	public List<District> getDistrictList(long cityId) {

		List<District> districts = new ArrayList<District>();
		// Sorted by districtId ascending; the cityId is bound as text, so 5 becomes "5".
		Cursor cursor = db.rawQuery("select districtId,districtName from districtRecord where cityId = ? order by districtId asc",
				new String[]{cityId + ""});
		while (cursor.moveToNext()) {
			District district = new District(cursor.getLong(0), cursor.getString(1));
			districts.add(district);
		}
		cursor.close();

		return districts;
	}
}
