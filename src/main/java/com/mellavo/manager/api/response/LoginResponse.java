/*
 * The data object becomes the UserInfo and its nested shop object becomes the ShopInfo. Both are
 * stored in the managers from which later requests read their session and shop ids.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends ApiResponseBase {

	public UserInfo userInfo;
	public ShopInfo shopInfo;

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

        userInfo = new UserInfo();
        userInfo.initFromJson(json);

        // A missing shop object throws JSONException before either manager is updated.
        JSONObject shopObj = json.getJSONObject("shop");
        shopInfo = new ShopInfo();
        shopInfo.initFromJson(shopObj);
        // The shop takes its phone numbers from the user record, overwriting whatever initFromJson
        // set.
        shopInfo.phone1 = userInfo.phone1;
        shopInfo.phone2 = userInfo.phone2;

        UserInfoManager.setUserInfo(userInfo);
        ShopInfoManager.setShopInfo(shopInfo);
    }
}
