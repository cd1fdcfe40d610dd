/*
 * ViewPager calls this per page with position -1..1 for the current and adjacent pages; pages
 * further away are hidden.
 */
package cn.obnovio.weitaixin.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // Scale falls with distance but never drops below 0.85: position 0.1 gives 0.9, and
        // position 0.5 gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vMargin = view.getHeight() * (1 - scale) / 2;
        float hMargin = view.getWidth() * (1 - scale) / 2;
        // Shifts shrunk pages back toward the centre to close part of the gap that scaling leaves.
        view.setTranslationX(position < 0 ? hMargin - vMargin / 2 : -hMargin + vMargin / 2);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Maps scale 0.85..1 linearly onto alpha 0.5..1: a scale of 0.9 gives 0.5 +
        // (0.05/0.15)*0.5 ≈ 0.67.
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
