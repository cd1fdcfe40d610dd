package cn.obnovio.weitaixin.widget.camera;

import java.io.File;

/**
 * A recorded video file. This camera only takes pictures, so none is produced today.
 */
public class VideoResult {
    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
