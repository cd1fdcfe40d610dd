/*
 * Reserves groupHeight pixels above each item whose group name differs from the item before it,
 * then in onDrawOver draws header views from the listener into those gaps and over the top of the
 * list. The group of the first visible child is drawn pinned at the top, and it moves up when the
 * following item starts a new group. Listener failures and negative positions count as no group,
 * so such items get no gap and no header.
 */
package cn.obnovio.weitaixin.widget.stickydecorationheaderview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.PowerGroupListener;

/**
 * RecyclerView decoration that puts a group header view above the first item of each group
 * (groups come from getGroupName) and keeps the current group's header stuck at the top, pushed
 * up by the next one.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    /**
     * In pixels, and used as is for both the gap and the header height; the builder default is
     * 120.
     */
    private final int groupHeight;

    private PowerfulStickyDecoration(Builder builder) {
        this.listener = builder.listener;
        this.groupHeight = builder.groupHeight;
    }

    private String groupName(int position) {
        if (position < 0) {
            return null;
        }
        try {
            return listener.getGroupName(position);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = groupName(position);
        // An item without a group name never starts a group, and neither does one whose name
        // equals the previous item's.
        return name != null && !TextUtils.equals(name, groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first item of a group gets the top gap, which is where its header is drawn.
        if (position != RecyclerView.NO_POSITION && groupName(position) != null && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The last group drawn, so that one group is not drawn twice in a row.
        String drawnGroup = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (position == RecyclerView.NO_POSITION || name == null || TextUtils.equals(name, drawnGroup)) {
                continue;
            }
            // A first visible child scrolled partly away has a top smaller than groupHeight, so
            // its header stays at the top with bottom = groupHeight; items further down keep their
            // header just above them.
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0 || isFirstInGroup(position)) {
                // stick at the top, pushed up by the next group's header
                int nextPos = position + 1;
                if (i == 0 && nextPos < state.getItemCount() && i + 1 < parent.getChildCount()
                        && isFirstInGroup(nextPos)) {
                    // With groupHeight 120 and the next child's top at 180, the next header fills
                    // 60 to 180, so the pinned header ends at 60 and is drawn from -60 to 60.
                    bottom = Math.min(bottom, parent.getChildAt(i + 1).getTop() - groupHeight);
                }
                drawHeader(c, position, left, right, bottom);
                drawnGroup = name;
            }
        }
    }

    private void drawHeader(Canvas c, int position, int left, int right, int bottom) {
        View header;
        try {
            header = listener.getGroupView(position);
        } catch (RuntimeException e) {
            return;
        }
        if (header == null) {
            return;
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        header.layout(left, 0, right, groupHeight);
        int save = c.save();
        // The header is laid out at 0 to groupHeight, then shifted so that its bottom lands at
        // bottom.
        c.translate(left, bottom - groupHeight);
        header.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight = 120;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(this);
        }
    }
}
