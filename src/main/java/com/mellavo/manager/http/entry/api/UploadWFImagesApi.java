/*
 * Uploads one image file as a multipart request and expects a WfUrl result. getObservable wraps
 * the file as a part named "file" and adds three text parts: the compress flag, the crop flag and
 * the file name. All of these go to HttpService.uploadWFImages.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WfUrl;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class UploadWFImagesApi extends BaseEntity<WfUrl> {


    //上传文件
    private File file;

    //Integer	是否压缩图片	否	1压缩	0不压缩
    private Integer isCompre;

    //Integer	是否裁剪	否	1裁剪	0不裁剪
    private Integer isCutImage;

    public void setFile(File file) {
        this.file = file;
    }

    public void setIsCompre(Integer isCompre) {
        this.isCompre = isCompre;
    }

    public void setIsCutImage(Integer isCutImage) {
        this.isCutImage = isCutImage;
    }

    public UploadWFImagesApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在上传图片....");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        // file must be set before this runs, because file.getName() is called on it below. The
        // part is always declared as image/jpeg, whatever format the file actually has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The flags become text through + "", so 1 becomes "1". A flag that was never set stays a
        // null Integer and becomes the text "null".
        return iService.uploadWFImages(
                RequestBody.create(MediaType.parse("multipart/form-data"), isCompre + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), isCutImage + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), file.getName()), body);
    }

}
