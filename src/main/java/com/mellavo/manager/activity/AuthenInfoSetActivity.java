/*
 * Collects identity details and up to four photos for a shop, uploads newly picked local photos,
 * and then sends the details as a new or edited authentication application. When a ShopRank extra
 * is present, its values prefill the form and submitting edits that record; otherwise submitting
 * adds a new one. Slot indexes 0 to 3 tie urls, tempUrls, selectPosition and the four image views
 * together: tapping a slot sets selectPosition, the permission check opens the album, and the
 * returned path fills that slot and is queued on the PhotoManager. On submit the form is
 * validated. If PhotoManager reports images, sending is left to the upload listener, which swaps
 * local paths for web URLs; otherwise the request is sent at once. The activity finishes with
 * result 1 after a successful send and result 2 when the user backs out.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.api.AddShopApplayApi;
import com.mellavo.manager.http.entry.api.EditShopApplayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 hides the company block and needs three photos. Mode 1 shows the company block and also
 * needs the company name, licence number and licence photo.
 */
public class AuthenInfoSetActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.authen_person)
    TextView person;
    @Bind(R.id.authen_company)
    TextView company;
    @Bind(R.id.authen_company_linear)
    LinearLayout companyLinear;
    @Bind(R.id.real_name_text)
    TextView realNameText;
    @Bind(R.id.authen_real_name)
    EditText realName;
    @Bind(R.id.authen_identity_num)
    EditText identityNum;
    @Bind(R.id.authen_company_name)
    EditText companyName;
    @Bind(R.id.authen_license_num)
    EditText licenseNum;
    @Bind(R.id.authen_personal_image)
    ImageView personalImage;
    @Bind(R.id.authen_identity_front_image)
    ImageView frontImage;
    @Bind(R.id.authen_identity_back_image)
    ImageView backImage;
    @Bind(R.id.authen_license_image)
    ImageView licenseImage;

    /**
     * Set only to 0 (person tab) or 1 (company tab), and read by validation and by both request
     * builders.
     */
    private int isPersonal = 0;//默认是个人

    /**
     * Values that get submitted, one per slot: a URL taken from ShopRank, a local path picked in
     * this screen, or the web URL that replaces that path after upload. An empty string means the
     * slot has no photo yet.
     */
    private String[] urls = {"", "", "", ""};
    /**
     * Slot the next album result is written to. It is set by the image click cases before the
     * permission check, so it still holds that slot when onActivityResult runs.
     */
    private int selectPosition = 0;

    /**
     * Last local path picked for each slot. It is kept apart from urls so the previous pick's
     * source file can be deleted when the slot is picked again.
     */
    private String[] tempUrls = {"", "", "", ""};

    private PhotoManager photoManager;

    /**
     * Read from ShopDbManager by shopId; both request builders read its name.
     */
    private ShopInfo shopInfo;

    /**
     * Null when no extra was passed, and that decides between addAuthen and updateAuthen
     * everywhere.
     */
    private ShopRank shopRank;

    /**
     * Order matters: views must be bound before the mode setup and image sizing touch them, and
     * photoManager is created last, so its listener can read the prefilled urls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_authen_set);
        ButterKnife.bind(this);

        title.setText("设置认证信息");
        right.setText("提交");

        shopRank = (ShopRank) getIntent().getSerializableExtra("shopRank");

        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        person.setSelected(true);

        // Image boxes are sized as fixed fractions of W, so they scale together.
        ViewGroup.LayoutParams personParams = personalImage.getLayoutParams();
        personParams.height = (int) (0.18518518f * W);
        personParams.width = (int) (0.18518518f * W);
        personalImage.setLayoutParams(personParams);

        ViewGroup.LayoutParams frontParams = frontImage.getLayoutParams();
        frontParams.height = (int) (0.22222222f * W);
        frontParams.width = (int) (0.37037036f * W);
        frontImage.setLayoutParams(frontParams);
        // The back image gets the same params object as the front image, so both share one size.
        backImage.setLayoutParams(frontParams);

        ViewGroup.LayoutParams licenseParams = licenseImage.getLayoutParams();
        licenseParams.height = (int) (0.35f * W);
        licenseParams.width = (int) (0.5555556f * W);
        licenseImage.setLayoutParams(licenseParams);

        // Calling onViewClicked with the tab view reuses the click handler to set the selected
        // tab, labels, company visibility and isPersonal in one place.
        if (shopRank != null) {
            isPersonal = shopRank.getIsPersonal();
            if (isPersonal == 0) {
                onViewClicked(person);
            } else {
                onViewClicked(company);
            }

            realName.setText(shopRank.getRealName());
            identityNum.setText(shopRank.getIdentityNum());
            companyName.setText(shopRank.getCompany());
            licenseNum.setText(shopRank.getLicenseNum());

            // Server URLs fill urls directly, so validation passes for these slots without new
            // photos, and the upload mapping leaves them alone because no local path matches them.
            urls[0] = shopRank.getPersonalImage();
            urls[1] = shopRank.getIdentityFrontImage();
            urls[2] = shopRank.getIdentityBackImage();
            urls[3] = shopRank.getLicenseImage();

            Glide.with(this).load(urls[0]).centerCrop().into(personalImage);
            Glide.with(this).load(urls[1]).centerCrop().into(frontImage);
            Glide.with(this).load(urls[2]).centerCrop().into(backImage);
            Glide.with(this).load(urls[3]).centerCrop().into(licenseImage);
        }

        photoManager = new PhotoManager(this,
                new PhotoManager.OnUpLoadImageListener() {
                    @Override
                    public void onSuccess() {
                        // Each uploaded file's source path is matched against all four slots. For
                        // example, if urls[2] holds a local path equal to a file's getSrcFilePath,
                        // it becomes that file's getWebUrl, while slots holding server URLs stay
                        // unchanged.
                        List<PhotoFile> photoFiles = photoManager.getPhotoFiles();
                        for (PhotoFile photoFile : photoFiles) {
                            for (int i = 0; i < 4; i++) {
                                if (TextUtils.equals(urls[i], photoFile.getSrcFilePath())) {
                                    urls[i] = photoFile.getWebUrl();
                                }
                            }
                        }

                        // Sending happens here after uploads, because the submit click returns
                        // early whenever PhotoManager still reports images.
                        if (shopRank == null) {
                            addAuthen();
                        } else {
                            updateAuthen();
                        }
                    }

                    @Override
                    public void onError(PhotoFile photoFile) {
                        // On failure nothing is sent and urls keeps its local paths, so pressing
                        // submit again retries.
                        SCToastUtil.showToast(context, "图片上传失败，请重新提交");
                    }
                });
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

    /**
     * Back key mirrors the header back button: result 2, finish, and the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Checks run in form order and stop at the first gap, showing one toast. A blank name is
     * reported before a missing photo, even if both are missing.
     */
    protected boolean validateInput() {

        String name = realName.getText().toString();
        if (name.length() == 0) {
            SCToastUtil.showToast(context, "请输入姓名");
            return false;
        }

        // An empty string means the slot has no photo, whether it came from the server or from the
        // album.
        if (urls[0].length() == 0) {
            SCToastUtil.showToast(context, "请上传个人头像");
            return false;
        }

        String nums = identityNum.getText().toString();
        if (nums.length() == 0) {
            SCToastUtil.showToast(context, "请输入身份证号码");
            return false;
        }

        if (urls[1].length() == 0) {
            SCToastUtil.showToast(context, "请上传身份证正面照片");
            return false;
        }

        if (urls[2].length() == 0) {
            SCToastUtil.showToast(context, "请上传身份证背面照片");
            return false;
        }

        // Company-only checks run only in mode 1, so in mode 0 a blank licence slot does not block
        // submitting.
        if (isPersonal == 1) {

            String cnams = companyName.getText().toString();
            if (cnams.length() == 0) {
                SCToastUtil.showToast(context, "请输入企业名称");
                return false;
            }

            String lnams = licenseNum.getText().toString();
            if (lnams.length() == 0) {
                SCToastUtil.showToast(context, "请输入企业营业执照号码");
                return false;
            }

            if (urls[3].length() == 0) {
                SCToastUtil.showToast(context, "请上传营业执照");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new application from the current form and urls; on a successful response it shows a
     * toast, sets result 1 and finishes.
     */
    private void addAuthen() {

        AddShopApplayApi api = new AddShopApplayApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

                SCToastUtil.showToast(context, "店铺认证信息已上传，审核需要一个工作日，请耐心等待");

                setResult(1);
                finish();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // shopInfo must be non-null here; it comes from the local database lookup in onCreate.
        api.setShopName(shopInfo.getName());
        api.setIsPersonal(isPersonal);
        api.setRealName(realName.getText().toString());
        api.setIdentityNum(identityNum.getText().toString());
        api.setPersonalImage(urls[0]);
        api.setIdentityFrontImage(urls[1]);
        api.setIdentityBackImage(urls[2]);
        // Company fields are attached only in mode 1, so switching back to person mode leaves any
        // typed company values unsent.
        if (isPersonal == 1) {
            api.setCompany(companyName.getText().toString());
            api.setLicenseNum(licenseNum.getText().toString());
            api.setLicenseImage(urls[3]);
        }

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Same payload as addAuthen, plus the id of the existing ShopRank record, sent through
     * EditShopApplayApi.
     */
    private void updateAuthen() {

        EditShopApplayApi api = new EditShopApplayApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

                SCToastUtil.showToast(context, "店铺认证信息已上传，审核需要一个工作日，请耐心等待");

                setResult(1);
                finish();
            }
        }, this);

        api.setId(shopRank.getId());
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setShopName(shopInfo.getName());
        api.setIsPersonal(isPersonal);
        api.setRealName(realName.getText().toString());
        api.setIdentityNum(identityNum.getText().toString());
        api.setPersonalImage(urls[0]);
        api.setIdentityFrontImage(urls[1]);
        api.setIdentityBackImage(urls[2]);
        if (isPersonal == 1) {
            api.setCompany(companyName.getText().toString());
            api.setLicenseNum(licenseNum.getText().toString());
            api.setLicenseImage(urls[3]);
        }

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Opens the album only when camera and both storage permissions are held. Missing ones are
     * requested, and the album then opens from onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> permission = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // The list is copied into an array of exactly its size, because requestPermissions
            // takes a String array.
            if (permission.size() > 0) {
                String[] permissions = new String[permission.size()];
                permissions = permission.toArray(permissions);
                requestPermissions(permissions, 127);
            } else {
                gotoAlbum();
            }
        } else {
            // Below API 23 there are no runtime permission prompts, so the album opens directly.
            gotoAlbum();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starting from the array length makes an empty result, such as a cancelled prompt, count
        // as not granted.
        boolean isAllGranted = grantResults.length > 0;
        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < grantResults.length; i++) {
            // One denial shows the toast, and the album is not opened.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
            }
        }

        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    /**
     * Asks the album for one image, using request code 1, which onActivityResult checks.
     */
    private void gotoAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("number", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            String path = null;
            // Album result code 1 carries a single path, and result code 2 carries a list of which
            // only the first entry is used.
            if (resultCode == 1) {
                path = data.getStringExtra("imagePath");
            } else if (resultCode == 2) {
                //选择多张图片
                List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                if (imagePaths.size() > 0) {
                    path = imagePaths.get(0);
                }
            }
            // Any other result code leaves path null, so the slot and its image stay as they were.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // Re-picking a slot deletes the previous pick's source file through PhotoManager
            // before the new path replaces it.
            if (!tempUrls[selectPosition].isEmpty()) {
                photoManager.deleteSrcFile(tempUrls[selectPosition]);
            }
            tempUrls[selectPosition] = path;

            // Queues the new file on PhotoManager, which its upload listener later maps back to
            // this slot by source path.
            photoManager.addFile(new File(tempUrls[selectPosition]));

            // Only the selected slot's urls entry and image view are updated; the other three
            // slots keep their values.
            if (selectPosition == 0) {
                urls[0] = tempUrls[0];
                Glide.with(this).load(urls[0]).centerCrop().into(personalImage);
            } else if (selectPosition == 1) {
                urls[1] = tempUrls[1];
                Glide.with(this).load(urls[1]).centerCrop().into(frontImage);
            } else if (selectPosition == 2) {
                urls[2] = tempUrls[2];
                Glide.with(this).load(urls[2]).centerCrop().into(backImage);
            } else if (selectPosition == 3) {
                urls[3] = tempUrls[3];
                Glide.with(this).load(urls[3]).centerCrop().into(licenseImage);
            }
        }
    }

    /**
     * Handles header, tab and image clicks; onCreate also calls it directly to apply the prefilled
     * mode.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.authen_person, R.id.authen_company, R.id.authen_personal_image, R.id.authen_identity_front_image, R.id.authen_identity_back_image, R.id.authen_license_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Backing out returns result 2 so the caller can tell a cancel from a successful send,
            // which returns 1.
            case R.id.header_back:
                setResult(2);
                finish();
                break;
            // Tab switches change only labels, visibility and isPersonal; text already typed in
            // the company fields is kept.
            case R.id.authen_person:
                person.setSelected(true);
                company.setSelected(false);
                companyLinear.setVisibility(View.GONE);

                realNameText.setText("店主姓名");
                realName.setHint("请输入店主真实姓名");

                isPersonal = 0;

                break;
            case R.id.authen_company:
                person.setSelected(false);
                company.setSelected(true);
                companyLinear.setVisibility(View.VISIBLE);

                realNameText.setText("企业法人");
                realName.setHint("请输入企业法人真实姓名");

                isPersonal = 1;

                break;
            // Submit gate: validation first, then a busy check while images are compressing, then
            // the upload path, and only then a direct send.
            case R.id.header_right:
                if (!validateInput()) {
                    return;
                }

                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }

                // With images reported, this click only starts uploading; the listener's onSuccess
                // performs the send once uploads finish.
                if (photoManager.getImageSize() != 0) {
                    photoManager.reUploadByUnSuccess();
                    return;
                }

                if (shopRank == null) {
                    addAuthen();
                } else {
                    updateAuthen();
                }

                break;
            // Each image case records its slot before the permission check, which may finish later
            // in onRequestPermissionsResult.
            case R.id.authen_personal_image:
                selectPosition = 0;
                getPermissions();
                break;
            case R.id.authen_identity_front_image:
                selectPosition = 1;
                getPermissions();
                break;
            case R.id.authen_identity_back_image:
                selectPosition = 2;
                getPermissions();
                break;
            case R.id.authen_license_image:
                selectPosition = 3;
                getPermissions();
                break;
        }
    }
}
