/*
 * Process-wide holder of the province, city and district lists for an address picker. Each names
 * method turns its list into a String array for display. While walking the list, it finds the
 * entry whose id matches the current ShopInfo's provinceId, cityId or districtId and records its
 * position in the matching index field. Callers fill a list before asking for its names; a null
 * list gives a null array.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.CityItem;
import com.mellavo.manager.model.District;
import com.mellavo.manager.model.Province;

import java.util.ArrayList;

public class CitysManager {

	public static CitysManager citysManager = null;
	public ArrayList<Province> provinceList;
	public ArrayList<CityItem> cityList;
	public ArrayList<District> districtList;
	
	/**
	 * Each index stays -1 until a names call finds the shop's entry, for example cityIndex becomes
	 * 2 when the third city matches.
	 */
	public int provinceIndex     = -1;
	public int cityIndex         = -1;
	public int districtIndex     = -1;

	public static CitysManager sharedInstance(){
		if (citysManager == null) {
			citysManager = new CitysManager();
		}
		return citysManager;
	}
	
	public String[] getProvinceNames(){
		if (provinceList != null) {
			provinceIndex = -1;
			ArrayList<String> nameList = new ArrayList<String>();
			for (int i = 0; i < provinceList.size(); i++) {
				Province item = provinceList.get(i);
				nameList.add(item.name);
				if (ShopInfoManager.getShopInfo().provinceId == item.id) {
					provinceIndex = i;
				}
			}
			return nameList.toArray(new String[nameList.size()]);
		}
		return null;
	}
	
	public String[] getCitysNames(){
		if (cityList != null) {
			// Reset before the scan, so a city list without the shop's city leaves -1 rather than
			// a position from an earlier list.
			cityIndex = -1;
			ArrayList<String> nameList = new ArrayList<String>();
			for (int i = 0; i < cityList.size(); i++) {
				CityItem item = cityList.get(i);
				nameList.add(item.name);
				if (ShopInfoManager.getShopInfo().cityId == item.id) {
					cityIndex = i;
				}
			}
			return nameList.toArray(new String[nameList.size()]);
		}
		return null;
	}
	
	public String[] getDistrictNames(){
		if (districtList != null) {
			districtIndex = -1;
			ArrayList<String> nameList = new ArrayList<String>();
			for (int i = 0; i < districtList.size(); i++) {
				District item = districtList.get(i);
				nameList.add(item.name);
				if (ShopInfoManager.getShopInfo().districtId == item.id) {
					districtIndex = i;
				}
			}
			return nameList.toArray(new String[nameList.size()]);
		}
		return null;
	}

	/**
	 * Linear search that returns the first matching name, or an empty string when no city has that
	 * id.
	 */
	public String getCityNameById(int id) {
		String name = "";
		for (int i = 0; i < cityList.size(); i++) {
			CityItem item = cityList.get(i);
			if (item.id == id) {
				name =  item.name;
				break;
			}
		}
		return name;
	}

	/**
	 * Same lookup as getCityNameById over districtList; it returns an empty string when no
	 * district matches.
	 */
	public String getDistrictNameById(int id) {
		String name = "";
		for (int i = 0; i < districtList.size(); i++) {
			District item = districtList.get(i);
			if (item.id == id) {
				name =  item.name;
				break;
			}
		}
		return name;
	}
}
