// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public class BleLog {

    private BleLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
