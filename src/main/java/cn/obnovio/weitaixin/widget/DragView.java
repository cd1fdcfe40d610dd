/*
 * Lets the user drag the first child of this FrameLayout around inside the padding, never above
 * the bottom of an optional top view. ViewDragHelper decides when to intercept touches and which
 * child to capture. The callback's clamp methods store each clamped position in mLeft/mTop, and
 * onLayoutLightly places the child there. That placement runs again after every normal layout
 * pass, so the dragged position survives relayouts. The child is only looked up in
 * onFinishInflate, so the view has to be inflated before it is touched or laid out.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {

    private static final String TAG = "DragView";

    private ViewDragHelper mDragHelper;

    /**
     * Target top-left of the dragged child in this layout's coordinates. It is written by
     * restorePosition and the clamp callbacks, and read by onLayoutLightly.
     */
    private int mTop;

    private int mLeft;

    /**
     * 该View不支持移动
     */
    private View mTopView;

    /**
     * Makes sure the child's starting position is captured once, on the first layout.
     */
    private boolean mIsFinishInit;

    private View mView;

    public DragView(Context context) {
        this(context, null);
    }


    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new MyDragCallback());
    }

    public void setTopView(View topView) {
        mTopView = topView;
    }

    /**
     * Moves the child straight to the stored position without a full requestLayout pass, then
     * schedules a redraw.
     */
    private void requestLayoutLightly() {
        onLayoutLightly();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        Log.e(TAG, "computeScroll: ");
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test is done before processTouchEvent. Returning true only when the touch is
        // over the child keeps the gesture's later events coming here, while touches elsewhere
        // fall through to the parent.
        boolean isViewUnder = mDragHelper.isViewUnder(mView, (int) event.getX(), (int) event.getY());
        mDragHelper.processTouchEvent(event);
        return isViewUnder;
    }

    public void restorePosition() {
        // Copies the child's current frame into the stored position, which the next layout then
        // keeps.
        mLeft = mView.getLeft();
        mTop = mView.getTop();
        Log.e(TAG, "restorePosition: " + mLeft + ", " + mTop);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.e(TAG, "onLayout: ");
        // FrameLayout's own layout has just put the child back at its gravity position, so the
        // stored drag position is applied on top of it.
        onLayoutLightly();
    }

    private int getTopViewHeight() {
        return mTopView == null ? 0 : mTopView.getHeight();
    }

    private void onLayoutLightly() {
        if (!mIsFinishInit) {
            restorePosition();
            mIsFinishInit = true;
        }
        int topViewHeight = getTopViewHeight();

        // Only the upper limit is enforced here. For example, a top view 100px high with
        // paddingTop 10 gives a top of at least 110.
        if (mTop < topViewHeight + getPaddingTop()) {
            mTop = topViewHeight + getPaddingTop();
        }
        mView.layout(mLeft, mTop, mLeft + mView.getMeasuredWidth(), mTop + mView.getMeasuredHeight());
    }

    private class MyDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With width 500, child width 100 and 10px padding on each side, left is held in [10,
            // 390]. Storing it in mLeft keeps it through later layouts.
            int minLeft = getPaddingLeft();
            int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
            mLeft = Math.min(Math.max(left, minLeft), maxLeft);
            return mLeft;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Same as the horizontal clamp, except the upper bound also leaves room for the top
            // view.
            int minTop = getPaddingTop() + getTopViewHeight();
            int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
            mTop = Math.min(Math.max(top, minTop), maxTop);
            return mTop;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            Log.e(TAG, "onViewPositionChanged: ");
            // ViewDragHelper has already offset the child; this re-lays it out from the stored
            // values.
            requestLayoutLightly();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper only counts movement on an axis toward its touch slop when that
            // axis's range is positive.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    }
}
