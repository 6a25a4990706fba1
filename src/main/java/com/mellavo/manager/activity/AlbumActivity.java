/*
 * Shows device images from the media store in a four-column grid, with a placeholder entry at
 * position 0 whose child view starts the camera, and lets the user pick up to a limited count. On
 * done, each selected image is copied to a file from getImageFile, and the copies' paths and the
 * selected positions are returned with result code 2 and also broadcast locally. A successful
 * camera capture instead returns its file path with result code 1. The adapter holds the
 * selection, while this activity holds the photo list and the copied paths.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.AlbumAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.header_right)
    TextView headerRight;
    @Bind(R.id.photo_list)
    RecyclerView photoList;

    private AlbumAdapter adapter;
    /**
     * Inserted at index 0 of photos, so selected positions, which index into photos, count this
     * entry too.
     */
    private String addImage = "photo_ico";
    private List<String> photos = new ArrayList<>();
    /**
     * Path of the file the camera is told to write; it is set before the capture starts and
     * returned from onActivityResult.
     */
    private String imagePath = "";
    private int imageSize = 0;// 原来的图片数量
    private int number = 0;// 允许选择的图片数量
    /**
     * Replaced in onCreate by the intent's "select" extra, which may be null; it is given to the
     * adapter only when it is non-null.
     */
    private List<Integer> selectList = new ArrayList<>();//用来保存选择的位置
    /**
     * Destination paths of the copies that succeeded, in the order the selection list is walked.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_album);

        ButterKnife.bind(this);
        headerTitle.setText("相册");
        headerRight.setText("完成");

        imageSize = getIntent().getIntExtra("imageSize", 0);
        number = getIntent().getIntExtra("number", 0);
        selectList = getIntent().getIntegerArrayListExtra("select");

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoList.setLayoutManager(manager);
        adapter = new AlbumAdapter(photos);
        if (selectList != null) {
            adapter.setSelectList(selectList);
        }
        // The adapter gets the remaining slots, so number 9 with imageSize 3 allows 6 more picks.
        adapter.setNumber(number - imageSize);
        photoList.setAdapter(adapter);
        photoList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add_relative child starts the camera; plain item clicks do nothing
                // here.
                if (view.getId() == R.id.add_relative) {
                    Intent data = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 设置拍照意图
                    // The grant flags let the camera app write through the content URI that
                    // FileProvider issues for the local file.
                    data.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File file = getImageFile();
                    Uri uri = FileProvider.getUriForFile(context, "com.mellavo.manager.fileprovider", file);
                    imagePath = file.getAbsolutePath();
                    data.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // onActivityResult matches this request code 1.
                    startActivityForResult(data, 1);// 开启拍照
                }
            }
        });

        buildImagesBucketList();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面统计
         * 页面的路径或者名称(String)
         */
        MobclickAgent.onPageStart("AlbumActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlbumActivity");
        MobclickAgent.onPause(this);
    }

    private void buildImagesBucketList() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        // 构造cursor
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);

        // moveToFirst is false for an empty result, so the loop is skipped and only the
        // placeholder ends up in photos.
        if (cursor.moveToFirst()) {
            int photoPATHIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            do {
                String _id = cursor.getString(photoPATHIndex);

                // 判断文件是否存在
                File file = new File(_id);
                // File.length returns 0 both for a missing file and for an empty one, so both
                // kinds are left out.
                if (file.length() != 0) {
                    photos.add(_id);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // 调整顺序
        Collections.reverse(photos);
        photos.add(0, addImage);

        adapter.setNewData(photos);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                List<Integer> lists = adapter.getSelectList();
                for (Integer select : lists) {
                    // Entries below 0 are skipped, and the rest are positions in photos; each copy
                    // target comes from a fresh getImageFile call.
                    if (select > -1) {
                        copyFile(photos.get(select), getImageFile().getAbsolutePath());
                    }
                }
                Intent data = new Intent();
                // imagePaths holds only the copies that succeeded, so it can be shorter than the
                // selection list sent with it.
                data.putExtra("imagePaths", (Serializable) imagePaths);
                data.putExtra("select", (Serializable) lists);
                // ImagePW's 相册 starts the album without a result: its screen hears the copies as "productImages"
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("productImages").putExtra("images", TextUtils.join(",", imagePaths)));
                // Result code 2 marks a gallery pick, as against 1 for a camera capture.
                setResult(2, data);
                finish();
                break;
        }
    }

    /**
     * @param fromFile
     * @param toFile   1,判断原文件是否存在 2，复制文件
     */
    private void copyFile(String fromFile, String toFile) {
        // Any exception is printed and swallowed, so a failed copy just leaves its path out of
        // imagePaths.
        try {
            File file = new File(fromFile);
            if (file.exists()) {
                InputStream fosfrom = new FileInputStream(fromFile);
                FileOutputStream fosto = null;
                try {
                    fosto = new FileOutputStream(toFile);
                    byte bt[] = new byte[1444];
                    int c;
                    // Only the c bytes each read returned are written, since the last chunk is
                    // usually shorter than the buffer.
                    while ((c = fosfrom.read(bt)) != -1) {
                        fosto.write(bt, 0, c);
                    }
                } finally {
                    // The nested finally blocks still close the output even when closing the input
                    // throws.
                    try {
                        fosfrom.close();
                    } finally {
                        if (fosto != null) {
                            fosto.close();
                        }
                    }
                }
                // Reached only after the copy loop and both closes finish without throwing.
                imagePaths.add(toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the album open, and only RESULT_OK for request 1 returns the
        // camera file path with result code 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imagePath);
                setResult(1, intent);
                finish();
            }
        }
    }
}
