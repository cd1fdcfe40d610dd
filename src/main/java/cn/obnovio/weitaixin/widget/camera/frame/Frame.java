/*
 * Value object that CameraView builds for each preview frame and passes to every FrameProcessor,
 * holding the raw bytes, a timestamp and the preview size.
 */
package cn.obnovio.weitaixin.widget.camera.frame;

/**
 * One preview frame (NV21 bytes) with its capture time in milliseconds.
 */
public class Frame {
    private final byte[] data;
    private final long time;
    private final int width;
    private final int height;

    public Frame(byte[] data, long time, int width, int height) {
        this.data = data;
        // CameraView passes System.currentTimeMillis() taken when the frame callback ran.
        this.time = time;
        this.width = width;
        // Width and height are 0 when CameraView could not read the preview size.
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
