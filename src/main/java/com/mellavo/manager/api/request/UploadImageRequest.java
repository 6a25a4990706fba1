/*
 * Uploads an image to shopservice/uploadImage for the current shop. The session id and shop id
 * come from the stored user and shop when the request is built, and the caller's image string and
 * optional raw bytes are added to them.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class UploadImageRequest extends ApiRequestBase<CommonResponse> {

	public String image;
	public byte[] imageData;

    @Override
    public String getApiName() {
        return "shopservice/uploadImage";
    }
	
	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}
	
	@Override
	public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("image", image);
		// The file part is sent only when bytes were supplied; if imageData is null the request
		// carries just the image field.
		if(imageData != null){
			params.putValue("file", imageData);
		}
	}
}
