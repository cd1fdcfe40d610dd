// Stand-in for FlexboxLayout (support-library build; not on Maven Central in that form): the API the app uses, as a wrapping row layout manager.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right, starting a new line when the next item does not fit (unless
 * wrapping is off), and scrolls vertically. Lines are aligned per justifyContent; items within a
 * line per alignItems. Only the row direction is laid out; other directions are treated as rows.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    /**
     * This starts at FLEX_START, while the library's manager defaults to STRETCH; placeLine lays
     * out STRETCH and BASELINE like FLEX_START, so items are never stretched to the line height.
     */
    private int alignItems = AlignItems.FLEX_START;
    private int justifyContent = JustifyContent.FLEX_START;

    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items get plain RecyclerView.LayoutParams, so per-item flex settings such as grow,
        // shrink or basis are not available, unlike the library, whose own LayoutParams carry
        // them.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            frames.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        computeFrames(recycler);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    /** Measures every item and works out where it goes. */
    private void computeFrames(RecyclerView.Recycler recycler) {
        frames.clear();
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            available = Integer.MAX_VALUE / 4;
        }
        int lineStart = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int top = getPaddingTop();
        int count = getItemCount();
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            widths[i] = getDecoratedMeasuredWidth(view) + margins(view, true);
            heights[i] = getDecoratedMeasuredHeight(view) + margins(view, false);
            detachAndScrapView(view, recycler);
            // WRAP_REVERSE wraps just like WRAP here and adds lines from top to bottom, whereas
            // flexbox stacks reversed lines from the bottom up.
            boolean wrap = flexWrap != FlexWrap.NOWRAP;
            if (wrap && i > lineStart && lineWidth + widths[i] > available) {
                placeLine(lineStart, i, top, lineWidth, lineHeight, available, left, widths, heights);
                top += lineHeight;
                lineStart = i;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += widths[i];
            lineHeight = Math.max(lineHeight, heights[i]);
        }
        placeLine(lineStart, count, top, lineWidth, lineHeight, available, left, widths, heights);
        contentHeight = top + lineHeight + getPaddingBottom();
    }

    private void placeLine(int from, int to, int top, int lineWidth, int lineHeight, int available,
                           int left, int[] widths, int[] heights) {
        int free = Math.max(0, available - lineWidth);
        int n = to - from;
        int x = left;
        int gap = 0;
        switch (justifyContent) {
            case JustifyContent.FLEX_END:
                x += free;
                break;
            case JustifyContent.CENTER:
                x += free / 2;
                break;
            case JustifyContent.SPACE_BETWEEN:
                gap = n > 1 ? free / (n - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                gap = n > 0 ? free / n : 0;
                x += gap / 2;
                break;
            default:
                break;
        }
        for (int i = from; i < to; i++) {
            int y = top;
            if (alignItems == AlignItems.CENTER) {
                y += (lineHeight - heights[i]) / 2;
            } else if (alignItems == AlignItems.FLEX_END) {
                y += lineHeight - heights[i];
            }
            frames.add(new Rect(x, y, x + widths[i], y + heights[i]));
            x += widths[i] + gap;
        }
    }

    private static int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private boolean layoutEverything() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED || getHeight() <= 0;
    }

    /** Attaches the items that intersect the visible area at the current scroll offset. */
    private void fill(RecyclerView.Recycler recycler) {
        int top = scrollOffset;
        int bottom = scrollOffset + getHeight();
        for (int i = 0; i < frames.size(); i++) {
            Rect f = frames.get(i);
            if (!layoutEverything() && (f.bottom <= top || f.top >= bottom)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int l = f.left + lp.leftMargin;
            int t = f.top + lp.topMargin - scrollOffset;
            layoutDecorated(view, l, t, l + getDecoratedMeasuredWidth(view),
                    t + getDecoratedMeasuredHeight(view));
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || frames.isEmpty()) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
