/*
 * Holds user account records in the userRecord table, keyed by userId, and maps them to and from
 * UserInfo. saveUserInfo uses getUserInfo to choose between an insert and a full overwrite through
 * updateUserInfo, which keeps one row per userId. updateMoney changes only the balance of an
 * existing row.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.UserInfo;

import java.text.DecimalFormat;

/**
 * 用户表
 */
public class UserDbManager {
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    private static UserDbManager userDbManager;

    public static UserDbManager getInstance(Context context) {
        if (userDbManager == null) {
            userDbManager = new UserDbManager(context);
        }
        return userDbManager;
    }

    private UserDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * 查询用户信息
     */
    public UserInfo getUserInfo(String userId) {
        // Returns null when no row has this userId; if several matched, the last one read wins.
        UserInfo userInfo = null;
        Cursor cursor = db.rawQuery(" select userId,userName,password,sessionId,registTime,money,shopId from " +
                "userRecord where userId = ? ", new String[]{userId});

        while (cursor.moveToNext()) {
            // Column order must match the UserInfo constructor; money is read back as a double,
            // although the save paths store it as formatted text.
            userInfo = new UserInfo(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getDouble(5), cursor.getLong(6));
        }

        cursor.close();
        return userInfo;
    }


    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        // The numeric id is turned into a string to reuse the string-based lookup.
        if (getUserInfo(userInfo.getId()+"") == null) { // 保存信息
            ContentValues contentValues = new ContentValues();
            contentValues.put("userId", userInfo.getId());
            contentValues.put("userName", userInfo.getUserName());
            contentValues.put("password", userInfo.getPassword());
            contentValues.put("sessionId", userInfo.getSessionId());
            contentValues.put("registTime", userInfo.getRegistTime());
            // "#.00" keeps exactly two decimals with DecimalFormat's default HALF_EVEN rounding
            // and the default locale's symbols, e.g. 12.5 becomes "12.50" and 0.5 becomes ".50".
            contentValues.put("money", new DecimalFormat("#.00").format(userInfo.getMoney()));
            contentValues.put("shopId", userInfo.getShopId());

            db.insert("userRecord", "_id", contentValues);
        } else { //更新用户信息
            // An existing user gets every column overwritten.
            updateUserInfo(userInfo);
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserInfo userInfo) {
        ContentValues contentValues = new ContentValues();
        // userId is written back with the same value that the where clause matches on.
        contentValues.put("userId", userInfo.getId());
        contentValues.put("userName", userInfo.getUserName());
        contentValues.put("password", userInfo.getPassword());
        contentValues.put("sessionId", userInfo.getSessionId());
        contentValues.put("registTime", userInfo.getRegistTime());
        contentValues.put("money", new DecimalFormat("#.00").format(userInfo.getMoney()));
        contentValues.put("shopId", userInfo.getShopId());

        String whereClause = "userId = ?";
        String[] whereArgs = {userInfo.getId() + ""};
        db.update("userRecord", contentValues, whereClause, whereArgs);
    }

    /**
     * 更新用户金额
     */
    public void updateMoney(String userId, double money) {
        ContentValues contentValues = new ContentValues();
        // Here the balance is stored as a raw double, not as the two-decimal string used by the
        // other two save paths.
        contentValues.put("money", money);

        String whereClause = "userId = ?";
        String[] whereArgs = {userId};

        // If no row has this userId, nothing is updated and no row is created.
        db.update("userRecord", contentValues, whereClause, whereArgs);
    }
}
