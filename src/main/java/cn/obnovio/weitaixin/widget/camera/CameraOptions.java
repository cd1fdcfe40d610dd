/*
 * Snapshot of two camera capabilities, read once when CameraView opens the camera and handed to
 * listeners; later parameter changes do not update it.
 */
package cn.obnovio.weitaixin.widget.camera;

import android.hardware.Camera;

/**
 * What the opened camera supports, handed to {@link CameraListener#onCameraOpened}.
 */
@SuppressWarnings("deprecation")
public class CameraOptions {
    private final boolean zoomSupported;
    private final boolean autoFocusSupported;

    CameraOptions(Camera.Parameters params) {
        zoomSupported = params.isZoomSupported();
        // A null focus-mode list counts as no autofocus instead of throwing.
        autoFocusSupported = params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean isZoomSupported() {
        return zoomSupported;
    }

    public boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }
}
