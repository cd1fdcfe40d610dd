package cn.obnovio.weitaixin.library.config;

/**
 * Library-wide constants.
 */
public final class C {

    /** Corner radius in pixels of the rounded images drawn by WtxImageLoader. */
    public static final int CORNER_SIZE = 10;

    private C() {
    }
}
