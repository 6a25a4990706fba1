/*
 * Keeps a per-user list of banks in the bankRecord table of the shared SQLite database from
 * DbHelper. saveBank inserts a bank only after getBankLogo finds no row with the same name for
 * that user. getBanks lists that user's rows whose bankType is 1, and deleteBank removes all of
 * the user's rows. All four methods filter by userId, so one user's data never shows up in another
 * user's queries.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.SystemBank;

import java.util.ArrayList;
import java.util.List;

public class BankDbManager {

    private static BankDbManager bankDbManager;
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * The instance is created lazily from the first Context passed in. Later calls return that
     * same object and ignore the context they pass.
     */
    public static BankDbManager getInstance(Context context) {
        if (bankDbManager == null) {
            bankDbManager = new BankDbManager(context);
        }
        return bankDbManager;
    }

    /**
     * The database handle is borrowed from DbHelper's singleton, so this class shares the
     * connection with the other managers in this package.
     */
    private BankDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * Returns null when nothing matches, and saveBank relies on that null to mean "not stored
     * yet". If several rows match, each one overwrites the object, so the last row wins. The bank
     * name is not copied onto the result.
     */
    public SystemBank getBankLogo(String bankName,String userId) {
        SystemBank systemBank = null;
        Cursor cursor = db.rawQuery("select bankLogo,bankType from bankRecord where bankName = ? and userId = ?", new String[]{bankName, userId});
        while (cursor.moveToNext()) {
            systemBank = new SystemBank();
            systemBank.setBankLogo(cursor.getString(0));
            systemBank.setBankType(cursor.getInt(1));
        }
        cursor.close();
        return systemBank;
    }

    /**
     * The check-then-insert keeps one row per bankName and userId pair when saves happen one after
     * another.
     */
    public void saveBank(SystemBank systemBank,String userId) {
        if (getBankLogo(systemBank.getBankName(),userId) == null) {
            ContentValues values = new ContentValues();
            values.put("bankName", systemBank.getBankName());
            values.put("bankLogo", systemBank.getBankLogo());
            values.put("bankType", systemBank.getBankType());
            values.put("userId",userId);
            db.insert("bankRecord", "_id", values);
        }
    }

    /**
     * Only the name and logo columns are read, so the bankType of each result is left unset.
     */
    public List<SystemBank> getBanks(String userId) {
        List<SystemBank> systemBanks = new ArrayList<>();
        Cursor cursor = db.rawQuery("select bankName,bankLogo from bankRecord where bankType = 1 and userId = ?",new String[]{userId});
        SystemBank systemBank;
        while (cursor.moveToNext()) {
            systemBank = new SystemBank();
            systemBank.setBankName(cursor.getString(0));
            systemBank.setBankLogo(cursor.getString(1));
            systemBanks.add(systemBank);
        }
        cursor.close();
        return systemBanks;
    }

    /**
     * Deletes every bank row for the user, whatever the bankType.
     */
    public void deleteBank(String userId) {
        String whereClause = " userId = ?";
        String[] whereArgs = {userId};
        db.delete("bankRecord", whereClause, whereArgs);
    }
}
