/*
 * Only the items on screen are kept as children, forming a window between mLeftViewIndex and
 * mRightViewIndex over the adapter positions. Gestures, setSelection and scrollTo never move views
 * directly: they change mNextX or the scroller and request a layout. onLayout turns the gap
 * between mCurrentX and mNextX into dx, drops children that dx pushes off screen, adds new ones at
 * either edge and places every child starting from mDisplayOffset. Dropped views go into
 * mRemovedViewQueue and are passed back to the adapter as convertView. mMaxX, the farthest scroll,
 * stays unbounded until the last item has been added.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向 ListView: lays the adapter's views out left to right, each as wide as it measures and as tall
 * as this view, scrolls and flings them sideways, recycles the views that leave the screen, and
 * reports a tap on an item through OnItemClickListener (position = adapter position) and a long
 * press through OnItemLongClickListener. Follows adapter changes.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** adapter position of the view just left of the first child, and just right of the last */
    private int mLeftViewIndex = -1;
    /**
     * The children are positions mLeftViewIndex + 1 through mRightViewIndex - 1; -1 and 0 mean
     * there are no children yet.
     */
    private int mRightViewIndex = 0;
    /** scroll position (px from the start of the row) laid out now, and the one to lay out next */
    private int mCurrentX;
    private int mNextX;
    /**
     * The largest allowed scroll position: row width minus view width, set when the last item is
     * added and 0 for an empty adapter. initView makes it unbounded again.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /** left edge of the first child relative to this view */
    private int mDisplayOffset = 0;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Views removed from the layout, offered as convertView to later getView calls.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    /**
     * Set by the observer so that the next onLayout rebuilds all children around the current
     * scroll position.
     */
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The content changed: the scroll position is kept, and the children are rebuilt on
            // the next layout.
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // The data is no longer valid: scrolling goes back to the start with no children.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontialListView(Context context) {
        super(context);
        initView();
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontialListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Resets only the window and scroll fields; the scroller and the gesture detector are created
     * once and then kept.
     */
    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        if (mScroller == null) {
            mScroller = new Scroller(getContext());
        }
        if (mGesture == null) {
            mGesture = new GestureDetector(getContext(), mOnGesture);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so that its changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts at scroll position 0 with an empty recycle queue.
        reset();
    }

    @Override
    public View getSelectedView() {
        // No selected item is kept.
        return null;
    }

    /**
     * Scrolls so that the item at position is the first one shown (as far as the row allows).
     */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        // the widths of the items before position are only known once measured: measure them
        int x = 0;
        // Each earlier item is made without a convertView just to read its width, so the cost
        // grows with position.
        for (int i = 0; i < position; i++) {
            View child = mAdapter.getView(i, null, this);
            measureChild(child);
            x += child.getMeasuredWidth();
        }
        mScroller.forceFinished(true);
        // Not clamped here; onLayout keeps it within 0..mMaxX.
        mNextX = x;
        requestLayout();
    }

    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        mRemovedViewQueue.clear();
        requestLayout();
    }

    /**
     * Children without params get wrap_content width and match_parent height.
     */
    private LayoutParams childParams(View child) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        return params;
    }

    private void measureChild(View child) {
        LayoutParams params = childParams(child);
        // Before the first layout getHeight is 0, so the measured height is used instead; if both
        // are 0, the child picks its own height.
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (height > 0) {
            // Example: with height 200 and top and bottom padding of 10, a match_parent child gets
            // exactly 180 and a wrap_content child at most 180.
            heightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
                    params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // The width is never limited by this view: each child takes its own width, and the row
        // adds these widths up.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        // addViewInLayout with true adds the view without asking for another layout, as is needed
        // inside onLayout.
        addViewInLayout(child, viewPos, childParams(child), true);
        measureChild(child);
    }

    /**
     * Height: fixed, or (wrap_content) the tallest of the first item's height and the minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Before the first layout there are no children, so the adapter's view for position 0
            // is used, with the head of the recycle queue as convertView.
            View first = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, mRemovedViewQueue.peek(), this);
            LayoutParams params = childParams(first);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example: a first item of 80 px, paddings of 8 and 8 and a minimum of 0 give 96,
            // which an AT_MOST limit may then cap.
            int height = Math.max(getSuggestedMinimumHeight(),
                    first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }

        // mCurrentX returns to 0 while mNextX keeps the old position, so this pass refills from
        // position 0 and moves the children by the whole old scroll distance.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        } else if (changed) {
            // new size: lay everything out again at the same scroll position
            int oldCurrentX = mCurrentX;
            // Unlike after a data change, the old children are offered for reuse here.
            for (int i = 0; i < getChildCount(); i++) {
                mRemovedViewQueue.offer(getChildAt(i));
            }
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
        }

        // A running fling or scrollTo animation sets the target for this pass.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }

        // Clamps the target to the row; reaching either end stops the animation.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        // dx is how far the children move in this pass and is negative toward later items.
        // Example: mCurrentX 0 and mNextX 30 give dx -30.
        int dx = mCurrentX - mNextX;

        // The order matters: removal and filling test child edges shifted by dx against the old
        // positions, and positionItems then applies dx once.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);

        mCurrentX = mNextX;

        // the row may turn out shorter than first thought (mMaxX found while filling)
        if (mNextX > mMaxX) {
            mNextX = mMaxX;
            // Posted, so the clamped position is laid out in a later pass.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (!mScroller.isFinished()) {
            // Requests one more pass each time while the scroller runs, so a fling or scrollTo
            // advances one step per layout.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(final int dx) {
        // Without children, both edges start from mDisplayOffset.
        int edge = mDisplayOffset;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = mDisplayOffset;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        int count = mAdapter.getCount();
        // Adds items while the right edge, moved by dx, is still inside the view.
        while (rightEdge + dx < getWidth() && mRightViewIndex < count) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            if (mRightViewIndex == count - 1) {
                // mCurrentX + rightEdge is the row position of the last item's right end. Example:
                // width 300 and five items of 100 at mCurrentX 0 give 500, so mMaxX is 200; taking
                // the max with 0 stops a row narrower than the view from scrolling.
                mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
            }
            mRightViewIndex++;
        }
        // An empty adapter cannot scroll.
        if (count == 0) {
            mMaxX = 0;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // Adds earlier items at the front while the first child's left edge, moved by dx, is right
        // of 0. mDisplayOffset moves left by each width, so positionItems starts from the new
        // first child.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge after dx is at or left of 0 is off screen; mDisplayOffset skips
        // its width so the remaining children keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // A child whose left edge after dx is at or past the width is off screen on the right, so
        // the window shrinks by one at that end.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        // mDisplayOffset is the first child's left edge, usually 0 or negative; the top padding is
        // applied here but the left padding is not.
        if (getChildCount() > 0) {
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    /**
     * Scrolls to x px from the start of the row, animated.
     */
    public synchronized void scrollTo(int x) {
        // Animates from the pending position. The layouts posted in onLayout drive the animation
        // to its end and clamp the target to 0..mMaxX.
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, and the gesture detector always sees it as well, so
        // dragging across a clickable item still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontialListView.this) {
            // The velocity is negated because a leftward fling, with negative velocityX, moves
            // toward later items; the bounds are 0..mMaxX, and mMaxX may still be unbounded.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    protected boolean onDown(MotionEvent e) {
        // A touch stops any fling. Returning true lets dispatchTouchEvent claim the gesture, so
        // its later events reach this view.
        mScroller.forceFinished(true);
        return true;
    }

    /** the index among the children of the child whose column holds (x, y), or -1 */
    private int childIndexAt(float x, float y) {
        // Only the children's x ranges are checked; y just has to lie inside this view.
        if (y < 0 || y >= getHeight()) {
            return -1;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontialListView.this.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontialListView.this.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a scroll is detected in any direction, the parent may no longer intercept this
            // gesture.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            synchronized (HorizontialListView.this) {
                // distanceX is positive when the finger moves left, which advances toward later
                // items.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int i = childIndexAt(e.getX(), e.getY());
            if (i >= 0) {
                // Child i shows adapter position mLeftViewIndex + 1 + i; for example,
                // mLeftViewIndex 2 and i 1 give position 4.
                int position = mLeftViewIndex + 1 + i;
                // performItemClick calls the listener set with setOnItemClickListener, if there is
                // one.
                performItemClick(getChildAt(i), position, mAdapter.getItemId(position));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int i = childIndexAt(e.getX(), e.getY());
            // A long press is only reported when a long-click listener is set, and it uses the
            // same position arithmetic as a tap.
            if (i >= 0 && getOnItemLongClickListener() != null) {
                int position = mLeftViewIndex + 1 + i;
                getOnItemLongClickListener().onItemLongClick(HorizontialListView.this, getChildAt(i),
                        position, mAdapter.getItemId(position));
            }
        }
    };
}
