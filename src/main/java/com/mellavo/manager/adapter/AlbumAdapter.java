/*
 * Shows a grid of image paths in which a photo_ico entry at position 0 acts as an add tile and the
 * other cells are selectable pictures. Selections are kept as adapter positions in selectList,
 * capped by number. Each click edits the list and redraws the whole grid. Owners read the result
 * through getSelectList or preset it with setSelectList.
 */
package com.mellavo.manager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.SCToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<String> {

    //图片大小
    private int size = BaseActivity.W / 4;
    //可选中的图形张数
    private int number;
    //已选中的图片列表
    private List<Integer> selectList = new ArrayList<>();

    public AlbumAdapter(List<String> data) {
        super(R.layout.item_image2, data);
    }

    /**
     * number is the remaining pick allowance; 0 blocks every new pick with the album-full toast.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public List<Integer> getSelectList() {
        return selectList;
    }

    /**
     * The given list itself is stored and later edited by clicks, so the caller sees the changes;
     * the grid is redrawn to show the preset marks.
     */
    public void setSelectList(List<Integer> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // A selection is identified by position, not path, so the marks only match while the data
        // keeps its order.
        final int position = helper.getAdapterPosition();

        RelativeLayout relativeLayout = helper.getView(R.id.add_relative);
        final ImageView siteImage = helper.getView(R.id.site_image);
        final ImageView selectImage = helper.getView(R.id.select_image);

        // Cell and picture share one square LayoutParams with side BaseActivity.W / 4, such as 250
        // px at 1000.
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        lp.height = lp.width = size;
        relativeLayout.setLayoutParams(lp);
        siteImage.setLayoutParams(lp);

        // All three views start hidden because cells are recycled between the add tile and
        // pictures.
        relativeLayout.setVisibility(View.GONE);
        siteImage.setVisibility(View.GONE);
        selectImage.setVisibility(View.GONE);

        // The add tile is only recognised at position 0; a photo_ico entry elsewhere is loaded as
        // a picture path. Its clicks go to the child-click listener.
        if (TextUtils.equals(item, "photo_ico") && position == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            siteImage.setImageResource(R.drawable.photo_ico);
            helper.addOnClickListener(R.id.add_relative);
        } else {

            siteImage.setVisibility(View.VISIBLE);
            selectImage.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(item)
                    .centerCrop()
                    .into(siteImage);

            // The selected mark is rebuilt from selectList on every bind instead of being kept in
            // the view.
            selectImage.setSelected(selectList.contains(position));

            siteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectImage.isSelected()) {
                        selectImage.setSelected(false);
                        // thisDate is an Integer, so remove takes it as an object and drops that
                        // value rather than an index; the break ends the loop right after the list
                        // changes, before the iterator moves on.
                        for (Integer thisDate : selectList) {
                            if (position == thisDate) {
                                selectList.remove(thisDate);
                                break;
                            }
                        }
                    } else {
                        // Checks run in order, first no room at all, then the cap already reached,
                        // such as number 3 with 3 positions chosen.
                        if (number == 0) {
                            SCToastUtil.showToast(mContext, "图片已传满，请删除后继续添加");
                            return;
                        }
                        if (selectList.size() == number) {
                            SCToastUtil.showToast(mContext, "已选取了" + number + "张图片，无法继续添加");
                            return;
                        }
                        selectImage.setSelected(true);
                        selectList.add(position);
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }
}
