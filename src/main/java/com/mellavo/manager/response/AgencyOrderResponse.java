/*
 * Parses each array element into an AgencyOrder, then builds its nested MyOrder from "userOrder".
 * It also expands that order's "content" field, a JSON array held as a string, into ContentInfo
 * objects.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AgencyOrder;
import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.response.base.ListResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的能赚钱的解析类
 *
 */
public class AgencyOrderResponse extends ListResponseBase<AgencyOrder> {

    @Override
    public AgencyOrder parserArrayItem(JSONObject json) throws JSONException {
        AgencyOrder item = new AgencyOrder();
        item.initFromJson(json);

        item.userOrder = new MyOrder();
        JSONObject orderJson = json.getJSONObject("userOrder");
        item.userOrder.initFromJson(orderJson);
        // This must follow item.initFromJson so the agency-level brokerage is copied rather than a
        // default. It also overrides any brokerage userOrder.initFromJson set.
        item.userOrder.brokerage = item.brokerage;

        String jsonString = ParseUtils.getJsonString(orderJson, "content");
        // The string is parsed as JSON array text. A value such as "[{...},{...}]" yields two
        // ContentInfo in the same order, while text that is not an array throws JSONException.
        JSONArray array = new JSONArray(jsonString);
        item.userOrder.contentInfos = new ArrayList<ContentInfo>();
        for (int i = 0; i < array.length(); i++) {
            ContentInfo contentInfo = new ContentInfo();
            JSONObject temp = array.getJSONObject(i);
            contentInfo.initFromJson(temp);
            item.userOrder.contentInfos.add(contentInfo);
        }
        return item;
    }
}
