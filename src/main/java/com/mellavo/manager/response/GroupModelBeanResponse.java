/*
 * Provides the object conversion for an ApiTResponseBase of GroupModelBean, where a fresh
 * GroupModelBean is filled by initFromJson and returned. The empty parseJsonObject override takes
 * nothing more from the response.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GroupModelBean;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupModelBeanResponse extends ApiTResponseBase<GroupModelBean> {
    @Override
    public GroupModelBean parserArrayItem(JSONObject arrayItem) throws JSONException {
        GroupModelBean groupModelBean = new GroupModelBean();
        groupModelBean.initFromJson(arrayItem);
        return groupModelBean;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObj) throws JSONException {

    }
}
