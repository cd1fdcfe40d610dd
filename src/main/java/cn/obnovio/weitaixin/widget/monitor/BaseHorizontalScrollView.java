/*
 * Horizontal scroll view that records whether a finger is on it and when it was last lifted. It
 * reports each change of scroll offset to one optional listener and scales fling velocity down
 * sharply.
 */
package cn.obnovio.weitaixin.widget.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class BaseHorizontalScrollView extends HorizontalScrollView {

	private boolean isTouching;
	private long lastActionUp;

	public BaseHorizontalScrollView(Context context) {
		this(context, null);
	}

	public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A finger stays "touching" from DOWN through MOVE until UP or CANCEL.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setIsTouching(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setIsTouching(false);
			// Wall-clock time of the last release or cancel; it stays 0 until the first one.
			lastActionUp = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			setIsTouching(true);
			break;
		}
		return super.onTouchEvent(ev);
	}

	public boolean isTouching() {
		return isTouching;
	}

	public void setIsTouching(boolean isTouching) {
		this.isTouching = isTouching;
	}

	public long getLastActionUp() {
		return lastActionUp;
	}

	/**
	 * Only one listener is held; setting another replaces it, and null stops the callbacks.
	 */
	private ScrollViewListener scrollViewListener = null;

	public interface ScrollViewListener {
		void onScrollChanged(BaseHorizontalScrollView scrollView, int x, int y, int oldl, int oldt);
	}

	public void setOnScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			// Called after the superclass has handled the change, with both the new and the
			// previous offsets.
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void fling(int velocityX) {
		// Integer division means any velocity below 100000 in magnitude, such as 8000, becomes 0
		// before it reaches the superclass.
		super.fling(velocityX / 100000);
	}

}
