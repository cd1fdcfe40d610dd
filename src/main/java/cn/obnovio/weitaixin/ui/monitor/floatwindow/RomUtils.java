package cn.obnovio.weitaixin.ui.monitor.floatwindow;

import android.os.Build;

/**
 * Which vendor ROM the app runs on; floating-window permission works differently on some of them.
 */
public class RomUtils {

    private RomUtils() {
    }

    public static boolean checkIsHuaweiRom() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toUpperCase().contains("HUAWEI");
    }
}
