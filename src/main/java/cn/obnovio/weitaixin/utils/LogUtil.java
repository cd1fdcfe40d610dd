package cn.obnovio.weitaixin.utils;

/**
 * The app's name for the Bluetooth module's logger: all its static methods (d, i, e ...) are
 * those of cn.garrerix.bluetooth.utils.LogUtil.
 */
public class LogUtil extends cn.garrerix.bluetooth.utils.LogUtil {
}
