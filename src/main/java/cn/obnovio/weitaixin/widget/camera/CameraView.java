/*
 * Runs the back camera's preview on an inner SurfaceView and turns picture requests into
 * PictureResult objects for the registered listeners. The preview starts from whichever comes
 * last, open() or surfaceCreated, with the camera field and surfaceReady recording which has
 * happened; surfaceDestroyed stops the preview but keeps the camera. takePicture may autofocus
 * first, then capture passes the JPEG to deliverPicture, which applies the filter before the
 * preview restarts. Errors are wrapped in CameraException and posted to listeners on the main
 * thread. The takingPicture flag lets one capture run at a time and is cleared on completion, on
 * failure and in close.
 */
package cn.obnovio.weitaixin.widget.camera;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.obnovio.weitaixin.widget.camera.controls.Preview;
import cn.obnovio.weitaixin.widget.camera.filter.Filter;
import cn.obnovio.weitaixin.widget.camera.frame.Frame;
import cn.obnovio.weitaixin.widget.camera.frame.FrameProcessor;

/**
 * Back-camera preview (android.hardware.Camera on a SurfaceView) that takes JPEG pictures.
 * A set filter is applied to taken pictures; frame processors get every preview frame.
 * open()/close()/destroy() follow the activity, either called directly or through
 * setLifecycleOwner.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback, LifecycleObserver {
    private final SurfaceView surfaceView;
    /**
     * Used only by dispatchError, so listeners get errors on the main thread even when capture
     * fails inside an autofocus callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners and processors be added while a camera callback is
     * iterating them.
     */
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();
    private Camera camera;
    /**
     * Set by the surface callbacks; open() starts the preview only when it is true, and otherwise
     * surfaceCreated does it later.
     */
    private boolean surfaceReady;
    private boolean takingPicture;
    private boolean pictureMetering;
    /**
     * Kept as a 0..1 fraction so it can be applied again whenever a camera is opened.
     */
    private float zoom;
    private Filter filter;
    private LifecycleOwner lifecycleOwner;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Detaches from the previous owner first, so one view never follows two lifecycles; passing
     * null only detaches.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /** Pictures are produced through the filterable (GL-style) path. */
    public Preview getPreview() {
        // Fixed value; filtering happens on the decoded JPEG in deliverPicture, not on the preview
        // surface.
        return Preview.GL_SURFACE;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) {
            frameProcessors.add(processor);
        }
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /** When true, focus (metering) runs before each picture. */
    public void setPictureMetering(boolean pictureMetering) {
        this.pictureMetering = pictureMetering;
    }

    /** Zoom from 0 (none) to 1 (the camera's maximum). */
    public void setZoom(float zoom) {
        // Clamped, so 1.4 becomes 1 and -0.2 becomes 0; with no camera open the value is stored
        // and open() applies it.
        this.zoom = Math.max(0f, Math.min(1f, zoom));
        applyZoom();
    }

    public boolean isOpened() {
        return camera != null;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void open() {
        // Repeated ON_RESUME events leave an already open camera untouched.
        if (camera != null) {
            return;
        }
        try {
            // The no-argument Camera.open() returns null when the device has no back-facing
            // camera; the throw below sends that case through the same failure path.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // Zoom is applied before listeners see the options.
            applyZoom();
            final CameraOptions options = new CameraOptions(camera.getParameters());
            for (CameraListener l : listeners) {
                l.onCameraOpened(options);
            }
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            // A partly opened camera is released so a later open() can try again.
            if (camera != null) {
                camera.release();
            }
            camera = null;
            dispatchError(e, CameraException.REASON_FAILED_TO_CONNECT);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void close() {
        if (camera == null) {
            return;
        }
        try {
            // The frame callback is cleared before stopping, so processors get no frames from a
            // camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        camera.release();
        camera = null;
        // A picture still in flight is abandoned by release; without this reset, takePicture would
        // keep returning early.
        takingPicture = false;
        for (CameraListener l : listeners) {
            l.onCameraClosed();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // close() runs first so onCameraClosed still reaches listeners before they are cleared.
        close();
        listeners.clear();
        frameProcessors.clear();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    }

    public void takePicture() {
        // Requests made while the camera is closed or a capture is pending are dropped without an
        // error.
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        // autoFocus throws when focusing is unavailable, which falls through to an immediate
        // capture; after a focus attempt, capture runs whether it succeeded or not.
        if (pictureMetering) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        capture();
                    }
                });
                return;
            } catch (RuntimeException ignored) {
                // focus not supported: capture straight away
            }
        }
        capture();
    }

    private void capture() {
        // The camera can be closed between the autofocus request and its callback; the flag is
        // cleared so later pictures are not blocked.
        if (camera == null) {
            takingPicture = false;
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // Cleared before listeners run, so a listener may request the next picture.
                    takingPicture = false;
                    deliverPicture(data);
                    try {
                        // The camera stops its preview after taking a picture, so it is restarted
                        // here.
                        cam.startPreview();
                    } catch (RuntimeException ignored) {
                        // camera closed meanwhile
                    }
                }
            });
        } catch (RuntimeException e) {
            takingPicture = false;
            dispatchError(e, CameraException.REASON_PICTURE_FAILED);
        }
    }

    private void deliverPicture(byte[] data) {
        byte[] out = data;
        int width = 0;
        int height = 0;
        // If decoding fails, the camera bytes are passed on unchanged and the size reads "0x0".
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            if (filter != null) {
                Bitmap filtered = filter.apply(bitmap);
                // NoFilter returns the same bitmap, so the original JPEG is kept without
                // re-encoding; a filter returning a new bitmap gets it compressed as JPEG at
                // quality 95.
                if (filtered != bitmap) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    filtered.compress(Bitmap.CompressFormat.JPEG, 95, bos);
                    out = bos.toByteArray();
                }
                bitmap = filtered;
            }
            // The size reported is that of the filtered bitmap.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        PictureResult result = new PictureResult(out, width, height);
        for (CameraListener l : listeners) {
            l.onPictureTaken(result);
        }
    }

    private void applyZoom() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                // Example: zoom 0.5 with a maximum of 30 gives level 15; 0.51 gives 15.3, rounded
                // to 15.
                params.setZoom(Math.round(zoom * params.getMaxZoom()));
                camera.setParameters(params);
            }
        } catch (RuntimeException ignored) {
            // zoom is optional
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // setPreviewDisplay declares IOException, which is why the catch below takes
            // Exception.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // With no processors registered, the per-frame parameter lookup is skipped.
                    if (frameProcessors.isEmpty()) {
                        return;
                    }
                    // The preview size is read on every frame; a null size gives a 0 by 0 frame.
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    Frame frame = new Frame(data, System.currentTimeMillis(),
                            size == null ? 0 : size.width, size == null ? 0 : size.height);
                    for (FrameProcessor p : frameProcessors) {
                        p.process(frame);
                    }
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            dispatchError(e, CameraException.REASON_FAILED_TO_START_PREVIEW);
        }
    }

    private void dispatchError(final Throwable e, final int reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraException exception = new CameraException(e, reason);
                for (CameraListener l : listeners) {
                    l.onCameraError(exception);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // startPreview returns early if the camera is not open yet; open() starts the preview once
        // it sees surfaceReady.
        surfaceReady = true;
        startPreview();
    }

    /**
     * Size changes are ignored; the preview keeps running with its current parameters.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open, and surfaceCreated attaches the new
        // surface and restarts it.
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
    }
}
