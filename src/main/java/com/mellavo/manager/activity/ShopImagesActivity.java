/*
 * Manages a shop's sign images, which are held in a five-slot array where "0" marks an empty slot,
 * and a grid of system images fetched from the server. The slots come from the comma-separated
 * image string of the cached ShopInfo. imageList, the list the grid shows, is rebuilt from the
 * slots, with an add marker appended while fewer than five are filled. A new photo goes from the
 * photo layout click through permissions, the album screen, onActivityResult and PhotoManager's
 * compression and upload to addImage. There the server edit is confirmed, the chosen slot is
 * filled, and updateImages saves and redraws. showLinear, deleteImage and addSystemImage set
 * imageIndex, which the request callbacks read to decide which slot to change.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ImagesAdapter;
import com.mellavo.manager.adapter.SystemImagesAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.SystemImages;
import com.mellavo.manager.http.entry.api.DeleteImageApi;
import com.mellavo.manager.http.entry.api.EditShopImagesApi;
import com.mellavo.manager.http.entry.api.ShopBannerListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.views.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 店铺招牌
 */

public class ShopImagesActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.shop_images_grid)
    GridView shopImagesGrid;
    @Bind(R.id.system_images_grid)
    MyGridView systemImagesGrid;
    @Bind(R.id.add_images_linear)
    LinearLayout addLinear;

    private ImagesAdapter adapter;
    private SystemImagesAdapter systemAdapter;
    private ShopInfo shopInfo;
    /**
     * The list shown in the shop grid: the non-empty slots in order, plus imagesAddStr when fewer
     * than five are filled.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Slot i corresponds to the server field "image" + (i + 1), so slot 0 is "image1".
     */
    private String[] images;
    /**
     * Marker entry for the add tile; getIndex treats it as a request for the first empty slot
     * rather than as an image URL.
     */
    private String imagesAddStr = "2131165558";
    /**
     * -1 means no slot has been chosen; addImage then falls back to slot 0.
     */
    private int imageIndex = -1;
    private PhotoManager photoManager;
    //	选择的图片路径
    private String imagePath;
    //    选择的图片文件
    private File mfile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_images);
        ButterKnife.bind(this);
        imagePath = "";
        title.setText("店铺招牌");
        right.setText("编辑");
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        // For "a.jpg,0,b.jpg,0,0" this gives five slots and an imageList of a.jpg, b.jpg and the
        // add marker.
        images = shopInfo.getImages().split(",");
        for (int i = 0; i < images.length; i++) {
            if (!images[i].equals("0")) {
                imageList.add(images[i]);
            }
        }
        if (imageList.size() < 5) {
            imageList.add(imagesAddStr);
        }
        adapter = new ImagesAdapter(this);
        adapter.setListData(imageList);
        shopImagesGrid.setAdapter(adapter);
        systemAdapter = new SystemImagesAdapter(this);
        systemImagesGrid.setAdapter(systemAdapter);
        photoManager = new PhotoManager(ShopImagesActivity.this,
                new PhotoManager.OnUpLoadImageListener() {

                    @Override
                    public void onSuccess() {
                        // The uploaded files' URLs, joined with commas, are sent as one image
                        // value; with a single album pick this is one URL.
                        imagePath = photoManager.jointWebUrl(",");
                        addImage(imagePath);
                        photoManager.deleteAllFile();
                    }

                    @Override
                    public void onError(PhotoFile file) {
                        // On failure nothing is saved and the slots stay unchanged.
                        SCToastUtil.showToast(context, "图片上传失败！");
                    }
                });
        shopBanner();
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

    public void showLinear(String url) {
        // For the add marker this picks the first empty slot; for an existing URL it picks that
        // URL's slot, so a later upload replaces it.
        imageIndex = getIndex(url);
        right.setText("编辑");
        addLinear.setVisibility(View.VISIBLE);
    }

    @TargetApi(23)
    private void getPermissions() {
        // Below API 23 permissions are granted at install, so the album opens without asking.
        if (Build.VERSION.SDK_INT < 23) {
            gotoAlbum();
        } else {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the permissions not yet granted are requested; if none are missing, the album
            // opens at once.
            if (permissions.size() > 0) {
                String[] permissionArr = new String[permissions.size()];
                permissionArr = permissions.toArray(permissionArr);
                requestPermissions(permissionArr, 127);
            } else {
                gotoAlbum();
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as not granted, so the
        // album is not opened.
        boolean isAllGranted = grantResults.length > 0;

        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            // 如果所有的权限都授予了，则执行下一步操作
            gotoAlbum();
        } else {
            // 提示用户需要开通权限
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    private void gotoAlbum() {
        Intent intent = new Intent(ShopImagesActivity.this, AlbumActivity.class);
        // Asks the album for one image and uses request code 1, the code onActivityResult checks.
        intent.putExtra("number", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {
//        相册选择图片后返回
        if (requestCode == 1) {
            // Result 1 returns one path, and result 2 a list of which only the first entry is
            // used. Any other result code, such as a cancel, queues nothing.
            switch (resultCode) {
                case 1:
                    imagePath = date.getStringExtra("imagePath");
                    break;

                case 2:
//                获取选择的返回图片路径
                    ArrayList<String> list = date
                            .getStringArrayListExtra("imagePaths");
                    if (list.size() > 0) {
                        imagePath = list.get(0);
                    }
                    break;

                default:
                    return;
            }
            // Once compression finishes, reUploadByUnSuccess starts the upload, whose outcome
            // arrives in the onSuccess or onError callbacks set in onCreate.
            mfile = new File(imagePath);
            photoManager.addFile(-1, mfile, true, new PhotoManager.CompressOver() {
                @Override
                public void success() {
                    photoManager.reUploadByUnSuccess();
                }
            });
        }
    }

    private void addImage(final String image) {
        EditShopImagesApi api = new EditShopImagesApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "上传成功");
                // The slot is read when the response arrives, not when the request is sent, so
                // imageIndex must not change while the request is in flight.
                if (imageIndex == -1)
                    imageIndex = 0;
                images[imageIndex] = image;
                updateImages();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setImage(image);
        // Uses the same slot that onNext fills: imageIndex 2 sends "image3", and -1 sends "image1"
        // to match the fallback to slot 0.
        api.setImageValue("image" + (Math.max(imageIndex, 0) + 1));
        HttpManager.getInstance().doHttpDeal(api);
    }

    public void deleteImage(String url) {
        // The slot is found before the request is sent, and onNext marks that same slot empty with
        // "0".
        imageIndex = getIndex(url);
        DeleteImageApi api = new DeleteImageApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "删除成功");
                images[imageIndex] = "0";
                updateImages();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setImage("image" + (imageIndex + 1));
        HttpManager.getInstance().doHttpDeal(api);
    }

    public void addSystemImage(SystemImages si) {
        // A system image already shown in the grid is rejected by comparing its big-image URL.
        if (imageList.contains(si.getBigImg()) == true) {
            SCToastUtil.showToast(context, "您已选择了这张图片");
        } else {
            // Chooses the first empty slot; if all five are filled, imageIndex keeps whatever
            // value it had before.
            for (int i = 0; i < 5; i++) {
                if ("0".equals(images[i])) {
                    imageIndex = i;
                    break;
                }
            }
            addImage(si.getBigImg());
        }
    }

    private void updateImages() {
        // Saves the slots in the same comma form onCreate splits, for example "a,0,b,0,0". The
        // Object[] cast passes the five array entries as separate format arguments.
        ShopDbManager.getInstance(context).updateImages(shopId,
                String.format("%s,%s,%s,%s,%s", (Object[]) images));
        imageList.clear();
        // The adapter's data is cleared before imageList, the same list object, is filled again
        // and passed back.
        adapter.setListData(null);
        for (int i = 0; i < images.length; i++) {
            if (!images[i].equals("0")) {
                imageList.add(images[i]);
            }
        }
        if (imageList.size() < 5) {
            imageList.add(imagesAddStr);
        }
        adapter.setListData(imageList);
    }

    /**
     * Returns the first empty slot for the add marker, or the slot holding exactly that URL; for
     * "a,0,b,0,0", "b" gives 2, the marker gives 1, and an unknown URL gives -1.
     */
    private int getIndex(String url) {
        for (int i = 0; i < 5; i++) {
            if (url.equals(imagesAddStr)) {
                if ("0".equals(images[i]))
                    return i;
            } else {
                if (url.equals(images[i]))
                    return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.shop_images_photo_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Toggles the adapter between select index 0 and 1 and switches the header text
                // between 编辑 and 取消 to match.
                if (adapter.getSelectIndex() == 0) {
                    adapter.setSelectIndex(1);
                    right.setText("取消");
                } else {
                    right.setText("编辑");
                    adapter.setSelectIndex(0);
                }
                break;
            case R.id.shop_images_photo_layout:
                getPermissions();
                break;
        }
    }

    /**
     * Fetches the system images and gives them to the lower grid; addSystemImage then adds a
     * chosen one to the shop's slots.
     */
    private void shopBanner() {
        ShopBannerListApi api = new ShopBannerListApi(new HttpOnNextListener<List<SystemImages>>() {
            @Override
            public void onNext(List<SystemImages> systemImages) {
                systemAdapter.setListData(systemImages);
            }
        }, this);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
