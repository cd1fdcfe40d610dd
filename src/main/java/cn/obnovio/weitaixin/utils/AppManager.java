package cn.obnovio.weitaixin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy), used to close several screens at once.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Removes activity from the stack and finishes it if it is still running. */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of class cls. */
    public synchronized void finishAll(Class<?> cls) {
        List<Activity> targets = new ArrayList<>();
        for (Activity a : activityStack) {
            if (a.getClass().equals(cls)) {
                targets.add(a);
            }
        }
        for (Activity a : targets) {
            finishActivity(a);
        }
    }

    /** Finishes every open activity. */
    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity a : all) {
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * Finishes the activities above the topmost instance of cls, so it comes back to the front.
     * Nothing is closed when no such activity is open.
     */
    public synchronized void returnToActivity(Class<?> cls) {
        int index = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        List<Activity> above = new ArrayList<>(activityStack.subList(index + 1, activityStack.size()));
        for (Iterator<Activity> it = above.iterator(); it.hasNext(); ) {
            finishActivity(it.next());
        }
    }
}
