// Stand-in for xUtils 2's BitmapDisplayConfig: the display settings in force for one load, handed
// to BitmapLoadCallBack.onLoadCompleted.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {

    private final int loadingImageResId;
    private final boolean autoRotation;

    public BitmapDisplayConfig(int loadingImageResId, boolean autoRotation) {
        this.loadingImageResId = loadingImageResId;
        this.autoRotation = autoRotation;
    }

    /** Drawable resource shown while loading, 0 for none. */
    public int getLoadingImageResId() {
        return loadingImageResId;
    }

    public boolean isAutoRotation() {
        return autoRotation;
    }
}
