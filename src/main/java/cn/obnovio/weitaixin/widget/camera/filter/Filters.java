package cn.obnovio.weitaixin.widget.camera.filter;

import cn.obnovio.weitaixin.widget.camera.filters.TemperatureFilter;

/**
 * The filters a CameraView can use; newInstance() makes a fresh one.
 */
public enum Filters {
    NONE, TEMPERATURE;

    public Filter newInstance() {
        switch (this) {
            case TEMPERATURE:
                return new TemperatureFilter();
            default:
                return new NoFilter();
        }
    }
}
