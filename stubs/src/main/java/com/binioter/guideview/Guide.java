// Stand-in for GuideView (com.binioter.guideview, not on Maven Central): the API the app uses, as a simple dimmed overlay.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Shows the components over a dimmed layer on top of the activity, below (or, when there is no
 * room, above) the target view. A tap anywhere dismisses it and reports onDismiss.
 */
public class Guide {

    private final GuideBuilder b;
    private boolean checkLocInWindow = true;
    private FrameLayout overlay;

    Guide(GuideBuilder builder) {
        this.b = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || overlay != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(Math.max(0, Math.min(255, b.alpha)), 0, 0, 0));
        overlay.setClickable(true);

        int[] decorLoc = new int[2];
        decor.getLocationOnScreen(decorLoc);
        int targetLeft = 0;
        int targetTop = 0;
        int targetBottom = 0;
        if (b.targetView != null) {
            int[] loc = new int[2];
            if (checkLocInWindow) {
                b.targetView.getLocationInWindow(loc);
            } else {
                b.targetView.getLocationOnScreen(loc);
                loc[0] -= decorLoc[0];
                loc[1] -= decorLoc[1];
            }
            targetLeft = loc[0];
            targetTop = loc[1] - b.highTargetPadding;
            targetBottom = loc[1] + b.targetView.getHeight() + b.highTargetPadding;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component c : b.components) {
            View view = c.getView(inflater);
            if (view == null) {
                continue;
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int x = targetLeft + (int) (c.getXOffset() * density);
            int y;
            if (targetBottom + view.getMeasuredHeight() <= decor.getHeight()) {
                y = targetBottom + (int) (c.getYOffset() * density);
            } else {
                y = targetTop - view.getMeasuredHeight() - (int) (c.getYOffset() * density);
            }
            lp.leftMargin = Math.max(0, Math.min(x, decor.getWidth() - view.getMeasuredWidth()));
            lp.topMargin = Math.max(0, y);
            overlay.addView(view, lp);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.visibilityListener != null) {
            b.visibilityListener.onShown();
        }
    }

    private void dismiss() {
        final FrameLayout shown = overlay;
        if (shown == null) {
            return;
        }
        overlay = null;
        final ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent != null) {
            if (b.exitAnimationId > 0) {
                try {
                    Animation anim = AnimationUtils.loadAnimation(shown.getContext(), b.exitAnimationId);
                    shown.startAnimation(anim);
                } catch (RuntimeException ignored) {
                    // Unknown animation id: just remove.
                }
            }
            parent.removeView(shown);
        }
        if (b.visibilityListener != null) {
            b.visibilityListener.onDismiss();
        }
    }
}
