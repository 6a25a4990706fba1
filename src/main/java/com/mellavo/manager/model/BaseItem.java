/*
 * Root of the parsed response models: a Serializable base with a shared id and an empty
 * initFromJson for subclasses to override.
 */
package com.mellavo.manager.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回数据实体基类
 */
public abstract class BaseItem implements Serializable {
	private static final long serialVersionUID = 1393708776683762043L;
	public long id = 0;

	public void initFromJson(JSONObject jsonObject) throws JSONException {
	}
}
