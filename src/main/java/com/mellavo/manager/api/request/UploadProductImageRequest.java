/*
 * Uploads a product image to shopservice/uploadProductImage. Unlike the shop upload, it takes the
 * session id from its own field rather than from UserInfoManager, and it sends every field as set.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.UploadProductImageResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UploadProductImageRequest extends ApiRequestBase<UploadProductImageResponse> {
	
	/**
	 * These string fields default to empty, so a value the caller never sets goes out as an empty
	 * string rather than null.
	 */
	public String productId = "";
    /**
     * Has no default; the caller must set it before the request is built.
     */
    public String sessionId;
	public byte[] imageData;
	public String image = "";
	public String imagesInfor = "";

    @Override
    public String getApiName() {
        return "shopservice/uploadProductImage";
    }
	
	@Override
	public Class<UploadProductImageResponse> getResponseClass() {
		return UploadProductImageResponse.class;
	}
	
	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("productId", productId);
		params.putValue("image", image);
		params.putValue("imagesInfor", imagesInfor);
		params.putValue("file", imageData);
        params.putValue("sessionId", sessionId);
	}

}
