// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.utils;

public class UuidUtils {

    private UuidUtils() {
    }

    /** Expands a 16-bit id ("fff0") onto the Bluetooth base UUID. */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}
