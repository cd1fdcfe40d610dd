// Stand-in for the Baidu location SDK (not on Maven Central): the calls the app makes; it never finds a location.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
