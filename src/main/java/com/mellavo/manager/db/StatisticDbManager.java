/*
 * Caches the home-page statistics of each shop in the statisticRecord table and reads them back as
 * DataItem objects. saveStatistic calls getStatistic first and inserts a row when none exists for
 * the shop, or otherwise updates all six counters. Because of that check, rows written through
 * this class stay one per shopId.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.DataItem;

/**
 * 首页统计信息表
 */
public class StatisticDbManager {
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    private static StatisticDbManager statisticDbManager;

    public static StatisticDbManager getInstance(Context context) {
        if (statisticDbManager == null) {
            statisticDbManager = new StatisticDbManager(context);
        }
        return statisticDbManager;
    }

    private StatisticDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * 查询统计表信息
     */
    public DataItem getStatistic(long shopId) {
        // Stays null when the shop has no row; if several rows matched, the last one read would
        // win.
        DataItem dataItem = null;
        Cursor cursor = db.rawQuery("select shopVisitorToDay,shopVisitorTotal,shopOrderToDay,shopOrderTotal,shopOrderMoneyToDay,shopOrderMoneyTotal from " +
                "statisticRecord where shopId = ?", new String[]{shopId + ""});

        while (cursor.moveToNext()) {
            // Column order must match the DataItem constructor: today's and total visitors,
            // today's and total orders as ints, then today's and total order money as doubles.
            dataItem = new DataItem(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getDouble(4),
                    cursor.getDouble(5));
        }

        cursor.close();
        return dataItem;
    }

    /**
     * 保存统计信息
     */
    public void saveStatistic(DataItem dataItem, long shopId) {
        // The whole row is read only to test whether it exists; null means this shop has never
        // been saved.
        if (getStatistic(shopId) == null) { // 保存信息
            ContentValues contentValues = new ContentValues();
            contentValues.put("shopId", shopId);
            contentValues.put("shopVisitorToDay", dataItem.getShopVisitorToDay());
            contentValues.put("shopVisitorTotal", dataItem.getShopVisitorTotal());
            contentValues.put("shopOrderToDay", dataItem.getShopOrderToDay());
            contentValues.put("shopOrderTotal", dataItem.getShopOrderTotal());
            contentValues.put("shopOrderMoneyToDay", dataItem.getShopOrderMoneyToDay());
            contentValues.put("shopOrderMoneyTotal", dataItem.getShopOrderMoneyTotal());

            // shopId is written only on insert; the update branch uses it solely to find the row.
            db.insert("statisticRecord", "_id", contentValues);
        } else { //更新统计信息
            ContentValues contentValues = new ContentValues();
            contentValues.put("shopVisitorToDay", dataItem.getShopVisitorToDay());
            contentValues.put("shopVisitorTotal", dataItem.getShopVisitorTotal());
            contentValues.put("shopOrderToDay", dataItem.getShopOrderToDay());
            contentValues.put("shopOrderTotal", dataItem.getShopOrderTotal());
            contentValues.put("shopOrderMoneyToDay", dataItem.getShopOrderMoneyToDay());
            contentValues.put("shopOrderMoneyTotal", dataItem.getShopOrderMoneyTotal());

            String whereClause = "shopId = ?";
            String[] whereArgs = {shopId + ""};
            // Overwrites all six values of every row carrying this shopId.
            db.update("statisticRecord", contentValues, whereClause, whereArgs);
        }
    }

}
