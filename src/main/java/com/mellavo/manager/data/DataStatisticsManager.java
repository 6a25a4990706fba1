/*
 * Lazily created singleton holding the last DataItem passed to setDataItem. getDataItem never
 * returns null; with nothing set, it hands out a new DataItem that is not stored.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.DataItem;

public class DataStatisticsManager {

	public static DataStatisticsManager dataStatisticsManager = null;
	private DataItem dataItem;
	
	public static DataStatisticsManager sharedInstance(){
		if (dataStatisticsManager == null) {
			dataStatisticsManager = new DataStatisticsManager();
		}
		return dataStatisticsManager;
	}
	
	public static DataItem getDataItem() {
		return sharedInstance().dataItem == null ? new DataItem() : sharedInstance().dataItem;
	}

	public static void setDataItem(DataItem dataItem) {
		sharedInstance().dataItem = dataItem;
	}
}
