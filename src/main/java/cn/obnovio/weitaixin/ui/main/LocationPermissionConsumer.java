/*
 * Passes the result of a permission request back to MainActivity, calling its getLocation only
 * when the permission was granted and ignoring denials.
 */
package cn.obnovio.weitaixin.ui.main;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

class LocationPermissionConsumer implements Consumer<Permission> {
    final MainActivity mainActivity;

    LocationPermissionConsumer(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void accept(Permission permission) throws Exception {
        if (permission.granted) {
            mainActivity.getLocation();
        }
    }
}
