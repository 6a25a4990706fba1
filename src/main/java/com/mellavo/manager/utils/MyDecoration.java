/*
 * Draws solid dividers between RecyclerView items in two steps that must agree. getItemOffsets
 * reserves dividerHeight px after each item, and onDraw paints a rectangle of the same size into
 * that gap. Both steps skip any item that isLast reports. The paint is built once in the
 * constructor and reused on every draw.
 */
package com.mellavo.manager.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线 in a solid colour. orientation is the direction of the divider line itself:
 * HORIZONTAL (0) puts a strip of dividerHeight px under each item (for vertical lists),
 * VERTICAL (1) a strip of that width to the right of each item (for horizontal lists).
 * The last item gets no divider.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    private int dividerHeight;
    private Paint paint;

    public MyDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any value other than VERTICAL becomes HORIZONTAL; for example, 5 is treated as
        // HORIZONTAL.
        this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, or a view without an adapter position, the item counts as last and gets
        // no divider. With 10 items, position 9 is last.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            // The strip goes into the bottom offset, so the next item starts dividerHeight px
            // lower.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // Adding the bottom margin places the strip just past the child's margin, where
                // the space reserved by getItemOffsets begins.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width between its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
