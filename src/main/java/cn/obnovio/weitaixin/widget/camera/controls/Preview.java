package cn.obnovio.weitaixin.widget.camera.controls;

/**
 * Kind of preview surface a CameraView uses.
 */
public enum Preview {
    SURFACE, TEXTURE, GL_SURFACE
}
