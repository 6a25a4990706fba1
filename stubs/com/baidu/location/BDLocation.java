// Stand-in for Baidu location's BDLocation: one position fix (longitude, latitude, street address).
package com.baidu.location;

/**
 * Keeps only latitude, longitude and address set by hand, unlike Baidu's class, which also carries
 * fix type and accuracy.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
