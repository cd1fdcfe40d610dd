package cn.obnovio.weitaixin.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Test helpers for the home, growth and message screens: hosting a fragment, finding shown text. */
public final class Screens {
    private Screens() {
    }

    /** The fragment attached to a plain host activity, as the app's tabs attach it. */
    public static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "tab").commitNow();
        return a;
    }

    /** True when a TextView under the view shows the text (laid out rows only). */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            g.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            g.layout(0, 0, 720, Math.max(g.getMeasuredHeight(), 1280));
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the row showing the text: the nearest clickable parent of the TextView that shows it. */
    public static boolean clickRow(View v, String text) {
        View t = find(v, text);
        while (t != null && !t.hasOnClickListeners()) {
            t = t.getParent() instanceof View ? (View) t.getParent() : null;
        }
        if (t == null) {
            return false;
        }
        t.performClick();
        return true;
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
