/*
 * Sets a PopupWindow to take focus, dismiss on outside touches and use a transparent background.
 * The View constructor sizes it full width by content height; the Context constructor leaves the
 * content view and size for the caller to set.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Focusable popup that closes on an outside touch, wrapping the caller's content view.
 */
public class MyPoPoWin extends PopupWindow {

    public MyPoPoWin(Context context) {
        super(context);
        init();
    }

    public MyPoPoWin(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
