/*
 * Detects the soft keyboard opening and closing in any activity of the app, and announces each
 * change on the default EventBus. init registers activity lifecycle callbacks once. Each resumed
 * activity's decor view then gets one global-layout listener, recorded in a weak map so a later
 * resume does not add a second. Each listener compares the visible window frame with the root
 * view's height, and posts a KeyboardVisibleEvent only when the result differs from its previous
 * one.
 */
package cn.obnovio.weitaixin.event;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches every activity's window for the soft keyboard and posts a KeyboardVisibleEvent through
 * EventBus whenever it opens or closes (the visible window height shrinks by more than a
 * quarter of the root view).
 */
public class KeyboardVisibilityObserver {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile KeyboardVisibilityObserver instance;
    private boolean initialized;
    /** Decor views that already have a layout listener. */
    private final Map<View, Boolean> watched = new WeakHashMap<>();

    private KeyboardVisibilityObserver() {
    }

    public static KeyboardVisibilityObserver getInstance() {
        if (instance == null) {
            synchronized (KeyboardVisibilityObserver.class) {
                if (instance == null) {
                    instance = new KeyboardVisibilityObserver();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Later calls and a null application do nothing, so the lifecycle callbacks are registered
        // at most once.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                watch(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void watch(Activity activity) {
        if (activity.getWindow() == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        // The weak keys let a destroyed activity's decor view be collected. containsKey stops a
        // window getting another listener each time its activity resumes.
        if (root == null || watched.containsKey(root)) {
            return;
        }
        watched.put(root, Boolean.TRUE);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first layout pass with the keyboard closed posts nothing.
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getRootView().getHeight();
                // Before the first layout the height is zero, which would make the quarter test
                // meaningless, so the pass is skipped.
                if (height <= 0) {
                    return;
                }
                // Example: a root of 1920 px with a visible frame of 1100 px gives 820 > 480, so
                // the keyboard counts as shown. A frame of 1800 px gives 120, so it counts as
                // hidden.
                boolean visible = height - r.height() > height / 4;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    EventBus.getDefault().post(new KeyboardVisibleEvent(visible));
                }
            }
        });
    }
}
