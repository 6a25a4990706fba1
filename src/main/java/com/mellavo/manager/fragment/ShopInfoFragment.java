/*
 * Shows and edits the shop photos of the operator record kept by OperatorDbManager: one business
 * licence image, one shop sign image, up to 9 interior photos and up to 30 attachment photos. The
 * integer mode is set by the control the user tapped and steers the whole flow: pop window, then
 * getPermissions, then gotoAlbum with a request code per mode, then setImage, setConditionImages
 * or setAttachImages with the picked paths, then the shared upload listener. That listener writes
 * comma-joined URLs back to the database and refreshes the views. The host ViewPager comes in
 * through setContainer, and btn_next moves it only when getBundle's checks pass.
 */
package com.mellavo.manager.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.adapter.SelectImageAdapter;
import com.mellavo.manager.db.OperatorDbManager;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.views.MyRecyclerView;
import com.mellavo.manager.widows.IdImagePopWindow;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopInfoFragment extends Fragment {

    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.tv_license)
    TextView tvLicense;
    @Bind(R.id.btn_license_upload)
    TextView btnLicenseUpload;
    @Bind(R.id.iv_font)
    ImageView ivFont;
    @Bind(R.id.tv_font)
    TextView tvFont;
    @Bind(R.id.btn_font_upload)
    TextView btnFontUpload;
    @Bind(R.id.recycler_view)
    MyRecyclerView recyclerView;
    @Bind(R.id.attach_recycler_view)
    MyRecyclerView attachRecyclerView;

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound once and later calls
     * return the same view.
     */
    private View rootView;
    private RxAppCompatActivity activity;
    /**
     * Read from the database when the view is first built. When it is null, initView does not run
     * and getBundle skips its checks.
     */
    private OperatorInfo operatorInfo;
    /**
     * Set through setContainer. btn_next calls setCurrentItem on it, so it must be set before that
     * click.
     */
    private ViewPager container;

    private ProgressDialog pd;

    /**
     * Each mode has its own PhotoManager, so a finished upload is read from the manager that
     * started it.
     */
    private PhotoManager singlePhotoManager;
    private PhotoManager conditionPhotoManager;
    private PhotoManager attachPhotoManager;
    private String licenseUrl;
    private String fontUrl;
    private int selectId;
    private int uploadId;
    /**
     * Comma-joined interior photo URLs. getImages splits this into images, and getBundle sends it
     * on.
     */
    private String imagesUrl;
    /**
     * The interior photo list handed to conditionAdapter. onDeleteImage and getImages change this
     * list in place.
     */
    private ArrayList<String> images = new ArrayList<>();
    private SelectImageAdapter conditionAdapter;

    private ArrayList<String> attachImages = new ArrayList<>();
    private SelectImageAdapter attachAdapter;
    private String attachImageUrl;
    //图片类型--1:单张上传2:商户内景多张上传3:附加资源多张上传
    private int mode = 1;

    /**
     * False for the order statuses listed in initView. It keeps the re-upload buttons hidden,
     * stops taps from opening a pop window, and is passed to both adapters.
     */
    private boolean canUpdate = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an RxAppCompatActivity, or this cast throws ClassCastException.
        activity = (RxAppCompatActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopInfoFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopInfoFragment"); //统计页面
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_shop_info, container, false);
            ButterKnife.bind(this, rootView);

            // Read only once per inflated view. Later changes made here are written to the
            // database and to this fragment's fields; the record is not read again.
            operatorInfo = OperatorDbManager.getInstance(activity).getOperatorInfo();

            singlePhotoManager = new PhotoManager(activity, onUpLoadImageListener);
            singlePhotoManager.setWF(true);

            conditionPhotoManager = new PhotoManager(activity, onUpLoadImageListener);
            // The two batch managers get setNeedProgress(false), and the fragment shows pd itself
            // for their batches.
            conditionPhotoManager.setNeedProgress(false);
            conditionPhotoManager.setWF(true);

            attachPhotoManager = new PhotoManager(activity, onUpLoadImageListener);
            attachPhotoManager.setNeedProgress(false);
            attachPhotoManager.setWF(true);

            pd = new ProgressDialog(activity);
            // Both adapters are created in initView, so modes 2 and 3 need it to have run before
            // gotoAlbum reads their data.
            if (operatorInfo != null) {
                initView();
            }
        }
        return rootView;
    }

    /**
     * Every IdImagePopWindow uses this listener. Choosing a source starts the permission check,
     * and gotoAlbum then reads mode to pick the album request.
     */
    private IdImagePopWindow.OnSelectListener onSelectListener = new IdImagePopWindow.OnSelectListener() {
        @Override
        public void onSelect() {
            getPermissions();
        }
    };

    /**
     * canUpdate must be computed first, because the image setters and both adapters read it.
     */
    private void initView() {
        // 以下订单状态不可再修改图片
        canUpdate = !(operatorInfo.getOrderStatus() == 200 |
                operatorInfo.getOrderStatus() == 21 |
                operatorInfo.getOrderStatus() == 31 |
                operatorInfo.getOrderStatus() == 40 | operatorInfo.getOrderStatus() == 41);

        licenseUrl = operatorInfo.getBusinessLicenceImage();
        setBusinessLicenceImage();

        fontUrl = operatorInfo.getShopSignImage();
        setShopSignImage();

        // The interior grid is capped at 9 images, and canUpdate goes to the adapter.
        conditionAdapter = new SelectImageAdapter(activity, images, new SelectImageAdapter.OnImageClickAndDeleteListener() {
            @Override
            public void onClickImage(String url, int position) {

            }

            @Override
            public void onDeleteImage(String url, int position) {
                // Only the first entry equal to url is removed, so other copies of a duplicated
                // URL stay.
                for (Iterator<String> iterator = images.iterator(); iterator.hasNext(); ) {
                    String image = iterator.next();
                    if (TextUtils.equals(url, image)) {
                        iterator.remove();
                        break;
                    }
                }

                // The joined string is rebuilt from the entries left. For example, [a, b, c] with
                // b deleted gives "a,c", and an emptied list stores an empty string.
                imagesUrl = "";
                if (images.size() > 0) {
                    imagesUrl = images.get(0);
                    for (int i = 1; i < images.size(); i++) {
                        imagesUrl += "," + images.get(i);
                    }
                }
                OperatorDbManager.getInstance(activity).updateShopConditionImages(imagesUrl);
            }

            @Override
            public void onAddImage() {
                // mode 2 sends the next album request and upload to the interior list.
                mode = 2;
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), ivFont, IdImagePopWindow.SHOP_INSIDE, onSelectListener);
                }
            }
        }, 9, canUpdate);

        // Four images per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(conditionAdapter);

        attachAdapter = new SelectImageAdapter(activity, attachImages, new SelectImageAdapter.OnImageClickAndDeleteListener() {
            @Override
            public void onClickImage(String url, int position) {

            }

            @Override
            public void onDeleteImage(String url, int position) {
                // Same first-match removal as the interior list, applied to the attachments.
                for (Iterator<String> iterator = attachImages.iterator(); iterator.hasNext(); ) {
                    String image = iterator.next();
                    if (TextUtils.equals(url, image)) {
                        iterator.remove();
                        break;
                    }
                }

                attachImageUrl = "";
                if (attachImages.size() > 0) {
                    attachImageUrl = attachImages.get(0);
                    for (int i = 1; i < attachImages.size(); i++) {
                        attachImageUrl += "," + attachImages.get(i);
                    }
                }
                OperatorDbManager.getInstance(activity).updateAttachImages(attachImageUrl);
            }

            @Override
            public void onAddImage() {
                // mode 3 sends the next album request and upload to the attachment list.
                mode = 3;
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), ivFont, IdImagePopWindow.ATTACH_IMAGE, onSelectListener);
                }
            }
        }, 30, canUpdate);

        attachRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        attachRecyclerView.setAdapter(attachAdapter);

        // The stored strings are loaded only after both adapters exist, because getImages and
        // getAttachImages pass their lists to them.
        imagesUrl = operatorInfo.getShopConditionImages();
        getImages();

        attachImageUrl = operatorInfo.getAttachImages();
        getAttachImages();
    }

    /**
     * Splits imagesUrl into images and keeps at most the first 9 entries. A string with 11 URLs
     * gives 9 list items, while imagesUrl still holds all 11. An empty imagesUrl leaves images as
     * it is.
     */
    private void getImages() {
        if (!TextUtils.isEmpty(imagesUrl)) {
            String[] arr = imagesUrl.split(",");
            images.clear();
            for (int i = 0; i < (arr.length < 9 ? arr.length : 9); i++) {
                images.add(arr[i]);
            }
            conditionAdapter.setData(images);
        }
    }

    /**
     * Same as getImages with a cap of 30. For example, 32 stored URLs give 30 list items.
     */
    private void getAttachImages() {
        if (!TextUtils.isEmpty(attachImageUrl)) {
            String[] arr = attachImageUrl.split(",");
            attachImages.clear();
            for (int i = 0; i < (arr.length < 30 ? arr.length : 30); i++) {
                attachImages.add(arr[i]);
            }
            attachAdapter.setData(attachImages);
        }
    }

    @OnClick({R.id.iv_license, R.id.iv_font, R.id.btn_next})
    public void onViewClicked(View view) {
        // selectId is only written here; setImage keeps it for onSuccess to tell the licence from
        // the shop sign in mode 1.
        selectId = view.getId();
        switch (selectId) {
            case R.id.iv_license:
                mode = 1;
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), view, IdImagePopWindow.SHOP_LICENSE, onSelectListener);
                }
                break;
            case R.id.iv_font:
                mode = 1;
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), view, IdImagePopWindow.SHOP_FACADE, onSelectListener);
                }
                break;
            case R.id.btn_next:
                // getBundle is used here only for its checks: on failure it shows a toast and
                // returns null. The bundle it builds is not kept.
                if (getBundle() != null) {
                    container.setCurrentItem(2);
                }
                break;
        }
    }
    /**
     * The pager this fragment sits in. btn_next needs it to be set.
     */
    public void setContainer(ViewPager container) {
        this.container = container;
    }

    /**
     * All three PhotoManagers report to this one listener, so onSuccess tells them apart only by
     * mode and, for mode 1, by uploadId, the slot taken when the upload started.
     */
    private PhotoManager.OnUpLoadImageListener onUpLoadImageListener = new PhotoManager.OnUpLoadImageListener() {
        @Override
        public void onSuccess() {
            // For mode 1, uploadId decides which of the two single images gets the URL.
            if (mode == 1) {
                switch (uploadId) {
                    case R.id.iv_license:
                        // setImage empties this manager before each add, so the joined URLs come
                        // from the latest pick.
                        licenseUrl = singlePhotoManager.jointWebUrl(",");
                        OperatorDbManager.getInstance(activity).updateBusinessLicenceImage(licenseUrl);
                        setBusinessLicenceImage();
                        break;
                    case R.id.iv_font:
                        fontUrl = singlePhotoManager.jointWebUrl(",");
                        OperatorDbManager.getInstance(activity).updateShopSignImage(fontUrl);
                        setShopSignImage();
                        break;
                }
            } else if (mode == 2) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // New URLs are added after the old ones. For example, "a,b" plus an upload that
                // joins to "c,d" gives "a,b,c,d". getImages then cuts the list to 9, and the
                // stored string keeps all of them.
                if (TextUtils.isEmpty(imagesUrl)) {
                    imagesUrl = conditionPhotoManager.jointWebUrl(",");
                } else {
                    imagesUrl += "," + conditionPhotoManager.jointWebUrl(",");
                }
                OperatorDbManager.getInstance(activity).updateShopConditionImages(imagesUrl);
                getImages();
                conditionAdapter.setData(images);
            } else if (mode == 3) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Same append rule as mode 2, with getAttachImages cutting the list to 30.
                if (TextUtils.isEmpty(attachImageUrl)) {
                    attachImageUrl = attachPhotoManager.jointWebUrl(",");
                } else {
                    attachImageUrl += "," + attachPhotoManager.jointWebUrl(",");
                }
                OperatorDbManager.getInstance(activity).updateAttachImages(attachImageUrl);
                getAttachImages();
                attachAdapter.setData(attachImages);
            }
        }

        @Override
        public void onError(PhotoFile file) {
            // The failure toast shows only while pd is up.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                SCToastUtil.showToast(activity, "图片上传失败，请重试");
            }
        }
    };

    /**
     * Does nothing when the URL is empty. Otherwise it loads the image with ic_empty as
     * placeholder and error drawable, hides the hint text, and shows the re-upload button if
     * editing is allowed.
     */
    private void setBusinessLicenceImage() {
        if (!TextUtils.isEmpty(licenseUrl)) {
            Glide.with(activity).load(licenseUrl).centerCrop().error(R.drawable.ic_empty).placeholder(R.drawable.ic_empty).into(ivLicense);
            tvLicense.setVisibility(View.GONE);
            if (canUpdate) {
                btnLicenseUpload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as setBusinessLicenceImage, for the shop sign views.
     */
    private void setShopSignImage() {
        if (!TextUtils.isEmpty(fontUrl)) {
            Glide.with(activity).load(fontUrl).centerCrop().error(R.drawable.ic_empty).placeholder(R.drawable.ic_empty).into(ivFont);
            tvFont.setVisibility(View.GONE);
            if (canUpdate) {
                btnFontUpload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The checks apply only when operatorInfo exists and its promoter info is empty; otherwise the
     * bundle is built whatever is missing. The first failing check picks the toast, so a missing
     * licence is reported even when the interior photos are also short.
     */
    public Bundle getBundle() {
        if (operatorInfo != null && TextUtils.isEmpty(operatorInfo.getPromoterInfo())) {
            if (TextUtils.isEmpty(licenseUrl)) {
                SCToastUtil.showToast(activity, "请上传营业执照照片");
                return null;
            } else if (TextUtils.isEmpty(fontUrl)) {
                SCToastUtil.showToast(activity, "请上传店铺门面照片");
                return null;
            } else if (images.size() < 5) {
                SCToastUtil.showToast(activity, "请至少上传5张商户内景照片");
                return null;
            } else if (TextUtils.isEmpty(imagesUrl)) {
                SCToastUtil.showToast(activity, "请重新上传商户内景照片");
                return null;
            }
        }

        // Values may be null or empty when the checks were skipped. The keys must match what the
        // reader of this bundle expects.
        Bundle bundle = new Bundle();
        bundle.putString("extra_license", licenseUrl);
        bundle.putString("extra_shop_image", fontUrl);
        bundle.putString("extra_images", imagesUrl);
        bundle.putString("extra_attach_images", attachImageUrl);

        return bundle;
    }

    //获取相册权限
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below Android M, permissions are granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();

            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Requests only the permissions still missing. The album then opens from
            // onRequestPermissionsResult once they are granted.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = grantResults.length > 0;
        // Any denied entry blocks the album, and so does an empty grantResults. The request code
        // is not checked.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
            }
        }

        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(activity, "使用相册需开通此权限");
        }
    }

    /**
     * Picks the album request by mode: 1001 for one image, 1002 for up to 9 interior photos, 1003
     * for up to 30 attachments. The activity starts each request, so the results are delivered to
     * the activity.
     */
    private void gotoAlbum() {
        if (mode == 1) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("number", 1);
            activity.startActivityForResult(intent, 1001);
        } else if (mode == 2) {
            // Counts the entries that contain the marker string and sends that count as imageSize
            // next to the cap.
            int num = 0;
            for (String url : conditionAdapter.getData()) {
                if (url.contains("YM0000")) {
                    num++;
                }
            }
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("number", 9);
            intent.putExtra("imageSize", num);
            activity.startActivityForResult(intent, 1002);
        } else if (mode == 3) {
            int num = 0;
            for (String url : attachAdapter.getData()) {
                if (url.contains("YM0000")) {
                    num++;
                }
            }
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("number", 30);
            intent.putExtra("imageSize", num);
            activity.startActivityForResult(intent, 1003);
        }
    }

    /**
     * Starts a one-file upload for the current mode. The manager's files are cleared, the picked
     * path is added, and reUploadByUnSuccess sends it once compression ends. The result arrives in
     * onUpLoadImageListener.
     */
    public void setImage(String path) {
        if (mode == 1) {
            // selectId can change with the next tap before the upload reports back, so the slot is
            // copied now.
            uploadId = selectId;
            singlePhotoManager.deleteAllFile();
            singlePhotoManager.addFile(-1, new File(path), true, new PhotoManager.CompressOver() {
                @Override
                public void success() {
                    singlePhotoManager.reUploadByUnSuccess();
                }
            });
        } else if (mode == 2) {
            conditionPhotoManager.deleteAllFile();
            conditionPhotoManager.addFile(-1, new File(path), true, new PhotoManager.CompressOver() {
                @Override
                public void success() {
                    conditionPhotoManager.reUploadByUnSuccess();
                }
            });
        } else if (mode == 3) {
            attachPhotoManager.deleteAllFile();
            attachPhotoManager.addFile(-1, new File(path), true, new PhotoManager.CompressOver() {
                @Override
                public void success() {
                    attachPhotoManager.reUploadByUnSuccess();
                }
            });
        }
    }

    /**
     * Batch upload for the interior grid. mode is not set here, so onSuccess handles the result as
     * interior photos only if onAddImage set mode 2. pd comes from onCreateView, which must have
     * run first.
     */
    public void setConditionImages(List<String> selectPaths) {
        pd.setMessage("正在上传商户内景照片...");
        if (!pd.isShowing()) {
            pd.show();
        }
        // Old files are cleared so the joined URLs in onSuccess cover only this batch.
        conditionPhotoManager.deleteAllFile();
        conditionPhotoManager.addFiles(selectPaths, new PhotoManager.CompressOver() {
            @Override
            public void success() {
                conditionPhotoManager.reUploadByUnSuccess();
            }
        });
    }

    /**
     * Batch upload for the attachments. It relies on mode 3 having been set by the attachment
     * adapter's onAddImage, and on pd from onCreateView.
     */
    public void setAttachImages(List<String> selectPaths) {
        pd.setMessage("正在上传附加资源照片...");
        if (!pd.isShowing()) {
            pd.show();
        }
        // Clearing first keeps earlier batches out of the URLs that onSuccess appends.
        attachPhotoManager.deleteAllFile();
        attachPhotoManager.addFiles(selectPaths, new PhotoManager.CompressOver() {
            @Override
            public void success() {
                attachPhotoManager.reUploadByUnSuccess();
            }
        });
    }

}
