/*
 * Singleton holding three levels of shop category lists for a type picker. getSubTypeNames and
 * getLastTypeNames turn the second and third lists into display arrays. While doing so, they
 * record the position whose id equals the current ShopInfo's shopTypeId or shoplastTypeId.
 * getSubType and getLastType map a chosen position back to its ShopType.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ShopType;

import java.util.ArrayList;

public class ShopTypeManager {

	public static ShopTypeManager shopTypeManager = null;
	public ArrayList<ShopType> typeList;
	public ArrayList<ShopType> subTypeList;
	public ArrayList<ShopType> lastTypeList;
	public int shopTypeIndex     = -1;
	public int lastTypeIndex     = -1;


	public static ShopTypeManager sharedInstance(){
		if (shopTypeManager == null) {
			shopTypeManager = new ShopTypeManager();
		}
		return shopTypeManager;
	}

	
	/**
	 * Searches only typeList and returns the first ShopType with this id; it returns null when the
	 * list is unset or no entry matches.
	 */
	public ShopType getTypebyId(int id) {
		if (typeList != null) {
			for (int i = 0; i < typeList.size(); i++) {
				ShopType type = typeList.get(i);
				if (type.id == id) {
					return type;
				}
			}
			return null;
		}
		return null;
	}
	
	public String[] getSubTypeNames(){
		if (subTypeList != null) {
			shopTypeIndex = -1;
			ArrayList<String> nameList = new ArrayList<String>();
			for (int i = 0; i < subTypeList.size(); i++) {
				ShopType type = subTypeList.get(i);
				nameList.add(type.name);
				if (ShopInfoManager.getShopInfo().shopTypeId == type.id) {
					shopTypeIndex = i;
				}
			}
			return nameList.toArray(new String[nameList.size()]);
		}
		return null;
	}
	
	public String[] getLastTypeNames(){
		if (lastTypeList != null) {
			// Cleared before the scan so a list without the shop's last type leaves -1.
			lastTypeIndex = -1;
			ArrayList<String> nameList = new ArrayList<String>();
			for (int i = 0; i < lastTypeList.size(); i++) {
				ShopType type = lastTypeList.get(i);
				nameList.add(type.name);
				if (ShopInfoManager.getShopInfo().shoplastTypeId == type.id) {
					lastTypeIndex = i;
				}
			}
			return nameList.toArray(new String[nameList.size()]);
		}
		return null;
	}
	
	public ShopType getSubType(int selectIndex){
		if (subTypeList == null) {
			return null;
		}
		// selectIndex must lie within the list; a position taken from the array of the same list's
		// names always does, while -1 throws.
		return subTypeList.get(selectIndex);
	}
	
	public ShopType getLastType(int selectIndex){
		if (lastTypeList == null) {
			return null;
		}
		// Same contract as getSubType, for lastTypeList.
		return lastTypeList.get(selectIndex);
	}
}
