// Stand-in for the Baidu location SDK (not on Maven Central): the calls the app makes; it never finds a location.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
