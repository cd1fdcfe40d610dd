package cn.obnovio.weitaixin.widget.camera;

import java.io.File;

/**
 * Result of {@link CameraUtils#writeToFile}: the written file, or null when writing failed.
 */
public interface FileCallback {
    void onFileReady(File file);
}
