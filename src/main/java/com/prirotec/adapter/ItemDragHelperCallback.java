/*
 * Lets rows be dragged up or down but never swiped, and turns each accepted drag step into a call
 * on the list's adapter. The helper asks for the allowed directions per row, then calls onMove as
 * the dragged row passes another, and the adapter's answer decides whether the drag continues from
 * the new place.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for the card and bookmark lists. Drags are started by the adapter's
 * OnStartDragListener (a long press), not by the helper itself, and each step of a drag is handed
 * to the list's adapter when it implements OnItemMoveListener.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are the drag directions; zero swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Other adapters get false, telling the helper the move was refused so the row stays put.
        if (adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMove(source.getAdapterPosition(),
                    target.getAdapterPosition());
            // true lets the helper treat the swap as done and keep dragging from the new position.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Moves the row at fromPosition to toPosition in the adapter's data.
     */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
