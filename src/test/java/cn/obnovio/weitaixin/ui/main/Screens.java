package cn.obnovio.weitaixin.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks through what a screen shows (lists included) after a layout pass on a very tall window, so every list row is laid out. */
public final class Screens {
    private Screens() {
    }

    static View root(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 20000);
        return d;
    }

    /** True when some TextView of the screen holds the text. */
    public static boolean shows(Activity a, String text) {
        return text(root(a), text) != null;
    }

    /** The first TextView whose text contains the given text; lists are scrolled through row by row, as a user would. */
    public static TextView text(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
            for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
                rv.scrollToPosition(p);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView t = text(rv.getChildAt(i), text);
                    if (t != null) {
                        return t;
                    }
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view with the id anywhere in the screen (list rows included). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity a, int id) {
        return (T) find(root(a), id);
    }

    /** The first view with the id that is shown (VISIBLE), e.g. the manage button of one's own list row. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findShown(Activity a, int id) {
        return (T) findShown(root(a), id);
    }

    static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findShown(g.getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The content of a dialog after a layout pass, to look through as with a screen. */
    public static View root(android.app.Dialog d) {
        View v = d.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 2000);
        return v;
    }

    static View find(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A user's pull-to-refresh on every refreshable list of the screen. */
    public static void pullToRefresh(Activity a) throws Exception {
        pull(root(a));
    }

    private static void pull(View v) throws Exception {
        if (v instanceof android.support.v4.widget.SwipeRefreshLayout) {
            java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            Object l = f.get(v);
            if (l != null) {
                ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) l).onRefresh();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pull(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
