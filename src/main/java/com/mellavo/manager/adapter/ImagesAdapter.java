/*
 * Shows the shop's album images in a grid for ShopImagesActivity, with a browse mode (selectIndex
 * 0) and a delete mode (selectIndex 1). An entry equal to imagesAddStr is drawn from that value
 * parsed as a drawable id. Every other entry is loaded through Glide and, in delete mode, gets an
 * overlay that calls deleteImage. Tapping any image first leaves delete mode and then passes the
 * entry to showLinear.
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
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * 店铺相册adapter
 *
 */

public class ImagesAdapter extends BaseAdapter {

    // drawable resource id of the "add image" cell
    private String imagesAddStr = "2131165558";
    private ShopImagesActivity context;
    private List<String> listData;
    private int selectIndex = 0;    // 0 浏览  1 删除图片

    public ImagesAdapter(ShopImagesActivity context) {
        this.context = context;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Redrawing makes every cell re-check whether its delete overlay should show.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public String getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on each call and the reused view is ignored. No overlay
        // visibility or click listener from an earlier position carries over.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_shop_images, null);
        ImageView shop_images_logo = ViewHolder.get(view1, R.id.shop_images_logo);
        ImageView shop_images_delete = ViewHolder.get(view1, R.id.shop_images_delete);

        ViewGroup.LayoutParams params = shop_images_logo.getLayoutParams();
        // The cell is about twice as wide as it is tall: with BaseActivity.W at 1080, roughly 318
        // by 160 px.
        params.height = (int) (BaseActivity.W * 0.14814815f);
        params.width = (int) (BaseActivity.W * 0.29444444f);
        shop_images_logo.setLayoutParams(params);
        // The delete overlay gets the same params object, so it matches the image cell's size
        // exactly.
        shop_images_delete.setLayoutParams(params);

        String image = getItem(i);
        // Sets the ic_empty background as a default first. The add entry's branch below replaces
        // it, and for other entries the Glide image sits on top of it.
        shop_images_logo.setBackgroundResource(R.drawable.ic_empty);
        // Entries are compared by string value and must be non-null; only exact equality with
        // imagesAddStr counts as the add entry.
        if (!image.equals(imagesAddStr)) {

            Glide.with(context).load(image).centerCrop().into(shop_images_logo);
            if (selectIndex == 1) {
                shop_images_delete.setVisibility(View.VISIBLE);
                shop_images_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback captures the image string, not the position, so the
                        // activity gets the entry by value.
                        context.deleteImage(image);
                    }
                });
            } else {
                shop_images_delete.setVisibility(View.GONE);
            }
        } else {
            // Integer.valueOf turns the stored string into the int passed to
            // setBackgroundResource. The string must hold a valid integer, or this throws.
            shop_images_logo.setBackgroundResource(Integer.valueOf(imagesAddStr));
        }

        shop_images_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In delete mode, a tap switches back to browse mode and redraws before showLinear
                // runs. This also happens when the add entry is tapped.
                if (selectIndex == 1) {
                    setSelectIndex(0);
                }
                context.showLinear(image);
            }
        });

        return view1;
    }
}
