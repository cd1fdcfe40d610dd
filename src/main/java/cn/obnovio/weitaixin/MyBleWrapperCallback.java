package cn.obnovio.weitaixin;

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * App-wide BLE callback handed to Ble.options().setBleWrapperCallback(...). The connection and
 * data handling live in the monitor screens' own callbacks, so this one keeps the library's
 * defaults.
 */
public class MyBleWrapperCallback extends BleWrapperCallback<BleDevice> {
}
