/*
 * Owns the app's single local SQLite database. The inner SQLiteOpenHelper defines fifteen tables
 * and rebuilds them when the schema version changes. The outer class opens one writable connection
 * and exposes it through the public db field. Each manager class fetches the shared instance with
 * getInstance and caches its db field, so they all read and write through the same connection.
 */
package com.mellavo.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper {

    private SqlLiteHelper helper;
    /**
     * Shared writable connection; managers copy this reference once in their constructors, so
     * closing it affects every manager that already holds it.
     */
    public SQLiteDatabase db;
    /**
     * Process-wide instance, created lazily by getInstance.
     */
    private static DbHelper instance;

    /**
     * getWritableDatabase runs onCreate when the file is new, or onUpgrade when the stored version
     * is lower than the helper's, so schema work happens here during construction, on the calling
     * thread.
     */
    public DbHelper(Context context) {
        helper = new SqlLiteHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Closes both the connection and the helper, but the static instance is kept. A later
     * getInstance returns this closed object instead of opening a new one, and managers still hold
     * the closed db.
     */
    public void closeDb() {
        db.close();
        helper.close();
    }

    /**
     * Only the first call's context is used to build the helper; later calls ignore their argument
     * and return the same instance.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * Schema definition and migration policy for the database file.
     */
    private class SqlLiteHelper extends SQLiteOpenHelper {

        public SqlLiteHelper(Context context) {
            // Raising this number makes the next open call onUpgrade, which discards all stored
            // rows.
            super(context, "WD", null, 7);// 数据库版本号
        }

        /**
         * Runs once for a new database file and again from onUpgrade; IF NOT EXISTS lets each
         * statement run even when a table is already present. Column types follow SQLite affinity
         * rules: long matches no recognized keyword and gets NUMERIC affinity, double gets REAL,
         * so whole-number ids are still stored as integers.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE  IF NOT EXISTS userRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, userId long , userName text , password text , sessionId text , registTime text , money double , shopId long)");  //用户表
            db.execSQL("CREATE TABLE  IF NOT EXISTS cityRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, cityId long , cityName text )"); //城市表
            db.execSQL("CREATE TABLE  IF NOT EXISTS citiesRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, cityId long , cityName text , provinceId long )");//全国城市表
            db.execSQL("CREATE TABLE  IF NOT EXISTS districtRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, districtId long , districtName text , cityId long )");//行政区表
            db.execSQL("CREATE TABLE  IF NOT EXISTS shopTypeRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, typeId long , typeName text , cityId long , parentId long , level integer , modelType integer , enable integer )");//店铺分类表
            db.execSQL("CREATE TABLE  IF NOT EXISTS statisticRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, shopId long , shopVisitorToDay integer , shopVisitorTotal integer , shopOrderToDay integer , shopOrderTotal integer , shopOrderMoneyToDay double , shopOrderMoneyTotal double )");//用户统计
            // userId is text here, while userRecord declares it long; the delivery manager binds
            // it as a string.
            db.execSQL("CREATE TABLE  IF NOT EXISTS deliveryRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, deliveryTypeId long , shopId long , deliveryCorpId long , mark text , price double , typeOrderNum integer , isDelete integer , deliveryId long , name text , orderNum integer , isEnabled integer , code text , userId text )");//物流公司
            db.execSQL("CREATE TABLE  IF NOT EXISTS bankRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, bankName text , bankLogo text , bankType integer , userId text)");//银行表
            db.execSQL("CREATE TABLE  IF NOT EXISTS specValueRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, specId long , specName text , specVaId long , specValue text , userId text )");//我的规格
            db.execSQL("CREATE TABLE  IF NOT EXISTS carRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, proId long , proName text , proPrice double , proValue double , proImage text , footTypeId long , postFree integer , attribute integer , cityId long , goodsId long , specVal text , deliveryTypeId long , postPay double , buyNum integer , totalPrice double , canPay integer , shopName text , goodsPrice double , rebate double , shopId long , userId text )");//购物车表
            db.execSQL("CREATE TABLE  IF NOT EXISTS rebateRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, teamSum integer , backMoney double , teamerMoney double )");//返利表
            db.execSQL("CREATE TABLE  IF NOT EXISTS goShopRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, id long , shopId long , creacteDate text , dueDate text , isShow integer , isDue integer )");//店铺显示及到期信息表
            db.execSQL("CREATE TABLE  IF NOT EXISTS mpProductRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, id long , shopId long , name text , image text , price Double , type integer )");//营销产品表
            db.execSQL("CREATE TABLE  IF NOT EXISTS shopRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, shopId long , shopName text , image text , images text , shopRootType long , shopTypeId long , shoplastTypeId long , provinceId long , cityId long , districtId long , longitude text , latitude text , addr text , phone text , canExpress integer , canOnline integer , showAddr integer , showPhone integer , hours text , introduce text , qq text , weixin text , wifi text , wifiPass text , isStoreShop integer , grade integer , isYcsShow integer , iswdgwShow integer , loadImage text , isLower integer , credibleShopValue double , vipShopValue double , vipShopPay double )"); //店铺信息
            db.execSQL("CREATE TABLE  IF NOT EXISTS operatorInfoRecord( _id INTEGER PRIMARY KEY AUTOINCREMENT, idFrontImage text , idBackImage text , idPersonalImage text , businessLicenceImage text , shopSignImage text , shopConditionImages text , attachImages text , alipayAccount text , contactEmail text , bankName text , bankAccountName text , bankAccountNo text , bankLocation text , bankFrontImage text , orderStatus integer , orderMark text , businessSimpleName text , contactPersonName text , contactPhoneNum text , promoterInfo text , alipayPersonName text , applyOrderType integer , applyMark text , wfUserId text )") ; //开店申请信息表


        }

        /**
         * Runs for any version increase, whatever oldVersion is, so there is no step-by-step
         * migration: every table listed in dropTable is emptied and recreated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 版本升级时删除所有表后重建
            dropTable(db);
            // Recreates from the same statements a fresh install uses, so an upgraded schema
            // matches onCreate exactly.
            onCreate(db);
        }

        /**
         * Must list every table created in onCreate. A table added there but not here would keep
         * its old columns after an upgrade, because CREATE TABLE IF NOT EXISTS would then skip it.
         */
        private void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS userRecord");
            db.execSQL("DROP TABLE IF EXISTS cityRecord");
            db.execSQL("DROP TABLE IF EXISTS citiesRecord");
            db.execSQL("DROP TABLE IF EXISTS districtRecord");
            db.execSQL("DROP TABLE IF EXISTS shopTypeRecord");
            db.execSQL("DROP TABLE IF EXISTS statisticRecord");
            db.execSQL("DROP TABLE IF EXISTS deliveryRecord");
            db.execSQL("DROP TABLE IF EXISTS bankRecord");
            db.execSQL("DROP TABLE IF EXISTS specValueRecord");
            db.execSQL("DROP TABLE IF EXISTS carRecord");
            db.execSQL("DROP TABLE IF EXISTS rebateRecord");
            db.execSQL("DROP TABLE IF EXISTS goShopRecord");
            db.execSQL("DROP TABLE IF EXISTS mpProductRecord");
            db.execSQL("DROP TABLE IF EXISTS shopRecord");
            db.execSQL("DROP TABLE IF EXISTS operatorInfoRecord") ;
        }

    }


}
