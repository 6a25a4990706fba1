/*
 * Turns one JSON object into a BatchHistory for list responses; each call makes a fresh
 * BatchHistory and lets its own initFromJson read the fields.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.BatchHistory;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchHistoryListResponse extends ListResponseBase<BatchHistory> {

    @Override
    public BatchHistory parserArrayItem(JSONObject jsonObject) throws JSONException {
        BatchHistory batchHistory = new BatchHistory();
        batchHistory.initFromJson(jsonObject);
        return batchHistory;
    }
}
