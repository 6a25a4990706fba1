// Stand-in for Baidu location's BDLocationListener: told of each new position fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
