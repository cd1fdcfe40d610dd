/*
 * Configures ItemTouchHelper so list items can be dragged but never swiped, and with long-press
 * drag off a drag must be started from code. Grid and staggered layouts allow drags in four
 * directions, other layouts only up and down. Each accepted move goes to the adapter when it
 * implements OnItemMoveListener. View holders that implement OnDragVHListener are told when a drag
 * begins and ends.
 */
package cn.obnovio.weitaixin.widget.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (layoutManager instanceof GridLayoutManager
                || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are zero, so no swipe direction is ever allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Refusing moves between different view types keeps an item among its own kind; returning
        // false leaves both holders where they are.
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType())
            return false;

        if (recyclerView.getAdapter() instanceof OnItemMoveListener){
            OnItemMoveListener moveListener = (OnItemMoveListener)recyclerView.getAdapter();
            // Positions are read from the holders at call time, so the adapter receives the
            // current indices of both items.
            moveListener.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states notify the holder; the end of a drag is reported from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener)
                ((OnDragVHListener) viewHolder).onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }

        super.clearView(recyclerView, viewHolder);
    }
}
