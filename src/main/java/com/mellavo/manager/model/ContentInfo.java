/*
 * Describes one item of shop content read from JSON. It carries its shopId and footTypeId, that
 * type's name, a name, image, price, introduction and specVal text, plus the enable, count and
 * carCount integers. initFromJson runs the parent parse, then fills each field by its type; the
 * keys are read in a different order from the declarations, which has no effect because each
 * assignment stands alone.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容资讯
 */
public class ContentInfo extends BaseItem {
	private static final long serialVersionUID = -5396016217892016767L;

	public long shopId;
	public long footTypeId;

	public String footTypeName;
	public String name;

	public String image;
	public double price;

	public int isPurPro = 0;

	public String introduce;
	public String specVal;

	public int enable;
	public int count;
	public int carCount;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		footTypeId = ParseUtils.getJsonLong(json, "footTypeId");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		enable = ParseUtils.getJsonInt(json, "enable");
		name = ParseUtils.getJsonString(json, "name");
		introduce = ParseUtils.getJsonString(json, "introduce");

		footTypeName = ParseUtils.getJsonString(json, "footTypeName");
		count = ParseUtils.getJsonInt(json, "count");

		image = ParseUtils.getJsonString(json, "image");
		carCount = ParseUtils.getJsonInt(json, "carCount");
		// price is the only double field here, so a value such as 19.9 keeps its fraction.
		price = ParseUtils.getJsonDouble(json, "price");

		specVal = ParseUtils.getJsonString(json, "specVal");

	}
}
