package com.mellavo.manager.widget.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.SCToastUtil;

import java.io.File;

/**
 * Picks one picture for a screen, from the album or the camera. showDialog remembers the listener
 * and starts the chosen app for a result on the calling activity:
 * <ul>
 * <li>album: request code 5, the picture comes back as the result's data Uri;</li>
 * <li>camera: request code 6, the photo is written to FILE_PIC_SCREENSHOT/localTempImageFileName.</li>
 * </ul>
 * The activity then sends the file to CropImageActivity (request code 7), decodes the file whose
 * path that returns, and calls imagePickerListener.onImageGot with the bitmap and the path.
 */
public class SCImagePicker {

    /**
     * Folder of the camera's temporary photo; the same folder the screens save their pictures in.
     */
    public static final String FILE_PIC_SCREENSHOT = BaseActivity.FILE_PIC_SCREENSHOT;

    /**
     * File name of the last photo asked of the camera, inside FILE_PIC_SCREENSHOT. A new name is
     * chosen for each capture.
     */
    public static String localTempImageFileName = "";

    /**
     * The listener of the last showDialog call; the activity calls it once the picture is cropped.
     */
    public static OnImagePickerListener imagePickerListener;

    public interface OnImagePickerListener {
        void onImageGot(Bitmap bitmap, String path);
    }

    public static void showDialog(final Activity activity, OnImagePickerListener listener) {
        imagePickerListener = listener;
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            pickFromCamera(activity);
                        } else {
                            pickFromAlbum(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, 5);
        } catch (ActivityNotFoundException e) {
            SCToastUtil.showToast(activity, "没有找到可用的相册");
        }
    }

    private static void pickFromCamera(Activity activity) {
        File dir = new File(FILE_PIC_SCREENSHOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        localTempImageFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, localTempImageFileName);

        // The camera app gets the file through the app's FileProvider, which newer systems
        // require; a plain file Uri is the fallback when the provider does not cover the folder.
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, "com.mellavo.manager.fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException e) {
            SCToastUtil.showToast(activity, "没有找到可用的相机");
        }
    }
}
