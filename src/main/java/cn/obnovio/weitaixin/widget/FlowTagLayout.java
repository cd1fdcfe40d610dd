/*
 * onMeasure and onLayout apply the same wrapping rule so layout reproduces the rows that
 * measurement counted. A child starts a new row when its width, margins included, would overflow
 * the content width and the current row is not empty, so a child too wide for any row sits alone.
 * Row height is the tallest child in the row, margins included. The MarginLayoutParams overrides
 * exist because both passes cast every child's params to that type. With an UNSPECIFIED width,
 * measurement keeps all children on one row.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full. A tap on a
 * child reports that child's index to the tag click listener.
 */
public class FlowTagLayout extends ViewGroup {
    private OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void tagClick(int position);
    }

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Runs for every added child and replaces any click listener the child already had; a listener
     * set on the child after adding replaces this one instead.
     */
    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagClickListener != null) {
                    // The index is looked up at click time among all children, GONE ones included,
                    // so it follows later removals and reordering.
                    tagClickListener.tagClick(indexOfChild(v));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width available to rows; under UNSPECIFIED the spec size carries no limit, so
        // wrapping is skipped.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts this view's padding and the child's margins from
            // the spec, so no child is measured wider than the content area minus its margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: maxWidth 300 and children 120, 120 and 100 wide: after two children
            // lineWidth is 240, and 240 + 100 > 300 starts a second row. The result is width 240
            // and the two row heights summed. The lineWidth > 0 check keeps an oversize first
            // child from leaving an empty row behind.
            if (!unbounded && lineWidth + cw > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize uses the spec size for EXACTLY, caps the content size at it for AT_MOST, and
        // uses the content size for UNSPECIFIED.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right content edge in this view's own coordinates; x > getPaddingLeft() mirrors the
        // lineWidth > 0 check of onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the child inside its slot, while x advances by the full slot
            // width, margins included.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Rejecting other types makes addView convert them through generateLayoutParams(p), which
     * copies only width and height from plain LayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
