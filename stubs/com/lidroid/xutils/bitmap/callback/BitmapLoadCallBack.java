// Stand-in for xUtils 2's BitmapLoadCallBack: told by BitmapUtils.display(view, uri, callBack)
// when the image has loaded (the callback then shows it) or has failed; called on the main thread.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
                                         BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
