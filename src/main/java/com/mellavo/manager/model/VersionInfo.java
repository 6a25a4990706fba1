/*
 * Holds an update-check result parsed from JSON. After the base parse, initFromJson reads the id
 * and the url, description and version strings by key.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 *
 */
public class VersionInfo extends BaseItem {

    private static final long serialVersionUID = -3162614154679868932L;

    //  URL地址
    public String url = "";

    // 描述
    public String description = "";

    //版本号
    public String version = "";

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);

        // The id read here replaces any id the base parse set.
        this.id = ParseUtils.getJsonLong(json, "id");
        this.url = ParseUtils.getJsonString(json, "url");
        this.description = ParseUtils.getJsonString(json, "description");
        this.version = ParseUtils.getJsonString(json, "version");
    }
}
