/*
 * Receives item reorder and removal events by adapter position.
 */
package com.mellavo.manager.http.listener;

public interface onMoveAndSwipedListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
