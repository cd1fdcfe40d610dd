// Stand-in for the BLE jaundice meter (a stand-in device of the tests, stubs/devices/java).
package cn.obnovio.weitaixin.ui.aurigo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

/**
 * Stand-in for the BLE jaundice meter (service fff0, notify fff1, write fff2) over Robolectric's Bluetooth shadows:
 * it advertises under the service's serial, accepts the GATT connection, and notifies readings in the meter's frame
 * (0x55 0xAA, three spare bytes, the value in tenths of mg/dl low byte first), as AurigoMonitorActivity parses them.
 */
final class StandInMeter {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;
    private BluetoothGattCharacteristic notify;

    /** Bluetooth on, location and Bluetooth permissions granted, a meter named serial in range. */
    StandInMeter(String serial) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11");
        shadowOf(device).setName(serial);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
    }

    /** The meter is in range: the app's next scan finds it. */
    void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
    }

    /** Once the app asked to connect: offers the meter's service and reports the link up. */
    boolean acceptConnection() {
        if (shadowOf(device).getBluetoothGatts().isEmpty()) {
            return false;
        }
        BluetoothGatt gatt = gatt();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return true;
    }

    private BluetoothGatt gatt() {
        return shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
    }

    /** Notifies one reading in tenths of mg/dl (e.g. 123 = 12.3 mg/dl). */
    void measure(int tenths) {
        assertTrue("meter connected", notify != null);
        notify.setValue(new byte[]{0x55, (byte) 0xAA, 0x01, 0x05, 0x00, (byte) (tenths & 0xff), (byte) (tenths >> 8), 0x00});
        shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), notify);
    }
}
