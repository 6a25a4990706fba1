package com.mellavo.manager.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 view 缓存: the child views of a recycled item are looked up once and kept in a
 * SparseArray stored as the item's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder;
        Object tag = convertView.getTag();
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
