package com.mellavo.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * Detail images of a product (or team / free goods) in a 4-column RecyclerView grid. Items are
 * web URLs (with the "YM0000" size token) or local file paths of images not uploaded yet; an empty
 * item is the add tile. With type 1 every image carries the delete mark, since the edit screens
 * remove an image when its cell is tapped; type 0 shows the images only.
 */
public class ProductImagesAdapter extends BaseQuickAdapter<String> {

    private int type = 0;

    public ProductImagesAdapter(List<String> data) {
        super(R.layout.item_image, data);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageView delete = helper.getView(R.id.btn_delete);

        // Four cells and five 20 px gaps per row (the screens' GridSpacingItemDecoration), so
        // W = 1080 gives 245 px squares.
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.height = lp.width = (BaseActivity.W - 100) / 4;
        image.setLayoutParams(lp);

        if (item == null || item.isEmpty()) {
            image.setImageResource(R.drawable.icon_add_img);
            delete.setVisibility(View.GONE);
            return;
        }

        // Web images are loaded at the 240X240 size; anything else is a local file.
        if (item.contains("http")) {
            Glide.with(mContext)
                    .load(item.replace("YM0000", "240X240"))
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .centerCrop()
                    .into(image);
        } else {
            Glide.with(mContext)
                    .load(new File(item))
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .centerCrop()
                    .into(image);
        }
        delete.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }
}
