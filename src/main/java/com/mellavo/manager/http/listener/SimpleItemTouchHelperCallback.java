/*
 * Adapts ItemTouchHelper gestures on a RecyclerView to an onMoveAndSwipedListener. Drag directions
 * depend on the layout manager, moves are passed on as adapter positions, and swiping is off
 * because both branches return zero swipe flags.
 */
package com.mellavo.manager.http.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private onMoveAndSwipedListener mAdapter;

    public SimpleItemTouchHelperCallback(onMoveAndSwipedListener mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids may drag in all four directions; any other layout manager allows only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT; //允许上下左右的拖动
            final int slidFlags = 0; //不允许滑动
            return makeMovementFlags(dragFlags, slidFlags);
        } else {
            //允许上下的拖动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //不允许滑动
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Returning false keeps a drag from moving an item onto a holder of another view type, so
        // the item stays where it is.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }

        mAdapter.onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        return true;
    }

    /**
     * Swipe flags are 0 in both branches above, so this runs only if those flags are changed.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
