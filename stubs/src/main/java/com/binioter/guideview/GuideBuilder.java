// Stand-in for GuideView (com.binioter.guideview, not on Maven Central): the API the app uses, as a simple dimmed overlay.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the settings of one guide step. */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 150;
    int highTargetCorner;
    int highTargetPadding;
    int highTargetGraphStyle;
    boolean overlayTarget;
    boolean outsideTouchable;
    int exitAnimationId = -1;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener visibilityListener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setExitAnimationId(int animationId) {
        exitAnimationId = animationId;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityListener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
