/*
 * Collects a merchant's payment-account details (Alipay, bank account, contact person, phone,
 * email) plus a bank-card front photo. onCreateView inflates and binds the layout once, loads the
 * stored operator info and, if there is any, fills the form and locks it for certain order
 * statuses via initView. Tapping the card image checks camera and storage permissions, then opens
 * the album through the host activity. The chosen path comes back through setImage, which
 * compresses and uploads it, and the upload listener saves and shows the resulting URL. onPause
 * writes every field to the local database, and getBundle validates and packages the fields for
 * submission.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.OperatorDbManager;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 收款账户
 */
public class GatheringAccountFragment extends Fragment {

    @Bind(R.id.et_alipay)
    EditText etAlipay;
    @Bind(R.id.et_alipay_person_name)
    EditText etAlipayPersonName;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.et_card_image)
    ImageView etCardImage;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_account_name)
    EditText etAccountName;
    @Bind(R.id.et_open_bank_site)
    EditText etOpenBankSite;
    @Bind(R.id.et_business_simple_name)
    EditText etBusinessSimpleName;
    @Bind(R.id.et_contact_person_name)
    EditText etContactPersonName;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_contact_phone_num)
    EditText etContactPhoneNum;
    @Bind(R.id.btn_next)
    TextView btnNext;

    /**
     * Set in onCreate by casting the host, so this fragment must be hosted by an
     * RxAppCompatActivity or the cast throws.
     */
    private RxAppCompatActivity activity;
    /**
     * Kept across calls so a repeated onCreateView returns the same view without inflating or
     * binding again, which keeps any text already typed.
     */
    private View rootView;
    private PhotoManager photoManager;
    /**
     * Starts empty so validateInput rejects the form until an upload succeeds or initView loads a
     * stored image URL.
     */
    private String bankFontImage = "";
    private OperatorInfo operatorInfo;

    /**
     * Defaults to true so the form stays editable when no operator info is stored; initView sets
     * it false for the locked statuses.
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
        MobclickAgent.onPageStart("GatheringAccountFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GatheringAccountFragment");
        // Saves the current text and image URL on every pause, so edits survive leaving the page
        // even if they were never submitted.
        OperatorDbManager.getInstance(activity).updateOtherInfo(etAlipay.getText().toString(), etEmail.getText().toString(), etBankName.getText().toString(), etAccountName.getText().toString(), etCardNum.getText().toString(), etOpenBankSite.getText().toString(), etAlipayPersonName.getText().toString(),
                etContactPersonName.getText().toString(), etContactPhoneNum.getText().toString(), etBusinessSimpleName.getText().toString(), bankFontImage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and listener setup happen only on the first call; later calls reuse
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_gathering, container, false);
            ButterKnife.bind(this, rootView);
            operatorInfo = OperatorDbManager.getInstance(activity).getOperatorInfo();
            photoManager = new PhotoManager(activity, new PhotoManager.OnUpLoadImageListener() {
                @Override
                public void onSuccess() {
                    // setImage clears earlier files before adding one, so the comma-joined URL
                    // normally holds a single address; it is written to the database at once and
                    // shown in the card image.
                    bankFontImage = photoManager.jointWebUrl(",");
                    OperatorDbManager.getInstance(activity).updateBankFrontImage(bankFontImage);
                    Glide.with(activity).load(bankFontImage).centerCrop().into(etCardImage);
                }

                @Override
                public void onError(PhotoFile errorFile) {

                }
            });
            photoManager.setWF(true);

            // With no stored operator info the fields stay empty and canUpdate keeps its default
            // of true.
            if (operatorInfo != null) {
                initView();
            }
        }
        return rootView;
    }

    @OnClick(R.id.et_card_image)
    public void onViewClicked(View view) {
        // When canUpdate is false, taps on the card image do nothing, because the image view
        // itself is never disabled.
        if (canUpdate) {
            getPermissions();
        }
    }

    /**
     * init view
     */
    private void initView() {
        // The non-short-circuit & gives the same result as && here. For example, status 21 makes
        // one comparison false, so canUpdate is false; status 10 passes all five, so canUpdate is
        // true.
        canUpdate = operatorInfo.getOrderStatus() != 200
                & operatorInfo.getOrderStatus() != 21
                & operatorInfo.getOrderStatus() != 31
                & operatorInfo.getOrderStatus() != 40
                & operatorInfo.getOrderStatus() != 41;
        btnNext.setEnabled(canUpdate);
        if (operatorInfo.getOrderStatus() == 200) { //审核成功
            btnNext.setText("审核已通过");
        } else if (operatorInfo.getOrderStatus() == 21) { //审核中
            btnNext.setText("正在审核资料");
        } else if (operatorInfo.getOrderStatus() == 31
                || operatorInfo.getOrderStatus() == 40
                || operatorInfo.getOrderStatus() == 41) { //修改待审核
                btnNext.setText("正在验证资料");
        } else {
            btnNext.setText("提交审核资料");
        }

        // The same five statuses select the grey background; this list must match the one that
        // sets canUpdate, or the button's look and its enabled state will disagree.
        btnNext.setBackgroundResource(operatorInfo.getOrderStatus() == 200
                || operatorInfo.getOrderStatus() == 21
                || operatorInfo.getOrderStatus() == 31
                || operatorInfo.getOrderStatus() == 40
                || operatorInfo.getOrderStatus() == 41 ? R.drawable.btn_bg_black_d5_radius2 : R.drawable.btn_red_selector);

        etAlipay.setEnabled(canUpdate);
        etEmail.setEnabled(canUpdate);
        etBankName.setEnabled(canUpdate);
        etAccountName.setEnabled(canUpdate);
        etCardNum.setEnabled(canUpdate);
        etOpenBankSite.setEnabled(canUpdate);
        etAlipayPersonName.setEnabled(canUpdate);
        etContactPersonName.setEnabled(canUpdate);
        etContactPhoneNum.setEnabled(canUpdate);
        etBusinessSimpleName.setEnabled(canUpdate);

        etAlipay.setText(operatorInfo.getAlipayAccount());
        etEmail.setText(operatorInfo.getContactEmail());
        etBankName.setText(operatorInfo.getBankName());
        etAccountName.setText(operatorInfo.getBankAccountName());
        etCardNum.setText(operatorInfo.getBankAccountNo());
        etOpenBankSite.setText(operatorInfo.getBankLocation());
        etAlipayPersonName.setText(operatorInfo.getAlipayPersonName());
        etContactPersonName.setText(operatorInfo.getContactPersonName());
        etContactPhoneNum.setText(operatorInfo.getContactPhoneNum());
        etBusinessSimpleName.setText(operatorInfo.getBusinessSimpleName());
        // The stored URL replaces bankFontImage only when it is non-empty; otherwise the initial
        // empty string remains.
        if (!TextUtils.isEmpty(operatorInfo.getBankFrontImage())) {
            bankFontImage = operatorInfo.getBankFrontImage();
            Glide.with(activity).load(bankFontImage).centerCrop().into(etCardImage);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast for it. Bank
     * name, card number, contact name and short business name are not checked here.
     */
    private boolean validateInput() {
        if (etAlipay.getText().toString().length() == 0) {
            SCToastUtil.showToast(activity, "请输入个人或企业支付宝账户");
            return false;
        }

        if (etAlipayPersonName.getText().toString().length() == 0) {
            SCToastUtil.showToast(activity, "请输入支付宝绑定姓名或企业名称");
            return false;
        }

        if (etAccountName.getText().toString().length() == 0) {
            SCToastUtil.showToast(activity, "请输入开户名");
            return false;
        }

        if (etOpenBankSite.getText().toString().length() == 0) {
            SCToastUtil.showToast(activity, "请输入开户银行网点");
            return false;
        }

        // The empty check comes before the format check, so a blank phone number gets its own
        // message.
        if (etContactPhoneNum.getText().toString().length() == 0) {
            SCToastUtil.showToast(activity, "请输入联系人手机号");
            return false;
        }

        if (!etContactPhoneNum.getText().toString().matches(WDApplication.PHONE_NUMBER_REG)) {
            SCToastUtil.showToast(activity, "请输入正确格式的联系人手机号");
            return false;
        }

        if (TextUtils.isEmpty(bankFontImage)) {
            SCToastUtil.showToast(activity, "上传银行卡正面照片");
            return false;
        }
        // The email is tested only against EMAIL_REG, with no separate empty check.
        if (!etEmail.getText().toString().matches(WDApplication.EMAIL_REG)) {
            SCToastUtil.showToast(activity, "请输入合法的电子邮箱");
            return false;
        }

        return true;
    }

    public Bundle getBundle() {
        // Returns null when validation fails, after the toast has been shown, so callers must
        // handle null.
        if (!validateInput()) return null;
        Bundle bundle = new Bundle();
        bundle.putString("extra_alipay_account", etAlipay.getText().toString());
        bundle.putString("extra_contact_email", etEmail.getText().toString());
        bundle.putString("extra_bank_name", etBankName.getText().toString());
        bundle.putString("extra_bank_account_name", etAccountName.getText().toString());
        bundle.putString("extra_bank_account_no", etCardNum.getText().toString());
        bundle.putString("extra_bank_location", etOpenBankSite.getText().toString());
        bundle.putString("extra_alipay_name", etAlipayPersonName.getText().toString());
        bundle.putString("extra_contact_person_name", etContactPersonName.getText().toString());
        bundle.putString("extra_contact_phone_num", etContactPhoneNum.getText().toString());
        bundle.putString("extra_business_simple_name", etBusinessSimpleName.getText().toString());
        bundle.putString("extra_bank_font_image", bankFontImage);
        // Every bundle carries a fixed apply order type of 1.
        bundle.putInt("extra_apply_order_typ", 1);

        return bundle;
    }

    // 获取使用相机及文件读写权限
    @TargetApi(23)
    private void getPermissions() {
        // Below API 23 permissions are granted at install time, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();

            // 判断拍照权限
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // 判断文件写入权限
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 判断文件读入权限
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // 缺少权限则申请，权限都获取了则进行操作
            if (permissions.size() > 0) {
                // Only missing permissions are requested. The result handler ignores the request
                // code, so it treats any result the same way.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Starts true, so an empty grantResults array skips the loop and opens the album.
        boolean requestResult = true;
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial makes the whole request fail, even if the other permissions were
            // granted.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                requestResult = false;
            }
        }

        if (requestResult) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(activity, "使用相册需开通此权限");
        }
    }

    /**
     * 转到相册界面
     */
    private void gotoAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("number", 1);
        // Started from the host activity, so result code 1004 goes to the activity's
        // onActivityResult, not to this fragment's.
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * set photos
     */
    public void setImage(String imagePath) {
        // Earlier files are cleared first so only the new photo is uploaded. photoManager must
        // already exist, meaning onCreateView has run.
        photoManager.deleteAllFile();
        // 添加文件
        photoManager.addFile(-1, new File(imagePath), true, new PhotoManager.CompressOver() {
            @Override
            public void success() {
                // 压缩成功，开始上传
                photoManager.reUploadByUnSuccess();
            }
        });
    }
}
