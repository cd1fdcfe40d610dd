/*
 * A LinearLayout that claims every touch reaching its own onTouchEvent, so those touches do not
 * fall through to the parent's touch handling.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class LinLayout extends LinearLayout {

    public LinLayout(Context context) {
        super(context);
    }

    public LinLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which is why this one is
     * annotated.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LinLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is never called, so click and long-click listeners set on this layout do not fire
        // from touches. Children still receive events first through normal dispatch.
        return true;
    }
}
