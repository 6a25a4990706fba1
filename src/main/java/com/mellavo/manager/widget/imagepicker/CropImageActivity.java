package com.mellavo.manager.widget.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the picture at the "path" extra as it will be kept and, on confirm, saves it and answers
 * RESULT_OK with the saved file's path in the "path" extra. Back answers RESULT_CANCELED.
 * <p>
 * The picture is read at most MAX_SIDE pixels on its long side and turned upright from its EXIF
 * orientation. The "preference_key_crop" preference picks the shape: 3 (the shop application's ID
 * card and licence pictures) keeps the whole picture, any other value (logos, product pictures)
 * keeps the centred square.
 */
public class CropImageActivity extends BaseActivity {

    private static final int MAX_SIDE = 1080;

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.crop_image)
    ImageView cropImage;

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_crop_image);
        ButterKnife.bind(this);
        title.setText("裁剪图片");
        right.setText("确定");

        String path = getIntent().getStringExtra("path");
        bitmap = path == null ? null : loadBitmap(path);
        if (bitmap == null) {
            SCToastUtil.showToast(this, "图片读取失败，请重新选择");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (PreferenceUtil.readIntValue(this, "preference_key_crop") != 3) {
            bitmap = centerSquare(bitmap);
        }
        cropImage.setImageBitmap(bitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.header_right:
                File file = save(bitmap);
                if (file == null) {
                    SCToastUtil.showToast(this, "图片保存失败");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("path", file.getAbsolutePath());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Decoded with the largest power-of-two reduction that keeps the long side at least MAX_SIDE,
     * then rotated upright. Null when the file is not a picture.
     */
    private Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }

        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // No readable EXIF: the picture is taken as upright.
        }
        if (degrees == 0) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    /**
     * The largest centred square: a 1080x720 picture gives the 720x720 middle.
     */
    private Bitmap centerSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - side) / 2;
        int y = (source.getHeight() - side) / 2;
        return Bitmap.createBitmap(source, x, y, side, side);
    }

    /**
     * Written as JPEG to a new file in the picker's folder, so the original picture is never
     * overwritten. Null when it cannot be written.
     */
    private File save(Bitmap source) {
        File dir = new File(SCImagePicker.FILE_PIC_SCREENSHOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
