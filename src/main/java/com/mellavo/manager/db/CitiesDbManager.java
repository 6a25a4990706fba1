/*
 * Caches city records in the citiesRecord table of the shared DbHelper database, keyed by cityId
 * and grouped by provinceId. hasCities reports how many cities a province has stored.
 * saveCitiesByProvince inserts a city only when getCityId finds no row with the same name.
 * getCityId and getCityName translate between name and id, returning 0 or "" when nothing matches.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CitiesDbManager {

    private static CitiesDbManager citiesDbManager;
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * The instance is created lazily from the first caller's context and reused on every later
     * call.
     */
    public static CitiesDbManager getInstance(Context context) {
        if (citiesDbManager == null) {
            citiesDbManager = new CitiesDbManager(context);
        }
        return citiesDbManager;
    }
    private CitiesDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * Returns a row count rather than a boolean, and 0 means nothing is cached for that province.
     */
    public int hasCities(long provinceId) {
        Cursor cursor = db.rawQuery("select * from citiesRecord where provinceId = ?",new String[]{provinceId+""});
        int num = cursor.getCount();
        cursor.close();
        return num;
    }

    /**
     * Returns 0 when no city has this name. If several rows share the name, the last one read
     * wins.
     */
    public long getCityId(String cityName) {
        long cityId = 0;
        Cursor cursor = db.rawQuery("select cityId from citiesRecord where cityName = ?",new String[]{cityName});
        while(cursor.moveToNext()) {
            cityId = cursor.getLong(0);
        }
        cursor.close();
        return cityId;
    }

    public String getCityName(long cityId) {
        String cityName = "";
        Cursor cursor = db.rawQuery("select cityName from citiesRecord where cityId = ?",new String[]{cityId+""});
        while(cursor.moveToNext()) {
            cityName = cursor.getString(0);
        }
        cursor.close();
        return cityName;
    }

    /**
     * Duplicates are detected by cityName, not by cityId or province, so a second city with the
     * same name in another province is not stored.
     */
    public void saveCitiesByProvince(long cityId,String cityName ,long provinceId) {
        if (getCityId(cityName) == 0) {
            ContentValues cv = new ContentValues();
            cv.put("cityId",cityId);
            cv.put("cityName",cityName);
            cv.put("provinceId",provinceId);
            db.insert("citiesRecord", "_id", cv);
        }
    }

    /**
     * Results are sorted by ascending cityId, which gives a stable order for display lists.
     */
    public List<CityItem> getCityList(long provinceId) {
        List<CityItem>  cityItems = new ArrayList<>();
        Cursor cursor = db.rawQuery("select cityId,cityName from citiesRecord where provinceId = ? order by cityId asc",new String[]{provinceId+""});
        while (cursor.moveToNext()) {
            CityItem cityItem = new CityItem(cursor.getLong(0),cursor.getString(1));
            cityItems.add(cityItem);
        }
        cursor.close();
        return cityItems;
    }
}
