/*
 * Keeps a local copy of shop records in the SQLite table shopRecord, one row per shopId, plus
 * columns the ShopInfo fields do not cover: loadImage, isLower and three rank-pay amounts.
 * saveShopInfo inserts a new shop with those extra columns set to empty or zero. Later saves go to
 * updateShopInfo, which rewrites only the ShopInfo fields, so values stored by updateLowerTag and
 * updateShopRankPay survive. Each getter runs one query by shopId and falls back to null, 0, "" or
 * an array of nulls when the shop is not stored; each updater then changes no row.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRankPay;

public class ShopDbManager{

	/**
	 * Singleton slot for this class despite its name.
	 */
	private static ShopDbManager userDbManager;
	private SQLiteDatabase db;
	private DbHelper dbHelper;


	/**
	 * Lazily creates the single instance; the context argument matters only on the first call.
	 */
	public static ShopDbManager getInstance(Context context){
		if (userDbManager == null){
			userDbManager = new ShopDbManager(context);
		}
		return userDbManager;
	}
	
	private ShopDbManager(Context context){
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.db;
	}
	
	/**
	 * 取回店铺的信息
	 * @param shopId
	 * @return
	 */
	public ShopInfo getShopInfo(long shopId){
		// The 28 selected columns are passed by position to the ShopInfo constructor, so this
		// list, the getter types below and the constructor's parameter order must change together.
		// Longitude and latitude are read back as strings.
		Cursor cursor = db.rawQuery(" select shopId,shopName,image,images,shopRootType,shopTypeId,shoplastTypeId," +
				"provinceId,cityId,districtId,longitude,latitude,addr,phone,canExpress,canOnline,showAddr," +
				"showPhone,hours,introduce,qq,weixin,wifi,wifiPass,isStoreShop,grade,isYcsShow,iswdgwShow" +
				" from shopRecord where shopId = ? ",
				new String[] { shopId+"" });
		ShopInfo shopInfo = null;
		// With duplicate shopId rows the last one read wins; with none, the method returns null.
		while (cursor.moveToNext()){
			shopInfo = new ShopInfo(cursor.getLong(0),cursor.getString(1),
					cursor.getString(2),cursor.getString(3),cursor.getLong(4),
					cursor.getLong(5),cursor.getLong(6),cursor.getLong(7),
					cursor.getLong(8),cursor.getLong(9),cursor.getString(10),
					cursor.getString(11),cursor.getString(12),cursor.getString(13),
					cursor.getInt(14),cursor.getInt(15),cursor.getInt(16),
					cursor.getInt(17),cursor.getString(18),cursor.getString(19),
					cursor.getString(20),cursor.getString(21),cursor.getString(22),
					cursor.getString(23),cursor.getInt(24),cursor.getInt(25),
					cursor.getInt(26),cursor.getInt(27));
		}
		cursor.close();
		return shopInfo;
	}
	
	
	/**
	 * 保存店铺信息
	 * @param shopInfo
	 */
	public void saveShopInfo(ShopInfo shopInfo){
		// Existence is decided by a full getShopInfo read for the same id: null means insert,
		// anything else means updateShopInfo.
		if (getShopInfo(shopInfo.getId())==null){
			ContentValues values = new ContentValues();
			values.put("shopId", shopInfo.getId());
			values.put("shopName", shopInfo.getName());
			values.put("image", shopInfo.getImage());
			values.put("images", shopInfo.getImages());
			values.put("shopRootType", shopInfo.getShopRootType());
			values.put("shopTypeId", shopInfo.getShopTypeId());
			values.put("shoplastTypeId", shopInfo.getShoplastTypeId());
			values.put("provinceId", shopInfo.getProvinceId());
			values.put("cityId", shopInfo.getCityId());
			values.put("districtId", shopInfo.getDistrictId());
			values.put("longitude", shopInfo.getLongitude());
			values.put("latitude", shopInfo.getLatitude());
			values.put("addr", shopInfo.getAddr());
			values.put("phone", shopInfo.getPhone());
			values.put("canExpress", shopInfo.getCanExpress());
			values.put("canOnline", shopInfo.getCanOnline());
			values.put("showAddr", shopInfo.getShowAddr());
			values.put("showPhone", shopInfo.getShowPhone());
			values.put("hours", shopInfo.getHours());
			values.put("introduce", shopInfo.getIntroduce());
			values.put("qq", shopInfo.getQq());
			values.put("weixin", shopInfo.getWeixin());
			values.put("wifi", shopInfo.getWifi());
			values.put("wifiPass", shopInfo.getWifiPass());
			values.put("isStoreShop", shopInfo.getIsStoreShop());
			values.put("grade", shopInfo.getGrade());
			values.put("isYcsShow", shopInfo.getIsYcsShow());
			values.put("iswdgwShow", shopInfo.getIswdgwShow());
			// The extra columns start empty or zero on insert, so getLowerTag reads 0 and
			// getShopRankPay reads 0.0 for all three amounts until they are set.
			values.put("loadImage","");
			values.put("isLower",0);
			values.put("credibleShopValue",0);
			values.put("vipShopValue",0);
			values.put("vipShopPay",0);
			db.insert("shopRecord", "_id", values);
		}else{
			updateShopInfo(shopInfo);
		}
	}
	
	
	/**
	 * 更新店铺信息
	 * @param shopInfo
	 */
	public void updateShopInfo(ShopInfo shopInfo){
		// shopId is left out of the values because it is the match key in the where clause.
		ContentValues values = new ContentValues();
		values.put("shopName", shopInfo.getName());
		values.put("image", shopInfo.getImage());
		values.put("images", shopInfo.getImages());
		values.put("shopRootType", shopInfo.getShopRootType());
		values.put("shopTypeId", shopInfo.getShopTypeId());
		values.put("shoplastTypeId", shopInfo.getShoplastTypeId());
		values.put("provinceId", shopInfo.getProvinceId());
		values.put("cityId", shopInfo.getCityId());
		values.put("districtId", shopInfo.getDistrictId());
		values.put("longitude", shopInfo.getLongitude());
		values.put("latitude", shopInfo.getLatitude());
		values.put("addr", shopInfo.getAddr());
		values.put("phone", shopInfo.getPhone());
		values.put("canExpress", shopInfo.getCanExpress());
		values.put("canOnline", shopInfo.getCanOnline());
		values.put("showAddr", shopInfo.getShowAddr());
		values.put("showPhone", shopInfo.getShowPhone());
		values.put("hours", shopInfo.getHours());
		values.put("introduce", shopInfo.getIntroduce());
		values.put("qq", shopInfo.getQq());
		values.put("weixin", shopInfo.getWeixin());
		values.put("wifi", shopInfo.getWifi());
		values.put("wifiPass", shopInfo.getWifiPass());
		values.put("isStoreShop", shopInfo.getIsStoreShop());
		values.put("grade", shopInfo.getGrade());
		values.put("isYcsShow", shopInfo.getIsYcsShow());
		values.put("iswdgwShow", shopInfo.getIswdgwShow());
		// The local-only columns (loadImage, isLower and the three pay columns) are kept, so
		// re-saving an existing shop leaves what updateLowerTag and updateShopRankPay stored.

		String args[] = new String[] { shopInfo.getId() + "" };
		// Matches on shopId only; if the shop was never saved, no row changes.
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 取出店铺是否已经下放标识
	 * @param shopId
	 * @return
	 */
	public int getLowerTag(long shopId){
		// Returns 0 both when the shop has no row and when isLower is stored as 0, so callers
		// cannot tell the two apart.
		Cursor cursor = db.rawQuery(" select isLower from shopRecord where shopId = ? ",
				new String[] {  shopId + "" });
		int isLower = 0;
		while (cursor.moveToNext()){
			isLower = cursor.getInt(0);
		}
		cursor.close();
		return isLower;
	}
	
	
	/**
	 * 更新店铺是否下放标识
	 * @param isLower
	 * @param shopId
	 */
	public void updateLowerTag(long shopId,int isLower){
		ContentValues values = new ContentValues();
		values.put("isLower",isLower);

		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 取出店铺等级
	 * @param shopId
	 * @return
	 */
	public int getGrade(long shopId){
		// Same default as getLowerTag: an unknown shop yields 0.
		Cursor cursor = db.rawQuery(" select grade from shopRecord where shopId = ? ",
				new String[] {  shopId + "" });
		int grade = 0;
		while (cursor.moveToNext()){
			grade = cursor.getInt(0);
		}
		cursor.close();
		return grade;
	}
	
	
	/**
	 * 更新店铺等级
	 * @param grade
	 * @param shopId
	 */
	public void updateGrade(int grade,long shopId){
		// Overwrites only grade; a later saveShopInfo or updateShopInfo replaces it with the grade
		// held in the ShopInfo.
		ContentValues values = new ContentValues();
		values.put("grade",grade);

		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 取出店铺订单金额信息
	 * @param shopId
	 * @return
	 */
	public ShopRankPay getShopRankPay(long shopId){
		// Returns null for an unknown shop, unlike the int getters; a saved shop that was never
		// given amounts yields three 0.0 values from the insert defaults.
		Cursor cursor = db.rawQuery(" select credibleShopValue,vipShopValue,vipShopPay from shopRecord where shopId = ? ",
				new String[] {  shopId + "" });
		ShopRankPay rankPay = null;
		while (cursor.moveToNext()){
			rankPay = new ShopRankPay(cursor.getDouble(0),cursor.getDouble(1),cursor.getDouble(2));
		}
		cursor.close();
		return rankPay;
	}
	
	
	/**
	 * 更新店铺订单金额信息
	 * @param rankPay
	 */
	public void updateShopRankPay(long shopId,ShopRankPay rankPay){
		ContentValues values = new ContentValues();
		// rankPay must not be null; its three values replace the stored amounts for this shopId.
		values.put("credibleShopValue",rankPay.getCredibleShopValue());
		values.put("vipShopValue",rankPay.getVipShopValue());
		values.put("vipShopPay",rankPay.getVipShopPay());

		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 更新店铺图片
	 * @param shopId
	 * @param images
	 */
	public void updateImages(long shopId,String images){
		ContentValues values = new ContentValues();
		// images is stored as given, replacing the previous value rather than merging with it.
		values.put("images",images);

		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 更新店铺位置，地址为空时一并写入地址
	 * @param longitude
	 * @param latitude
	 * @param shopId
	 */
	public void updateLocation(String longitude,String latitude,String addr,long shopId){
		ContentValues values = new ContentValues();
		values.put("longitude", longitude);
		values.put("latitude", latitude);
		// addr is written only when the stored address is exactly the empty string; a stored NULL
		// or non-empty address is kept. Example: stored "" with addr "A" stores "A", while stored
		// "B" keeps "B". For an unknown shop getAddr yields "", so addr is added, but the update
		// matches no row.
		if (getAddr(shopId) != null && getAddr(shopId).equals("")){
			values.put("addr", addr);
		}
		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}
	
	
	/**
	 * 取回经纬度
	 * @param shopId
	 * @return
	 */
	public String[] getLocation(long shopId){
		// Both slots stay null when the shop is not stored or its columns are NULL.
		String[] location = new String[2];
		Cursor cursor = db
				.rawQuery(
						" select longitude,latitude from shopRecord where shopId = ? ",
						new String[] { shopId + "" });
		while (cursor.moveToNext()) {
			location[0] = cursor.getString(0);
			location[1] = cursor.getString(1);
		}
		cursor.close();
		return location;
	}
	
	
	/**
	 * 取回店铺地址
	 * @param shopId
	 * @return
	 */
	public String getAddr(long shopId){
		// Starts as "" so an unknown shop returns ""; a stored NULL address comes back as null
		// from getString.
		String addr = "";
		Cursor cursor = db.rawQuery(" select addr from shopRecord where shopId = ? ",
				new String[] { shopId + "" });
		while (cursor.moveToNext()) {
			addr = cursor.getString(0);
		}
		cursor.close();
		return addr;
	}
	
	/**
	 * 更新微店街的开启状态
	 * @param wdgwShow
	 * @param shopId
	 */
	public void updateWdgwShow(int wdgwShow,long shopId){
		ContentValues values = new ContentValues();
		// Only iswdgwShow changes; a later full save overwrites it with the ShopInfo value.
		values.put("iswdgwShow", wdgwShow);

		String args[] = new String[] { shopId + "" };
		db.update("shopRecord", values, "shopId = ?", args);
	}

}
