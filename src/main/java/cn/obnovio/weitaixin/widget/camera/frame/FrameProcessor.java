package cn.obnovio.weitaixin.widget.camera.frame;

/**
 * Receives each preview frame; called on the camera thread, so keep it quick.
 */
public interface FrameProcessor {
    void process(Frame frame);
}
