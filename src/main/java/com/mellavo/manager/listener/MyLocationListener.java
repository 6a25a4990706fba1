/*
 * Forwards each location fix from the location SDK to an optional LocationBack callback after
 * logging its longitude, latitude and address; the context argument is not kept.
 */
package com.mellavo.manager.listener;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MyLocationListener implements BDLocationListener {

	private LocationBack locationBack;

	public MyLocationListener( Context context, LocationBack locationBack) {
		super();
		this.locationBack = locationBack;
	}


	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.e("location",location.getLongitude()+"    "+location.getLatitude()+"    "+location.getAddrStr());
		if(locationBack!=null){
			locationBack.Location(location);
		}

	}

	/**
	 * 回调接口
	 */
	public interface LocationBack{
		/**
		 * Receives each fix; it is skipped when no callback was given.
		 */
		void Location(BDLocation location);
	}

}
