/*
 * RecyclerView subclass whose only behaviour change is in measuring. It asks its superclass for an
 * unspecified height, so it grows tall enough for every item instead of scrolling inside its own
 * bounds. The two touch overrides only delegate to the superclass.
 */
package cn.obnovio.weitaixin.ui.checkmodel.weigh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds nothing to the superclass behaviour; interception works exactly as in RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    // Unbounded height so the list shows all items inside a scrolling parent
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec has for size,
        // because the top two bits hold the mode. With UNSPECIFIED the size is only a hint, and
        // the width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthSpec, expandSpec);
    }
}
