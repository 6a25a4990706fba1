/*
 * Shows the front, back and hand image slots of the stored operator record, lets the user replace
 * each one, and checks that all are present before moving the pager on. onCreateView reads the
 * record from OperatorDbManager, decides whether editing is allowed and loads any saved URLs into
 * the slots. Tapping a slot opens IdImagePopWindow, whose selection runs the permission check and
 * then opens AlbumActivity. The chosen path comes back through setImage, which uploads it with
 * PhotoManager, and onSuccess writes the new URL to its field and to the database and redraws that
 * slot. selectId and uploadId carry the slot across these asynchronous steps.
 */
package com.mellavo.manager.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.mellavo.manager.db.OperatorDbManager;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.widows.IdImagePopWindow;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class OperatorFragment extends Fragment {

    @Bind(R.id.iv_font)
    ImageView ivFont;
    @Bind(R.id.tv_font)
    TextView tvFont;
    @Bind(R.id.btn_font_upload)
    TextView btnFontUpload;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.btn_back_upload)
    TextView btnBackUpload;
    @Bind(R.id.iv_hand)
    ImageView ivHand;
    @Bind(R.id.tv_hand)
    TextView tvHand;
    @Bind(R.id.btn_hand_upload)
    TextView btnHandUpload;
    /**
     * Cast from getActivity in onCreate, so the host must be an RxAppCompatActivity or the cast
     * throws.
     */
    private RxAppCompatActivity activity;
    private View rootView;
    /**
     * Set only through setContainer and used only by btn_next, so it must be set before that
     * button is tapped.
     */
    private ViewPager container;
    /**
     * The three URL fields start from the record in initView, are replaced on each successful
     * upload, and are what getBundle validates and returns.
     */
    private String fontUrl;
    private String backUrl;
    private String handUrl;
    private OperatorInfo operatorInfo;
    /**
     * Id of the last tapped view, including btn_next; setImage copies it into uploadId.
     */
    private int selectId;
    private int uploadId;
    private PhotoManager photoManager;

    /**
     * Starts true and changes only in initView, so with no stored record every slot stays
     * editable.
     */
    private boolean canUpdate = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (RxAppCompatActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OperatorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OperatorFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built once and cached, so later calls return the same view without binding
        // again or reloading the record.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_operator, container, false);
            ButterKnife.bind(this, rootView);
            // When no record is stored, initView is skipped and the slots keep their layout
            // defaults.
            operatorInfo = OperatorDbManager.getInstance(activity).getOperatorInfo();
            photoManager = new PhotoManager(activity, new PhotoManager.OnUpLoadImageListener() {
                @Override
                public void onSuccess() {
                    // uploadId holds the slot id taken when the upload started. The upload result
                    // goes to the matching slot and is ignored for any other id, including btn_next.
                    switch (uploadId) {
                        case R.id.iv_font:
                            fontUrl = photoManager.jointWebUrl(",");
                            OperatorDbManager.getInstance(activity).updateFrontImage(fontUrl);
                            setIdFrontImage();
                            break;
                        case R.id.iv_back:
                            backUrl = photoManager.jointWebUrl(",");
                            OperatorDbManager.getInstance(activity).updateBackImage(backUrl);
                            setIdBackImage();
                            break;
                        case R.id.iv_hand:
                            handUrl = photoManager.jointWebUrl(",");
                            OperatorDbManager.getInstance(activity).updatePersonalImage(handUrl);
                            setIdPersonalImage();
                            break;
                    }
                }
                @Override
                public void onError(PhotoFile photoFile) {}
            });

            photoManager.setWF(true);
            //初始化布局
            if (operatorInfo != null) {
                initView();
            }
        }
        return rootView;
    }

    private void initView() {
       // Editing is allowed unless the order status is one of 200, 21, 31, 40 or 41. For status 21
       // the result is false, so the upload buttons stay hidden and taps on the slots open
       // nothing.
       canUpdate = operatorInfo.getOrderStatus() !=200 & operatorInfo.getOrderStatus() != 21 & operatorInfo.getOrderStatus()!= 31
       & operatorInfo.getOrderStatus()!=40 & operatorInfo.getOrderStatus()!=41 ;
        fontUrl = operatorInfo.getIdFrontImage();
        backUrl = operatorInfo.getIdBackImage();
        handUrl = operatorInfo.getIdPersonalImage();
            setIdFrontImage();
            setIdBackImage();
            setIdPersonalImage();

    }

    private void setIdFrontImage() {
        // Runs only for a non-empty URL; an empty one leaves the slot as it was, and nothing here
        // hides the caption again or hides the upload button once shown.
        if (!TextUtils.isEmpty(fontUrl)) {
            Glide.with(activity)
                    .load(fontUrl)
                    .centerCrop()
                    .error(R.drawable.ic_empty)
                    .placeholder(R.drawable.ic_empty)
                    .into(ivFont);

            tvFont.setVisibility(View.GONE);
            // The upload button appears only when editing is allowed, even when an image is
            // loaded.
            if (canUpdate){
                btnFontUpload.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setIdBackImage() {
        if (!TextUtils.isEmpty(backUrl)) {
            Glide.with(activity)
                    .load(backUrl)
                    .centerCrop()
                    .error(R.drawable.ic_empty)
                    .placeholder(R.drawable.ic_empty)
                    .into(ivBack);
            tvBack.setVisibility(View.GONE);
            if (canUpdate){
                btnBackUpload.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setIdPersonalImage() {
        if (!TextUtils.isEmpty(handUrl)) {
            Glide.with(activity)
                    .load(handUrl)
                    .centerCrop()
                    .error(R.drawable.ic_empty)
                    .placeholder(R.drawable.ic_empty)
                    .into(ivHand);
            tvHand.setVisibility(View.GONE);
            if (canUpdate){
                btnHandUpload.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.iv_font, R.id.iv_back, R.id.iv_hand,R.id.btn_next})
    public void onViewClicked(View view) {
        // Stored before the popup opens so setImage can tie the upload to this slot.
        selectId = view.getId();
        // The three slot cases open the popup only when canUpdate is true; otherwise the tap just
        // records selectId.
        switch (view.getId()) {
            case R.id.iv_font:
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), view, IdImagePopWindow.FRONT, onSelectListener);
                }
                break;
            case R.id.iv_back:
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), view, IdImagePopWindow.BACK, onSelectListener);
                }
                break;
            case R.id.iv_hand:
                if (canUpdate) {
                    new IdImagePopWindow(getActivity(), view, IdImagePopWindow.HAND, onSelectListener);
                }
                break;

           case R.id.btn_next:
                // getBundle is used here only as a check: when it shows a toast and returns null
                // the pager stays on this page, and otherwise the bundle is discarded and page 1
                // is shown.
                if (getBundle() != null) {
                    container.setCurrentItem(1);
                }
                break;
        }
    }

    private IdImagePopWindow.OnSelectListener onSelectListener = new IdImagePopWindow.OnSelectListener() {
        @Override
        public void onSelect() {
            // Every selection takes the same route, through the permission check and then to the
            // album.
            getPermissions();
        }
    };

    public void setContainer(ViewPager container) {
        this.container = container;
    }

    @TargetApi(23)
    private void getPermissions() {
        // Below API 23 these permissions are granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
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
            // Only permissions not yet granted are requested; when all three are granted already,
            // the album opens without a prompt.
            if (permissions.size() > 0) {
                // The answer arrives in onRequestPermissionsResult, which opens the album only
                // when every requested permission was granted.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial blocks the album. An empty grantResults (an interrupted request) counts as denied.
        boolean isAllGranted = grantResults.length > 0;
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


    private void gotoAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("number", 1);
        // Started from the activity, so result code 1000 is delivered to the activity's
        // onActivityResult rather than to this fragment's.
        activity.startActivityForResult(intent, 1000);

    }

    public void setImage(String url) {
        // Copying selectId now ties the upload to the slot tapped before the album opened, even if
        // another view is tapped while the upload runs.
        uploadId = selectId;
        // Clears earlier files so that onSuccess joins URLs only from this upload.
        photoManager.deleteAllFile();
        photoManager.addFile(-1, new File(url), true, new PhotoManager.CompressOver() {
            @Override
            public void success() {
                // Upload starts only after compression of the added file has finished, from this
                // callback.
                photoManager.reUploadByUnSuccess();
            }
        });
    }

    public Bundle getBundle() {
        // The three URLs are required only when a record exists and its promoter info is empty.
        // With promoter info present or no record at all, the bundle is returned even if some URLs
        // are null.
        if (operatorInfo != null &&TextUtils.isEmpty(operatorInfo.getPromoterInfo())){
            // Checks run front, back, hand, so only the first missing image is reported.
            if (TextUtils.isEmpty(fontUrl)) {
                SCToastUtil.showToast(activity, "请先上传身份证正面照片");
                return null;
            }
            if (TextUtils.isEmpty(backUrl)) {
                SCToastUtil.showToast(activity, "请先上传身份证反面照片");
                return null;
            }
            if (TextUtils.isEmpty(handUrl)) {
                SCToastUtil.showToast(activity, "请先上传手持身份证照片");
                return null;
            }
        }

        // Each URL is stored under its own key, and a URL that is null is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("extra_font_url", fontUrl);
        bundle.putString("extra_back_url", backUrl);
        bundle.putString("extra_hand_url", handUrl);
        return bundle;
    }

}
