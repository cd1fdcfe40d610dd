/*
 * Carries the underlying cause as an unchecked exception, together with a REASON_ code naming the
 * camera step that failed. A listener can then branch on getReason instead of on the cause type.
 */
package cn.obnovio.weitaixin.widget.camera;

/**
 * Error reported to {@link CameraListener#onCameraError}; getReason() tells which step failed.
 */
public class CameraException extends RuntimeException {
    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_FAILED_TO_CONNECT = 1;
    public static final int REASON_FAILED_TO_START_PREVIEW = 2;
    public static final int REASON_PICTURE_FAILED = 4;

    private final int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
