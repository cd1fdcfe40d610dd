/*
 * Immutable holder that CameraView fills with the picture bytes and their decoded pixel size.
 */
package cn.obnovio.weitaixin.widget.camera;

/**
 * A taken picture: JPEG bytes and the size "widthxheight".
 */
public class PictureResult {
    private final byte[] data;
    private final int width;
    private final int height;

    PictureResult(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public String getSize() {
        // Example: 4000 and 3000 give "4000x3000".
        return width + "x" + height;
    }
}
