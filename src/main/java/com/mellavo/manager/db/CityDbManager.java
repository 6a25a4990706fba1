/*
 * Keeps a simple id-to-name city table, cityRecord, in the shared DbHelper database. saveCity
 * inserts only when getCityName returns "" for the id, and getCityCount reports how many rows are
 * stored.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CityDbManager {

    private static CityDbManager cityDbManager;
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    public static CityDbManager getInstance(Context context) {
        if (cityDbManager == null) {
            cityDbManager = new CityDbManager(context);
        }
        return cityDbManager;
    }

    private CityDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * cityId is a String here, unlike the long ids in CitiesDbManager. It returns "" when there is
     * no match, and the last row wins if there are several.
     */
    public String getCityName(String cityId) {
        String cityName = "";
        Cursor cursor = db.rawQuery("select cityName from cityRecord where cityId = ?",new String[]{cityId});
        while(cursor.moveToNext()) {
            cityName = cursor.getString(0);
        }
        cursor.close();
        return cityName;
    }

    /**
     * A stored name of "" counts as absent, so saving such a city again would add another row.
     */
    public void saveCity(String cityId, String cityName) {
        if (getCityName(cityId).equals("")) {
            ContentValues cv = new ContentValues();
            cv.put("cityId",cityId);
            cv.put("cityName",cityName);
            db.insert("cityRecord", "_id", cv);
        }
    }

    /**
     * Counts every row in cityRecord and passes an empty argument array because the query has no
     * placeholders.
     */
    public int getCityCount() {
        Cursor cursor = db.rawQuery("select * from cityRecord ",new String[]{});
        int length = cursor.getCount();
        cursor.close();
        return length;
    }
}
