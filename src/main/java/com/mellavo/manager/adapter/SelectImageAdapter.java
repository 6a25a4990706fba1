/*
 * Drives a RecyclerView of picked image paths followed by an add tile, up to a cap. getItemCount
 * and onBindViewHolder agree that position mData.size() is the add tile, and the tile disappears
 * once the list reaches mMaxSize. addData and the delete button keep the list and the RecyclerView
 * notifications in step across that cap. The listener hears add taps, image taps and deletions,
 * and getImages joins the current paths into one comma-separated string.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ImageHolder> {

    /**
     * Held by reference as given to the constructor or setData, not copied, so the adapter's own
     * adds and deletes change the caller's list too.
     */
    private List<String> mData;
    private Context mContext;
    private OnImageClickAndDeleteListener mOnImageClickAndDeleteListener;
    /**
     * Cap on shown images; the first constructor keeps 9 and shows delete buttons.
     */
    private int mMaxSize = 9;
    private boolean deleteFlag = true;

    public SelectImageAdapter(@NonNull Context context, List<String> mData, @NonNull OnImageClickAndDeleteListener listener) {
        this.mData = mData;
        this.mOnImageClickAndDeleteListener = listener;
        mContext = context;
    }

    public SelectImageAdapter(@NonNull Context context, List<String> mData, @NonNull OnImageClickAndDeleteListener listener, int maxCount, boolean deleteFlag) {
        this.mData = mData;
        this.mOnImageClickAndDeleteListener = listener;
        mContext = context;
        this.mMaxSize = maxCount;
        this.deleteFlag = deleteFlag;
    }

    public List<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<String> data) {
        // A null batch is ignored; mData itself must already be non-null here because addAll is
        // called on it.
        if (data == null)
            return;
        mData.addAll(data);
        // The start index is the old size. For example, 3 images plus 2 added gives a range
        // starting at 3 with count 2. Reaching the cap drops the add tile, so everything changes.
        if (mData.size() < mMaxSize) {
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, final int position) {
        // The add tile is the slot one past the last image; a null list shows only this tile,
        // matching the count of 1.
        if (mData == null || position == mData.size()) {
            //addView
            holder.mImageView.setImageResource(R.drawable.icon_add_img);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnImageClickAndDeleteListener.onAddImage();
                }
            });
            holder.btnDelete.setVisibility(View.GONE);
            // The tile's image is hidden when its slot equals the cap.
            if (position == mMaxSize) {
                holder.mImageView.setVisibility(View.GONE);
            }
        } else {
            final String photo = mData.get(position);
            // Any path containing "http" is loaded as a URL with the "YM0000" substring swapped
            // for "240X240"; anything else is treated as a local file path.
            if (photo.contains("http")) {
                Glide.with(mContext).load(photo.replace("YM0000", "240X240")).centerCrop().into(holder.mImageView);
            } else {
                Glide.with(mContext).load(new File(photo)).centerCrop().into(holder.mImageView);
            }
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it reflects any later
                    // moves of the row.
                    if (mOnImageClickAndDeleteListener != null)
                        mOnImageClickAndDeleteListener.onClickImage(photo, holder.getLayoutPosition());
                }
            });

            if (deleteFlag) {
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first equal string, so with duplicate paths the
                        // entry removed may sit before this row; nothing happens if the path is
                        // already gone.
                        if (mData.remove(photo)) {
                            if (mOnImageClickAndDeleteListener != null) {
                                mOnImageClickAndDeleteListener.onDeleteImage(photo, holder.getLayoutPosition());
                            }
                            notifyItemRemoved(holder.getLayoutPosition());
                            // Leaving the cap brings the add tile back at the end.
                            if (mData.size() == mMaxSize - 1) {
                                // Example with cap 9: at 9 images there is no add tile, and
                                // deleting one leaves 8, so the tile is inserted at position 8.
                                notifyItemInserted(mData.size());
                            }
                        }
                    }
                });
            } else {
                holder.btnDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives only the add tile. Below the cap it gives images plus the tile, so 4
        // images with cap 9 give 5 rows. At or above the cap it gives exactly mMaxSize rows, so
        // images past the cap are not shown.
        if (mData == null) {
            return 1;
        } else if (mData.size() < mMaxSize) {
            return mData.size() + 1;
        } else {
            return mMaxSize;
        }
    }

    /**
     * Neither this nor setMaxSize calls notify, so bound rows keep their old state until the next
     * refresh.
     */
    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView btnDelete;

        public ImageHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            mImageView = itemView.findViewById(R.id.iv_image);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }

    /**
     * onDeleteImage fires after the path is already gone from the list and before the removal is
     * notified.
     */
    public interface OnImageClickAndDeleteListener {
        void onAddImage();

        void onClickImage(String s, int position);

        void onDeleteImage(String s, int position);
    }

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    public String getImages() {
        if (mData != null && mData.size() > 0) {
            // Example: ["a","b"] builds "a,b," and the trailing comma is cut to give "a,b"; null
            // or empty lists give "".
            StringBuffer images = new StringBuffer();
            for (String string : mData) {
                images.append(string + ",");
            }
            return images.subSequence(0, images.length() - 1).toString();
        } else {
            return "";
        }
    }
}
