/*
 * Represents one image tied to a product: initFromJson lets the base class parse first, then reads
 * the numeric id and the productId, image and imagesInfor strings.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductImage extends BaseItem {

    private static final long serialVersionUID = -4122990742884074491L;
    /*
    "image": "string",
    "imagesInfor": "string",
    "productId": "string"
     */
    public String       image;
    public String       imagesInfor;
    /**
     * Kept as a String, matching the key type listed above, although the other models here hold
     * their ids as ints.
     */
    public String       productId;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        productId=ParseUtils.getJsonString(jsonObject,"productId");
        image=ParseUtils.getJsonString(jsonObject,"image");
        imagesInfor=ParseUtils.getJsonString(jsonObject,"imagesInfor");
    }
}
