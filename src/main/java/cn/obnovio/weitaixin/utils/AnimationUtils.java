package cn.obnovio.weitaixin.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in (STATE_SHOW: made VISIBLE first; a view already shown is left as it is) or out (STATE_HIDDEN: GONE when the fade ends).
 */
public final class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    private AnimationUtils() {
    }

    public static void showAndHiddenViewAnimation(final View view, AnimationState state, long duration) {
        if (view == null || state == AnimationState.STATE_SHOW && view.getVisibility() == View.VISIBLE && (view.getAnimation() == null || view.getAnimation().hasEnded())) {
            return; // already shown and not fading: nothing to fade in
        }
        float start = state == AnimationState.STATE_SHOW ? 0f : 1f;
        float end = state == AnimationState.STATE_SHOW ? 1f : 0f;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
        }
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        if (state == AnimationState.STATE_HIDDEN) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
