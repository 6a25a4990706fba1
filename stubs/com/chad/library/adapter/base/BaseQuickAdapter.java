// Stand-in for BaseRecyclerViewAdapterHelper 1.9's BaseQuickAdapter<T>: a RecyclerView adapter
// over a List<T> that inflates one layout per row and lets the subclass fill it in convert().
// Item and child clicks (BaseViewHolder.addOnClickListener) go through ordinary View click
// listeners to every listener.OnItemClickListener added to the RecyclerView with
// addOnItemTouchListener, so performClick() on a row or child view reaches them.
// Load more: after openLoadMore(pageSize) and setOnLoadMoreListener, a loading row is shown after
// the data while the list holds at least pageSize items; when that row is bound,
// onLoadMoreRequested() is posted once until setNewData/addData/loadComplete. loadComplete() and
// a page from addData shorter than pageSize end loading more until openLoadMore is called again.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View type of the loading row shown while more pages can be loaded. */
    public static final int LOADING_VIEW = 0x00000222;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView recyclerView;
    private RequestLoadMoreListener loadMoreListener;
    private int pageSize;
    private boolean nextLoadEnable;
    private boolean loadingMore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    // ---- data ----

    /** The adapter's own list (changes to it show after notifyDataSetChanged). */
    public List<T> getData() {
        return mData;
    }

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Uses the given list itself as the data (not a copy). */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends a loaded page. */
    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        if (newData == null || newData.size() < pageSize) {
            nextLoadEnable = false;
        }
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    // ---- load more ----

    public void openLoadMore(int pageSize) {
        this.pageSize = pageSize;
        this.nextLoadEnable = true;
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** No more pages: the loading row goes away. */
    public void loadComplete() {
        nextLoadEnable = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    private boolean showsLoadingRow() {
        return nextLoadEnable && loadMoreListener != null && mData.size() >= pageSize && mData.size() > 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + (showsLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new BaseViewHolder(frame);
        }
        final BaseViewHolder holder = createBaseViewHolder(parent, mLayoutResId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchItemClick(holder, v);
            }
        });
        return holder;
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.adapter = this;
        holder.boundPosition = position;
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (!loadingMore && loadMoreListener != null) {
                loadingMore = true;
                final RequestLoadMoreListener listener = loadMoreListener;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        convert(holder, mData.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    // ---- clicks ----

    void dispatchItemClick(BaseViewHolder holder, View view) {
        int position = holder.clickPosition();
        for (OnItemClickListener listener : clickListeners()) {
            listener.SimpleOnItemClick(this, view, position);
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.clickPosition();
        for (OnItemClickListener listener : clickListeners()) {
            listener.onItemChildClick(this, view, position);
        }
    }

    private static Field itemTouchListenersField;

    /**
     * The OnItemClickListeners added to the RecyclerView. RecyclerView keeps its item touch
     * listeners in a private list with no getter, so it is read by reflection.
     */
    private List<OnItemClickListener> clickListeners() {
        List<OnItemClickListener> result = new ArrayList<>();
        if (recyclerView == null) {
            return result;
        }
        try {
            if (itemTouchListenersField == null) {
                Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                f.setAccessible(true);
                itemTouchListenersField = f;
            }
            List<?> listeners = (List<?>) itemTouchListenersField.get(recyclerView);
            if (listeners != null) {
                for (Object o : new ArrayList<Object>(listeners)) {
                    if (o instanceof OnItemClickListener) {
                        result.add((OnItemClickListener) o);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.e("BaseQuickAdapter", "cannot read the RecyclerView's item touch listeners", e);
        }
        return result;
    }
}
