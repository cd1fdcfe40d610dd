/*
 * A ViewGroup that flows its children into rows. onMeasure walks the visible children, starting a
 * new row when the next one would pass the width available inside the padding, and sums row
 * heights with spacing between them. onLayout repeats the same wrap test with x coordinates, so
 * the rows it builds match the measured ones when laid out at the measured width. GONE children
 * take no space in either pass.
 */
package cn.obnovio.weitaixin.ui.zshospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tag TextViews) out left to right and wraps to a new line when a child no
 * longer fits, with a small gap between tags and between lines.
 */
public class WordWrapView extends ViewGroup {

    /**
     * Gap in pixels between chips on a row and between rows, fixed at construction.
     */
    private final int spacing;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp converted to pixels, e.g. 15 at density 3.0.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all children stay on one row.
        boolean bounded = widthMode != MeasureSpec.UNSPECIFIED;

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example with available 100 and spacing 10, widths 40, 40, 30: the first gives 40,
            // the second 40+10+40=90 and fits, and the third needs 90+10+30=130, so it starts a
            // new row of 30 and usedWidth stays 90.
            int needed = lineWidth == 0 ? w : lineWidth + spacing + w;
            // lineWidth > 0 means a child wider than the space still gets a row to itself instead
            // of looping on an empty row.
            if (bounded && lineWidth > 0 && needed > available) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width; AT_MOST shrinks to the widest row plus padding, capped at
        // the limit; UNSPECIFIED reports the single row's full width.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), bounded ? maxWidth : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge a child may reach, measured from this view's own left.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the child is not first on its row; children sit at the top of their
            // row, not centred.
            if (x > getPaddingLeft() && x + w > available) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
