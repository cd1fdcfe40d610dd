/*
 * A LinearLayoutManager that sizes its RecyclerView to fit its items. In onMeasure it fetches and
 * measures each adapter item through the recycler, then returns each one to the pool. Sizes along
 * the orientation are summed, while the cross-axis size comes from item 0 only. An axis whose
 * parent spec is EXACTLY keeps the parent's size instead.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {


    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;
    private static final int DEFAULT_CHILD_SIZE = 100;
    private final int[] childDimensions = new int[2];
    private boolean hasChildSize;
    private int childSize;
    /**
     * This is a reused output buffer: index 0 holds the last measured item's width plus its
     * horizontal margins, and index 1 its height plus its vertical margins.
     */
    private int[] mMeasuredDimension = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
        this.childSize  = DEFAULT_CHILD_SIZE;
    }

    public SyLinearLayoutManager(Context context, int orientation,
                                             boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.childSize  = DEFAULT_CHILD_SIZE;
    }


    /**
     * Example: in a vertical list whose items measure 40, 50 and 60 high and whose item 0 is 300
     * wide, the measured size is 300 by 150. If heightSpec is EXACTLY 200, the height becomes 200
     * while the width stays 300.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // 关键step 1 ,在onMeasure t提前测量获取child的 width，height
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // The parent's width spec is passed through unchanged, while the height is given
                // as UNSPECIFIED so each item reports its natural height. If item 0 is skipped
                // because of the exception, its cross-axis size is never recorded and stays 0.
                measureScrapChild(recycler, i,
                        widthSpec,
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension);
            } catch (IndexOutOfBoundsException ignore) {
                ignore.printStackTrace();
                continue;
            }
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // 关键step 2 ,在 onmeasure方法结束时，将child的宽高  set给RecyclerView
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Only the top and bottom padding are subtracted, and only from the height spec. The
            // width spec reaches the child without any padding adjustment.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(widthSpec, childHeightSpec);
            // Measured size plus margins
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Returning the view to the pool lets the layout pass that follows reuse it instead of
            // inflating the same item again.
            recycler.recycleView(view);
        }
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout is left entirely to LinearLayoutManager. Only the measuring above is changed.
        super.onLayoutChildren(recycler, state);
    }
}
