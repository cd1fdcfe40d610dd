// Stand-in for the Baidu location SDK (not on Maven Central): the calls the app makes; it never finds a location.
package com.baidu.location;

/** A location result; this stand-in never produces one with a position. */
public class BDLocation {

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String addrStr;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
