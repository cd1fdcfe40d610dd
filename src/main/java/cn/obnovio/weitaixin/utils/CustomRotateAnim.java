package cn.obnovio.weitaixin.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A gentle left-right swing (a few degrees around the view's centre), used on price tags and
 * badges. Duration, repeat count and interpolator are set by the caller.
 */
public class CustomRotateAnim extends Animation {

    private static final float MAX_DEGREES = 10f;
    private int mPivotX;
    private int mPivotY;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mPivotX = width / 2;
        mPivotY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = (float) (Math.sin(interpolatedTime * Math.PI * 2) * MAX_DEGREES);
        t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
    }
}
