/*
 * Plain bean with a string id and a short city name, exposed through getters and setters; the name
 * starts empty and the id starts null.
 */
package com.mellavo.manager.model;

/**
 * 城市实体类
 */
public class City {
	private String id;
	private String shortCityName = "";

	public String getId() {
		return id;
	}

	public void setId(String string) {
		this.id = string;
	}

	public String getShortCityName() {
		return shortCityName;
	}

	public void setShortCityName(String shortCityName) {
		this.shortCityName = shortCityName;
	}

}
