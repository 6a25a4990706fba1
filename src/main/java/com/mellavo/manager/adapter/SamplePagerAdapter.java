/*
 * Builds the zoomable PhotoView pages of a ViewPager from an array of image locations set through
 * setData. Each location is either a local file path, decoded at once, or a remote address loaded
 * through the shared WDApplication.bitmapUtils with a loading placeholder and a failure image.
 * Bitmaps from completed remote loads are kept in a list so recycleBitmap can free them later. The
 * page object returned to the pager is the view itself, which is what isViewFromObject compares.
 */
package com.mellavo.manager.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.zoom.PhotoView;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;

public class SamplePagerAdapter extends PagerAdapter {
    private String[] sDrawables;

    @Override
    public int getCount() {
        return sDrawables.length;
    }

    /**
     * Must be called before the pager first asks for getCount, since sDrawables starts out null.
     */
    public void setData(String[] object ){
        sDrawables = object;
    }

    private BitmapFactory.Options options2 = new BitmapFactory.Options();
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(container.getContext());
        if(!sDrawables[position].contains("http")){
            //直接显示本地照片
           photoView.setImageBitmap(BitmapFactory.decodeFile(sDrawables[position], options2));
        }else {
            // These settings go to the shared loader on every remote page, so they also apply to
            // its other users.
            WDApplication.bitmapUtils.configDefaultAutoRotation(true);// 自动校正图片方向
            WDApplication.bitmapUtils.configDefaultConnectTimeout(60000);
            WDApplication.bitmapUtils.configDefaultLoadingImage(R.drawable.loading_image_ico);
            WDApplication.bitmapUtils.display(photoView, sDrawables[position], new BitmapLoadCallBack<View>() {
                @Override
                public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    // Adds one entry per completed load, including a page that is loaded again
                    // after being destroyed and recreated.
                    bitmaps.add(bitmap);
                    photoView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(View view, String s, Drawable drawable) {
                    photoView.setImageResource(R.drawable.fail_image_ico);
                }
            });
        }

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 释放显示过的bitmap
     */
    public void recycleBitmap(){
        // Already recycled bitmaps are skipped, but the list is never emptied, so its entries stay
        // in it after this call.
        if(!bitmaps.isEmpty()){
            for(Bitmap bitmap :bitmaps){
                if(!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
        }
    }

}
