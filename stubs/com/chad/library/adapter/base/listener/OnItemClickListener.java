// Stand-in for BaseRecyclerViewAdapterHelper 1.9's listener.OnItemClickListener: added to a
// RecyclerView with addOnItemTouchListener; BaseQuickAdapter reports row clicks to
// SimpleOnItemClick and clicks on child views registered with BaseViewHolder.addOnClickListener
// to onItemChildClick. Clicks arrive through ordinary View click listeners, so the touch hooks
// here do nothing.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
