// Stand-in for the Baidu location SDK (not on Maven Central): the calls the app makes; it never finds a location.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered listeners and the started flag. There is no location service behind it,
 * so no listener is ever called (the callers read the result without a null check).
 */
public class LocationClient {

    private final Context context;
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
