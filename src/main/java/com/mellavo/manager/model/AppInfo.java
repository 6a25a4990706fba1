/*
 * Holds one app-type entry (type code, names, price and its description), parsed from same-named
 * JSON keys.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo extends BaseItem {
	private static final long serialVersionUID = -3998963982581935537L;
    public int type;
    public String typeName;
    public String versionName;
    public double price;
    public String priceDesc;

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
    	type = ParseUtils.getJsonInt(jsonObject, "type");
		typeName = ParseUtils.getJsonString(jsonObject, "typeName");
    	versionName = ParseUtils.getJsonString(jsonObject, "versionName");
    	price = ParseUtils.getJsonDouble(jsonObject, "price");
		priceDesc = ParseUtils.getJsonString(jsonObject, "priceDesc");
	}
    

}
