/*
 * Stores shop type entries in the SQLite table shopTypeRecord and looks them up by typeId, name,
 * parent and city. saveShopTypes inserts a type only when getTypeName returns "" for its typeId
 * and parentId pair. The lookups return "" or 0 when nothing matches, and getShopTypeList returns
 * an empty list.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.ShopType;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeDbManager{
	
    private static ShopTypeDbManager shopTypeDbManager;  
    private SQLiteDatabase db;  
    private DbHelper dbHelper;  
  
  
    public static ShopTypeDbManager getInstance(Context context){
    	if (shopTypeDbManager == null){
    		shopTypeDbManager = new ShopTypeDbManager(context);
    	}
    	return shopTypeDbManager;
    }
    
    private ShopTypeDbManager(Context context){
    	dbHelper = DbHelper.getInstance(context);
    	db = dbHelper.db;
    }
    
    
    /**
     * 根据typeId获取typeName
     * @param typeId
     * @return
     */
    public String getTypeName(long typeId,long parentId){
    	// "" is both the not-found result and the value saveShopTypes tests for, so a stored type
    	// whose name is "" also counts as absent.
    	String typeName = "";
    	Cursor cursor = db.rawQuery("select typeName from shopTypeRecord where typeId = ? and parentId = ? ", new String[]{typeId+"",parentId+""});
    	while(cursor.moveToNext()){
    		typeName = cursor.getString(0);
    	}
    	cursor.close();
    	return typeName;
    }
    
    
    /**
     * 根据typeName取回typeId
     * @param typeName
     * @param parentId
     * @return
     */
    public long getTypeId(String typeName, long parentId){
    	// 0 means no match; when several rows match, the last one read wins.
    	long typeId = 0;
    	Cursor cursor = db.rawQuery("select typeId from shopTypeRecord where typeName = ? and parentId = ? ", new String[]{typeName,parentId+""});
    	while(cursor.moveToNext()){
    		typeId = cursor.getLong(0);
    	}
    	cursor.close();
    	return typeId;
    }
    
    
    /**
     * 取回城市中某父类下的行业类型数量
     * @param parentId
     * @param cityId
     * @return
     */
    public int hasTypes(long parentId ,long cityId){
    	// Returns how many rows match rather than a flag; 0 means none.
    	Cursor cursor = db.rawQuery("select * from shopTypeRecord where parentId = ? and cityId = ? ",new String[]{parentId+"",cityId+""});
    	int size = cursor.getCount();
		cursor.close();
    	return size;
    }
    
    
    /**
	 * 保存行业类型
	 * @param shopType
	 */
	public void saveShopTypes(ShopType shopType){
		// The check ignores cityId, so a type already stored for another city with the same typeId
		// and parentId is not inserted again.
		if (getTypeName(shopType.getId(), shopType.getParentId()).equals("")){
			ContentValues values = new ContentValues();
			values.put("typeId",shopType.getId());
			values.put("typeName", shopType.getName());
			values.put("cityId",shopType.getCityId());
			values.put("parentId",shopType.getParentId());
			values.put("level",shopType.getLevel());
			values.put("modelType",shopType.getModelType());
			values.put("enable", shopType.getEnable());
			db.insert("shopTypeRecord", "_id", values);
		}
	}
	
	
	
	/**
	 * 列出市场的行业分类
	 * @param cityId
	 * @return
	 */
	public List<ShopType> getShopTypeList(long cityId,long parentId){
		List<ShopType> shopTypes = new ArrayList<ShopType>();
		// Rows come back sorted by typeId ascending, so list order follows ids, not names. The
		// seven columns map by position to the ShopType constructor arguments.
		Cursor cursor = db.rawQuery("select typeId,typeName,cityId,parentId,level,modelType,enable from shopTypeRecord " +
				"where cityId = ? and parentId = ? order by typeId asc",new String[]{cityId+"",parentId+""});
		while(cursor.moveToNext()){
			ShopType shopType = new ShopType(cursor.getLong(0),
					cursor.getString(1),cursor.getLong(2),
					cursor.getLong(3),cursor.getInt(4),
					cursor.getInt(5),cursor.getInt(6));
			shopTypes.add(shopType);
		}
		cursor.close();
		return shopTypes;
	}
    
    
}
