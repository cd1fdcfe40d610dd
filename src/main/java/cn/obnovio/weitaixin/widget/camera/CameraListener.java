/*
 * Abstract adapter with an empty body for every callback, so a subclass overrides only the events
 * it needs. It covers camera open and close, errors, picture and video results, recording start
 * and end, and zoom and exposure-correction changes reported with bounds and finger points.
 */
package cn.obnovio.weitaixin.widget.camera;

import android.graphics.PointF;

/**
 * Callbacks from {@link CameraView}; all methods are optional and run on the main thread.
 */
public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
    }
}
