package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Read-only grid of the shop's images shown on the app-creation screen, one image URL per item,
 * loaded as stored on the shop.
 */
public class AppImagesAdapter extends BaseAdapter {

    private Context context;
    private List<String> listData;

    public AppImagesAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public String getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_images, null);
        }

        ImageView logo = ViewHolder.get(view, R.id.shop_images_logo);
        ImageView delete = ViewHolder.get(view, R.id.shop_images_delete);
        ImageView select = ViewHolder.get(view, R.id.shop_images_select);

        // Nothing here can be deleted or selected, so both overlays stay hidden on every bind.
        delete.setVisibility(View.GONE);
        select.setVisibility(View.GONE);

        // Same landscape cell as the shop-images screen: W = 1080 gives 318 wide by 160 high.
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        params.height = (int) (BaseActivity.W * 0.14814815f);
        params.width = (int) (BaseActivity.W * 0.29444444f);
        logo.setLayoutParams(params);

        Glide.with(context)
                .load(getItem(position))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(logo);

        return view;
    }
}
