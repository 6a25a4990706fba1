// Stand-in for xUtils 2's BitmapUtils: display(view, uri) shows an image from a URL or a local
// file path, handing the work to Glide 3 (an ImageView gets the image, another View gets it as
// its background); display(view, uri, callBack) loads the bitmap and hands it to the callback.
// configDefaultLoadingImage sets the image shown while loading. Glide corrects the EXIF rotation
// itself and keeps its own connect timeout, so configDefaultAutoRotation and
// configDefaultConnectTimeout only record the value.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class BitmapUtils {

    private final Context context;
    private int loadingImageResId;
    private boolean autoRotation;
    private int connectTimeout = 15000;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        this.loadingImageResId = resId;
        return this;
    }

    public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        return this;
    }

    public BitmapUtils configDefaultConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** Empties Glide's disk cache (on a background thread, as Glide requires). */
    public void clearDiskCache() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }, "BitmapUtils-clearDiskCache");
        t.setDaemon(true);
        t.start();
    }

    public <T extends View> void display(final T container, String uri) {
        if (container instanceof ImageView) {
            DrawableTypeRequest<String> request = Glide.with(container.getContext()).load(uri);
            if (loadingImageResId != 0) {
                request.placeholder(loadingImageResId);
            }
            request.into((ImageView) container);
        } else {
            display(container, uri, new BitmapLoadCallBack<T>() {
                @Override
                public void onLoadCompleted(T view, String u, Bitmap bitmap,
                                            BitmapDisplayConfig config, BitmapLoadFrom from) {
                    view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(T view, String u, Drawable drawable) {
                }
            });
        }
    }

    public <T extends View> void display(final T container, final String uri,
                                         final BitmapLoadCallBack<T> callBack) {
        if (loadingImageResId != 0 && container instanceof ImageView) {
            ((ImageView) container).setImageResource(loadingImageResId);
        }
        final BitmapDisplayConfig config = new BitmapDisplayConfig(loadingImageResId, autoRotation);
        Glide.with(container.getContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callBack.onLoadCompleted(container, uri, resource, config, BitmapLoadFrom.URI);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callBack.onLoadFailed(container, uri, errorDrawable);
            }
        });
    }
}
