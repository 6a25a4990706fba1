package com.mellavo.manager.utils.uploadImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.api.UploadWFImagesApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.ThreadPoolUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩上传管理. Pictures are added as files; each is compressed on a background thread (scaled
 * down to at most 1280 px on its long side, turned upright from its EXIF orientation, written as
 * JPEG quality 80 into the app cache), then reUploadByUnSuccess sends every picture that has no web
 * url yet, one after the other, to YmUpload_image through the Retrofit layer (UploadWFImagesApi;
 * HttpWFManager when setWF(true), HttpManager otherwise). The server answers with the picture's url,
 * which becomes the PhotoFile's web url. When all pictures have a url, OnUpLoadImageListener.onSuccess
 * runs; the first failure stops the run and calls onError with that picture, and a later
 * reUploadByUnSuccess sends only the ones still missing. All callbacks run on the main thread.
 */
public class PhotoManager {

    private static final String TAG = "PhotoManager";
    /** longest side after compression */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    /** files up to this size whose sides are within MAX_SIDE are sent as they are */
    private static final long KEEP_BYTES = 200 * 1024;

    /**
     * 压缩完成
     */
    public interface CompressOver {
        void success();
    }

    /**
     * 上传结果
     */
    public interface OnUpLoadImageListener {
        void onSuccess();

        void onError(PhotoFile photoFile);
    }

    private final RxAppCompatActivity activity;
    private final OnUpLoadImageListener listener;
    private final List<PhotoFile> photoFiles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean isWF = false;
    private boolean needProgress = true;
    /** compress jobs still running */
    private int compressing = 0;
    /** reUploadByUnSuccess was called while compressing: upload when compression ends */
    private boolean pendingUpload = false;
    private boolean uploading = false;

    public PhotoManager(RxAppCompatActivity activity, OnUpLoadImageListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * true: upload to the WF (open-pay) service through HttpWFManager.
     */
    public void setWF(boolean WF) {
        isWF = WF;
    }

    /**
     * false: no progress dialog while uploading (the caller shows its own).
     */
    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    /**
     * 添加图片, compressed in the background; see isCompress.
     */
    public void addFile(File file) {
        addFile(-1, file, true, null);
    }

    /**
     * 添加图片 at index (-1 or out of range: at the end). compress false sends the file as it is.
     * A picture with the same path as one already queued replaces it. compressOver (may be null)
     * runs on the main thread once this picture is ready.
     */
    public void addFile(int index, File file, boolean compress, CompressOver compressOver) {
        if (file == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        add(index, files, compress, compressOver);
    }

    /**
     * 添加多张图片 at the end; compressOver runs once all of them are compressed.
     */
    public void addFiles(List<String> paths, CompressOver compressOver) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    files.add(new File(path));
                }
            }
        }
        add(-1, files, true, compressOver);
    }

    private void add(int index, List<File> files, boolean compress, final CompressOver compressOver) {
        final List<PhotoFile> batch = new ArrayList<>();
        for (File file : files) {
            PhotoFile photoFile = new PhotoFile(file.getPath());
            int old = indexOf(file.getPath());
            if (old >= 0) {
                // same picture again: it takes the old one's place
                photoFiles.get(old).deleteCompressFile();
                photoFiles.set(old, photoFile);
            } else if (index < 0 || index > photoFiles.size()) {
                photoFiles.add(photoFile);
            } else {
                photoFiles.add(index, photoFile);
                index++;
            }
            batch.add(photoFile);
        }
        if (batch.isEmpty() || !compress) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (compressOver != null) {
                        compressOver.success();
                    }
                }
            });
            return;
        }
        final int[] remaining = {batch.size()};
        final File cacheDir = getCacheDir();
        for (final PhotoFile photoFile : batch) {
            compressing++;
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    final String compressed = compress(photoFile.getSrcFilePath(), cacheDir);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            compressing--;
                            if (photoFiles.contains(photoFile)) {
                                photoFile.setCompressFilePath(compressed);
                            } else if (compressed != null && !compressed.equals(photoFile.getSrcFilePath())) {
                                new File(compressed).delete();
                            }
                            remaining[0]--;
                            if (remaining[0] == 0 && compressOver != null && anyQueued(batch)) {
                                compressOver.success();
                            }
                            if (compressing == 0 && pendingUpload) {
                                pendingUpload = false;
                                reUploadByUnSuccess();
                            }
                        }
                    });
                }
            });
        }
    }

    private boolean anyQueued(List<PhotoFile> batch) {
        for (PhotoFile photoFile : batch) {
            if (photoFiles.contains(photoFile)) {
                return true;
            }
        }
        return false;
    }

    private int indexOf(String srcPath) {
        for (int i = 0; i < photoFiles.size(); i++) {
            if (TextUtils.equals(photoFiles.get(i).getSrcFilePath(), srcPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 是否正在压缩
     */
    public boolean isCompress() {
        return compressing > 0;
    }

    /**
     * 图片数量 (uploaded or not).
     */
    public int getImageSize() {
        return photoFiles.size();
    }

    /**
     * The queued pictures in order (a copy of the list).
     */
    public List<PhotoFile> getPhotoFiles() {
        return new ArrayList<>(photoFiles);
    }

    /**
     * 拼接网络地址: the web urls of the uploaded pictures in order, joined with separator.
     */
    public String jointWebUrl(String separator) {
        StringBuilder builder = new StringBuilder();
        for (PhotoFile photoFile : photoFiles) {
            if (!photoFile.isUploaded()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(photoFile.getWebUrl());
        }
        return builder.toString();
    }

    /**
     * The web url of the picture added from srcPath; srcPath itself when there is no such uploaded
     * picture (e.g. it is already a web url).
     */
    public String getWebUrl(String srcPath) {
        int index = indexOf(srcPath);
        if (index >= 0 && photoFiles.get(index).isUploaded()) {
            return photoFiles.get(index).getWebUrl();
        }
        return srcPath;
    }

    /**
     * 删除源图片: takes the picture added from srcPath out of the queue (the picked file stays on
     * disk, its compressed copy is deleted).
     */
    public void deleteSrcFile(String srcPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        for (int i = photoFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(photoFiles.get(i).getSrcFilePath(), srcPath)) {
                photoFiles.remove(i).deleteCompressFile();
            }
        }
    }

    /**
     * 清空: empties the queue and deletes the compressed copies.
     */
    public void deleteAllFile() {
        for (PhotoFile photoFile : photoFiles) {
            photoFile.deleteCompressFile();
        }
        photoFiles.clear();
    }

    /**
     * 上传未成功的图片: uploads every queued picture without a web url; waits for compression first.
     * With nothing left to send, onSuccess runs at once.
     */
    public void reUploadByUnSuccess() {
        if (compressing > 0) {
            pendingUpload = true;
            return;
        }
        if (uploading) {
            return;
        }
        uploadNext();
    }

    private void uploadNext() {
        if (compressing > 0) {
            // a picture added meanwhile is still compressing: go on when compression ends
            uploading = false;
            pendingUpload = true;
            return;
        }
        PhotoFile next = null;
        int done = 0;
        for (PhotoFile photoFile : photoFiles) {
            if (photoFile.isUploaded()) {
                done++;
            } else if (next == null) {
                next = photoFile;
            }
        }
        if (next == null) {
            uploading = false;
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        uploading = true;
        final PhotoFile photoFile = next;
        File file = photoFile.getUploadFile();
        if (!file.isFile()) {
            Log.w(TAG, "no such file " + file);
            failed(photoFile);
            return;
        }

        UploadWFImagesApi api = new UploadWFImagesApi(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                // YmUpload_image answers {code:1, url:"..."}; BaseEntity hands over that url.
                String url = result instanceof String ? (String) result : null;
                if (TextUtils.isEmpty(url)) {
                    failed(photoFile);
                    return;
                }
                photoFile.setWebUrl(url);
                uploadNext();
            }

            @Override
            public void onError(Throwable e) {
                failed(photoFile);
            }

            @Override
            public void onCancel() {
                uploading = false;
            }
        }, activity);
        api.setFile(file);
        api.setIsCompre(0);
        api.setIsCutImage(0);
        api.setShowProgress(needProgress);
        api.setDialogTitle("正在上传图片(" + (done + 1) + "/" + photoFiles.size() + ")....");
        if (isWF) {
            HttpWFManager.getInstance().doHttpDeal(api);
        } else {
            HttpManager.getInstance().doHttpDeal(api);
        }
    }

    private void failed(PhotoFile photoFile) {
        uploading = false;
        if (listener != null) {
            listener.onError(photoFile);
        }
    }

    private File getCacheDir() {
        File base = activity != null ? activity.getExternalCacheDir() : null;
        if (base == null && activity != null) {
            base = activity.getCacheDir();
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, "upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Runs on a pool thread. Returns the compressed copy's path, the source path when the picture is
     * small enough already, or null when it cannot be read as an image (the source is then sent).
     */
    private static String compress(String srcPath, File cacheDir) {
        try {
            File src = new File(srcPath);
            if (!src.isFile()) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int degree = readDegree(srcPath);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (longSide <= MAX_SIDE && src.length() <= KEEP_BYTES && degree == 0) {
                return srcPath;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f || degree != 0) {
                Matrix matrix = new Matrix();
                if (scale < 1f) {
                    matrix.postScale(scale, scale);
                }
                if (degree != 0) {
                    matrix.postRotate(degree);
                }
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }

            File out = new File(cacheDir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(srcPath.hashCode()) + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out.length() > 0 ? out.getAbsolutePath() : null;
        } catch (Throwable e) {
            Log.w(TAG, "compress failed for " + srcPath, e);
            return null;
        }
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
