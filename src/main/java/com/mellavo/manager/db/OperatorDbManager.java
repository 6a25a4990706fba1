/*
 * Caches one application record per signed-in user in the local SQLite table operatorInfoRecord,
 * made of image paths plus bank, Alipay and contact details, keyed by the static
 * BaseActivity.wfUserId. Every read, update and delete filters on that id as it stands at call
 * time. saveOperator chooses between insert and full update by first reading the row through
 * getOperatorInfo. The single-column update methods and updateOtherInfo all go through setArgs and
 * change nothing until a row has been saved for the user.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.OperatorInfo;

public class OperatorDbManager {
    /**
     * Singleton slot for this class despite its name; it is set only by getInstance.
     */
    private static OperatorDbManager bankDbManager;
    private DbHelper dbHelper;
    private SQLiteDatabase db;


    /**
     * Builds the instance on the first call only; later calls return it and ignore their context,
     * so the database handle stays the one fetched on first use.
     */
    public static OperatorDbManager getInstance(Context context) {
        if (bankDbManager == null) {
            bankDbManager = new OperatorDbManager(context);
        }
        return bankDbManager;
    }

    private OperatorDbManager(Context context) {
        // The SQLiteDatabase is taken once from the helper's db field and reused for every query
        // in this class.
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * Reads the current user's record into a new OperatorInfo, or returns null when no row has
     * wfUserId equal to BaseActivity.wfUserId.
     */
    public OperatorInfo getOperatorInfo() {
        // Column positions in this select list are the indexes used below (idFrontImage is 0,
        // applyMark is 22), so adding or reordering a column means shifting every later index.
        // wfUserId is bound as text, e.g. 1024 becomes "1024".
        Cursor cursor = db.rawQuery("select idFrontImage,idBackImage,idPersonalImage,businessLicenceImage," +
                        "shopSignImage,shopConditionImages,attachImages,alipayAccount,contactEmail,bankName," +
                        "bankAccountName,bankAccountNo,bankLocation,bankFrontImage,orderStatus,orderMark,businessSimpleName,contactPersonName,contactPhoneNum,promoterInfo,alipayPersonName,applyOrderType,applyMark from operatorInfoRecord where wfUserId = ?",
                new String[]{BaseActivity.wfUserId + ""});

        OperatorInfo operatorInfo = null;
        // If several rows share the user id, each pass replaces the object, and the last row read
        // is the one returned.
        while (cursor.moveToNext()) {
            operatorInfo = new OperatorInfo();
            operatorInfo.setIdFrontImage(cursor.getString(0));
            operatorInfo.setIdBackImage(cursor.getString(1));
            operatorInfo.setIdPersonalImage(cursor.getString(2));
            operatorInfo.setBusinessLicenceImage(cursor.getString(3));
            operatorInfo.setShopSignImage(cursor.getString(4));
            operatorInfo.setShopConditionImages(cursor.getString(5));
            operatorInfo.setAttachImages(cursor.getString(6));
            operatorInfo.setAlipayAccount(cursor.getString(7));
            operatorInfo.setContactEmail(cursor.getString(8));
            operatorInfo.setBankName(cursor.getString(9));
            operatorInfo.setBankAccountName(cursor.getString(10));
            operatorInfo.setBankAccountNo(cursor.getString(11));
            operatorInfo.setBankLocation(cursor.getString(12));
            operatorInfo.setBankFrontImage(cursor.getString(13));
            // orderStatus and, at index 21, applyOrderType are the only columns read as int; all
            // others are read as strings.
            operatorInfo.setOrderStatus(cursor.getInt(14));
            operatorInfo.setOrderMark(cursor.getString(15));
            operatorInfo.setBusinessSimpleName(cursor.getString(16));
            operatorInfo.setContactPersonName(cursor.getString(17));
            operatorInfo.setContactPhoneNum(cursor.getString(18));
            operatorInfo.setPromoterInfo(cursor.getString(19));
            operatorInfo.setAlipayPersonName(cursor.getString(20));
            operatorInfo.setApplyOrderType(cursor.getInt(21));
            operatorInfo.setApplyMark(cursor.getString(22));
        }
        // Closed before returning; the returned object holds only copied values, not the cursor.
        cursor.close();
        return operatorInfo;
    }

    /**
     * 保存入驻数据
     *
     * @param operatorInfo
     */
    public void saveOperator(OperatorInfo operatorInfo) {
        // Insert-or-update: the existence check reads the whole row through getOperatorInfo, and a
        // null result means this user has no record yet.
        if (getOperatorInfo() == null) {
            ContentValues values = new ContentValues();
            values.put("idFrontImage", operatorInfo.getIdFrontImage());
            values.put("idBackImage", operatorInfo.getIdBackImage());
            values.put("idPersonalImage", operatorInfo.getIdPersonalImage());
            values.put("businessLicenceImage", operatorInfo.getBusinessLicenceImage());
            values.put("shopSignImage", operatorInfo.getShopSignImage());
            values.put("shopConditionImages", operatorInfo.getShopConditionImages());
            values.put("attachImages", operatorInfo.getAttachImages());
            values.put("alipayAccount", operatorInfo.getAlipayAccount());
            values.put("contactEmail", operatorInfo.getContactEmail());
            values.put("bankName", operatorInfo.getBankName());
            values.put("bankAccountName", operatorInfo.getBankAccountName());
            values.put("bankAccountNo", operatorInfo.getBankAccountNo());
            values.put("bankLocation", operatorInfo.getBankLocation());
            values.put("bankFrontImage", operatorInfo.getBankFrontImage());
            values.put("orderStatus", operatorInfo.getOrderStatus());
            values.put("orderMark", operatorInfo.getOrderMark());
            values.put("businessSimpleName", operatorInfo.getBusinessSimpleName());
            values.put("contactPersonName", operatorInfo.getContactPersonName());
            values.put("contactPhoneNum", operatorInfo.getContactPhoneNum());
            values.put("promoterInfo", operatorInfo.getPromoterInfo());
            values.put("alipayPersonName", operatorInfo.getAlipayPersonName());
            values.put("applyOrderType", operatorInfo.getApplyOrderType());
            values.put("applyMark", operatorInfo.getApplyMark());
            // wfUserId is written only on insert; updateOperator leaves it out because it is the
            // key the update matches on.
            values.put("wfUserId", BaseActivity.wfUserId + "");
            // "_id" is the null-column hack SQLite uses only when values is empty, which cannot
            // happen here because wfUserId is always put.
            db.insert("operatorInfoRecord", "_id", values);
        } else {
            // An existing row is overwritten with every field of operatorInfo, so null string
            // fields replace earlier stored values with NULL.
            updateOperator(operatorInfo);
        }
    }

    /**
     * 删除入驻数据
     */
    public void deleteOperator() {
        // Removes every row for the current wfUserId; afterwards getOperatorInfo returns null and
        // the next saveOperator inserts afresh.
        db.delete("operatorInfoRecord", " wfUserId = ?", new String[]{BaseActivity.wfUserId + ""});
    }

    /**
     * Shared tail of all updates: applies values to rows whose wfUserId matches the current user.
     * When no such row exists the update touches zero rows and nothing is created.
     */
    private void setArgs(ContentValues values) {
        String args[] = new String[]{BaseActivity.wfUserId + ""};
        db.update("operatorInfoRecord", values, "wfUserId = ?", args);
    }

    /**
     * Writes the same 23 columns the insert branch writes, minus wfUserId, so a save fully
     * replaces the stored record.
     */
    private void updateOperator(OperatorInfo operatorInfo) {
        ContentValues values = new ContentValues();
        values.put("idFrontImage", operatorInfo.getIdFrontImage());
        values.put("idBackImage", operatorInfo.getIdBackImage());
        values.put("idPersonalImage", operatorInfo.getIdPersonalImage());
        values.put("businessLicenceImage", operatorInfo.getBusinessLicenceImage());
        values.put("shopSignImage", operatorInfo.getShopSignImage());
        values.put("shopConditionImages", operatorInfo.getShopConditionImages());
        values.put("attachImages", operatorInfo.getAttachImages());
        values.put("alipayAccount", operatorInfo.getAlipayAccount());
        values.put("contactEmail", operatorInfo.getContactEmail());
        values.put("bankName", operatorInfo.getBankName());
        values.put("bankAccountName", operatorInfo.getBankAccountName());
        values.put("bankAccountNo", operatorInfo.getBankAccountNo());
        values.put("bankLocation", operatorInfo.getBankLocation());
        values.put("bankFrontImage", operatorInfo.getBankFrontImage());
        values.put("orderStatus", operatorInfo.getOrderStatus());
        values.put("orderMark", operatorInfo.getOrderMark());
        values.put("businessSimpleName", operatorInfo.getBusinessSimpleName());
        values.put("contactPersonName", operatorInfo.getContactPersonName());
        values.put("contactPhoneNum", operatorInfo.getContactPhoneNum());
        values.put("promoterInfo", operatorInfo.getPromoterInfo());
        values.put("alipayPersonName", operatorInfo.getAlipayPersonName());
        values.put("applyOrderType", operatorInfo.getApplyOrderType());
        values.put("applyMark", operatorInfo.getApplyMark());
        setArgs(values);
    }

    /**
     * 更新身份证正面照
     */
    public void updateFrontImage(String idFrontImage) {
        // This and the seven single-field updaters below each change only their own column and
        // leave the rest of the record as saved; call saveOperator first, or the write matches no
        // row and is lost.
        ContentValues values = new ContentValues();
        values.put("idFrontImage", idFrontImage);
        setArgs(values);
    }

    /**
     * 更新身份证反面照
     */
    public void updateBackImage(String backImage) {
        ContentValues values = new ContentValues();
        values.put("idBackImage", backImage);
        setArgs(values);
    }

    /**
     * 更新手持身份证照片
     */
    public void updatePersonalImage(String personalImage) {
        ContentValues values = new ContentValues();
        values.put("idPersonalImage", personalImage);
        setArgs(values);
    }

    /**
     * 更新营业执照照片
     */
    public void updateBusinessLicenceImage(String businessLicenceImage) {
        ContentValues values = new ContentValues();
        values.put("businessLicenceImage", businessLicenceImage);
        setArgs(values);
    }

    /**
     * 更新门头照片
     */
    public void updateShopSignImage(String shopSignImage) {
        ContentValues values = new ContentValues();
        values.put("shopSignImage", shopSignImage);
        setArgs(values);
    }

    /**
     * 更新经营场所照片
     */
    public void updateShopConditionImages(String shopConditionImages) {
        ContentValues values = new ContentValues();
        values.put("shopConditionImages", shopConditionImages);
        setArgs(values);
    }

    /**
     * 更新补充证明材料照片
     */
    public void updateAttachImages(String attachImages) {
        ContentValues values = new ContentValues();
        values.put("attachImages", attachImages);
        setArgs(values);
    }

    /**
     * 更新银行卡照片
     */
    public void updateBankFrontImage(String bankFrontImage) {
        ContentValues values = new ContentValues();
        values.put("bankFrontImage", bankFrontImage);
        setArgs(values);
    }

    /**
     * Replaces the bank, Alipay, contact and short business name fields plus bankFrontImage in one
     * update. The identity, shop and attachment images, orderStatus, orderMark, promoterInfo,
     * applyOrderType and applyMark stay untouched.
     */
    public void updateOtherInfo(String alipayAccount, String contactEmail, String bankName,
                                String bankAccountName, String bankAccountNo, String bankLocation,
                                String alipayPersonName, String contactPersonName, String contactPhoneNum, String businessSimpleName, String bankFrontImage) {
        // The parameter order differs from the column order (alipayPersonName follows
        // bankLocation), so callers must follow the parameter list, not the table layout.
        ContentValues values = new ContentValues();
        values.put("alipayAccount", alipayAccount);
        values.put("contactEmail", contactEmail);
        values.put("bankName", bankName);
        values.put("bankAccountName", bankAccountName);
        values.put("bankAccountNo", bankAccountNo);
        values.put("bankLocation", bankLocation);
        values.put("alipayPersonName", alipayPersonName);
        values.put("contactPersonName", contactPersonName);
        values.put("contactPhoneNum", contactPhoneNum);
        values.put("businessSimpleName", businessSimpleName);
        values.put("bankFrontImage", bankFrontImage);
        setArgs(values);
    }
}
