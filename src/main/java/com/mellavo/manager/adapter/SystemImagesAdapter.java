/*
 * Shows SystemImages thumbnails for ShopImagesActivity and lets the user pick one of them.
 * Clicking a thumbnail records its position, redraws every row so that only that row shows the
 * select mark, and passes the image to the activity's addSystemImage. setListData refreshes the
 * view at once. The selection lives only in this adapter, as a single row index.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ShopImagesActivity;
import com.mellavo.manager.http.entry.SystemImages;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SystemImagesAdapter extends BaseAdapter {
    private ShopImagesActivity context;
    private List<SystemImages> listData;

    public SystemImagesAdapter(ShopImagesActivity context) {
        this.context = context;
    }

    public void setListData(List<SystemImages> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SystemImages getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Position of the picked row, or -1 when nothing has been picked, so at most one row is
     * marked. setListData does not reset it, so after new data the same position stays marked.
     */
    private int systemSelectIndex = -1;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_images, null);
        }
        ImageView logo = ViewHolder.get(view, R.id.shop_images_logo);
        ImageView select = ViewHolder.get(view, R.id.shop_images_select);

        ViewGroup.LayoutParams linearParams = logo.getLayoutParams();
        // With BaseActivity.W at 1080 the thumbnail is about 160 high by 318 wide; the int cast
        // truncates any fraction.
        linearParams.height = (int) (BaseActivity.W * 0.14814815f);
        linearParams.width = (int) (BaseActivity.W * 0.29444444f);
        logo.setLayoutParams(linearParams);

        final SystemImages systemImages = getItem(position);
        Glide.with(context).load(systemImages.getSmallImg()).into(logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before notifying so that the redraw already marks the
                // clicked row.
                systemSelectIndex = position;
                notifyDataSetChanged();
                context.addSystemImage(systemImages);
            }
        });

        // Both branches are needed because rows are recycled: a reused view would otherwise keep
        // the mark it had for another position.
        if (systemSelectIndex == position) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
