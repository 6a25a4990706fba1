/*
 * Supplies item parsing for an ApiTResponseBase of LoadImage, where each JSON object becomes a new
 * LoadImage filled by initFromJson. The empty parseJsonObject override reads nothing else.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.LoadImage;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadImageResponse extends ApiTResponseBase<LoadImage> {
    @Override
    public LoadImage parserArrayItem(JSONObject arrayItem) throws JSONException {
        LoadImage runImage = new LoadImage();
        runImage.initFromJson(arrayItem);
        return runImage;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObject) throws JSONException {

    }
}
